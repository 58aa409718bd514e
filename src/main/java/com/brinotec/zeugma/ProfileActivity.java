/*
 * Runs the session user's profile screen: it loads the user from the server, shows the name,
 * picture, followed tours and counts of the favori, gezdigin and paylastigin POI lists, and lets
 * the user search POIs, open, delete or create tours, and upload a new picture. onCreate binds
 * views through ButterKnife, then onStart calls loadUser, whose answer flows into bindUser and
 * showTours; deleteTour redraws through showTours. Typing goes from a TextWatcher to searchPois
 * and showSearchResults, with searchCall holding the request in flight and isSearching the mode
 * the back key leaves. A returned image passes through onActivityResult, loadBitmap and
 * scaleBitmap into uploadImage.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.dialogs.BannerPopup;
import com.brinotec.zeugma.dialogs.PhotoOptionDialog;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.ClientUser;
import com.brinotec.zeugma.modals.Follow;
import com.brinotec.zeugma.modals.IsInside;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponseUser;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.RequestAsyncTask;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * app, extras, toggle, getUserApi, getRouteApi and getSessionId are not declared in this class and
 * come from BaseMenuActivity or its ancestors.
 */
public class ProfileActivity extends BaseMenuActivity {


    /**
     * View fields from here through editImage are assigned by ProfileActivity$$ViewInjector.inject
     * during onCreate and are null until then; they cannot be private because that class writes
     * them directly.
     */
    ImageView profileImage;

    TextView nameText;

    TextView tourListText;

    TextView gezdiginTimeText;

    TextView gezdiginEmptyText;

    TextView favoriEmptyText;

    TextView paylastiginEmptyText;

    TextView favoriCountText;

    TextView gezdiginCountText;

    TextView paylastiginCountText;

    LinearLayout favoriListLayout;

    LinearLayout favoriEserlerLayout;

    LinearLayout gezdiginListLayout;

    LinearLayout paylastiginListLayout;

    LinearLayout myTourLayout;

    TextView headerText;

    EditText searchEdit;

    LinearLayout searchLayout;

    ScrollView scrollView;

    /**
     * Setting the text to empty also fires the watcher added in onStart, which cancels searchCall
     * and hides the result views; isSearching stays true and searchEdit stays visible, so the user
     * remains in search mode.
     */
    public void cleanClick(View view) {
        searchEdit.setText("");
        searchLayout.removeAllViews();
        searchLayout.setVisibility(View.GONE);
    }

    ImageView cleanImage;

    RelativeLayout favoriLayout;

    RelativeLayout gezdiginLayout;

    RelativeLayout paylastiginLayout;

    ImageView editImage;

    public void createNewTourClick(View view) {
        createNewTour();
    }

    /**
     * Copied in onStart from the stored user's isFacebookUser flag; when true, editImage is hidden
     * and editClick does nothing.
     */
    private boolean isReadOnly;

    public void menuClick(View view) {
        toggle();
    }

    /**
     * isSearching is what lets onKeyDown undo these changes on back. toggleSoftInput flips the
     * keyboard state, so it opens the keyboard only when it is closed at this moment.
     */
    public void searchClick(View view) {
        isSearching = true;
        headerText.setVisibility(View.GONE);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public ProfileActivity(int titleRes) {
        super(titleRes);
    }

    /**
     * Android creates activities through this no-argument constructor, which passes
     * R.string.properties as the title resource to BaseMenuActivity.
     */
    public ProfileActivity() {
        super(R.string.properties);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * Gives the anonymous listeners and callbacks below the activity as a Context, where a bare
     * this would name the inner object.
     */
    public Context getContext() {
        return ProfileActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view missing from activity_profile makes this throw IllegalStateException, so onCreate
        // ends with that exception.
        ButterKnife.inject(this);
        // Sends an analytics event, once per creation, when the connected Wi-Fi SSID, without the
        // quotes Android puts around it, equals the literal below. The comparison is case-sensitive.
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String SSID = wifiInfo.getSSID();
        if (SSID.replace("\"", "").equals("Iscep_Muzekart")) {
            app.getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("wifi_check")
                            .setAction("wifi_check")
                            .setLabel("wifiUser")
                            .build());
        }
        if (extras != null) {
            if (extras.getBoolean("isShowingPopup")) {
                new BannerPopup(getContext()).show();
            }
        }
    }

    /**
     * Runs each time the screen becomes visible, so the profile is fetched again on every return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadUser();
        // Read from the stored user before loadUser's answer arrives, so it reflects the user
        // saved by an earlier response, not this request.
        isReadOnly = app.getLoginSignupResponse().getUser().isFacebookUser();
        if (isReadOnly) {
            editImage.setVisibility(View.GONE);
        }
        cleanImage.setVisibility(View.GONE);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = searchEdit.getText().toString();
                // An earlier search still under way is cancelled, so its late answer cannot
                // replace newer results or show them again after clearing.
                if (searchCall != null) {
                    searchCall.cancel();
                }
                // Every change that leaves text starts a new search, so typing "abc" sends three
                // requests, each earlier one cancelled just above if still pending; emptying the
                // box removes old rows and hides the results area.
                if (text.length() > 0) {
                    searchPois(text);
                    cleanImage.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.removeAllViews();
                    searchLayout.setVisibility(View.GONE);
                    cleanImage.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                }
            }
        });

    }

    public void loadUser() {
        // The session id is turned into its string form by prefixing "".
        Call<ResponseUser> requestUser = getUserApi().getUserInfo("" + app.getLoginSignupResponse().getSessionId());
        Log.d("ProfileActivity", "getUser: sessionId " + app.getLoginSignupResponse().getSessionId());
        requestUser.enqueue(new Callback<ResponseUser>() {
            @Override
            public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
                // The session user is replaced and saved before the views are rebound, but only
                // when response.isSuccessful() holds. handleErrorResponse is then called for every response.
                if (response.isSuccessful()) {
                    Log.d("ProfileActivity", "onResponse: " + String.valueOf(response.body()));
                    ResponseUser user = response.body();
                    LoginSignupResponse loginResponse = app.getLoginSignupResponse();
                    loginResponse.setUser(user.getUser());
                    app.setLoginSignupResponse(loginResponse);
                    bindUser(user);
                }

                SessionManager.handleErrorResponse(response, ProfileActivity.this);

            }

            @Override
            public void onFailure(Call<ResponseUser> call, Throwable t) {
                // A network failure only prints the stack trace; the views keep whatever they
                // showed before.
                t.printStackTrace();
            }
        });
    }

    /**
     * Fills the profile views from one server answer. Each list is read with size(), so all four
     * must be non-null. For the three POI lists, a non-empty list shows its layout, count and
     * click handler and an empty one its empty text; follows are drawn by showTours.
     */
    void bindUser(ResponseUser user) {
        ClientUser u = user.getUser();
        nameText.setText(u.getName());
        String imageUrl = u.getImage().getHref();
        String secuimageUrl = "";

        // For Facebook users, "http:" in the image URL is replaced with "https:" before loading.
        // Other users' URLs load unchanged. Prefixing "" turns a null URL into the string "null".
        if (app.getLoginSignupResponse().getUser().isFacebookUser()) {
            secuimageUrl = imageUrl.replace("http:", "https:");
        } else {
            secuimageUrl = imageUrl;
        }

        // Picasso fetches the image in the background and sets it on profileImage when it arrives.
        Picasso.with(getContext())
                .load("" + secuimageUrl)
                .into(profileImage);
        System.out.println("href :" + u.getImage().getHref());
        final List<POI> favoriList = u.getFavouritedPois();
        final List<POI> gezdiginList = u.getVisitedPois();
        final List<POI> paylastiginList = u.getSharedPois();
        final List<Follow> follows = u.getFollows();

        if (follows.size() > 0) {
            // The cast requires getFollows to return an ArrayList; any other List type throws
            // ClassCastException. showTours and deleteTour then share and change this same list
            // object.
            showTours(myTourLayout, (ArrayList<Follow>) follows);
            tourListText.setVisibility(View.GONE);
        } else {
            tourListText.setVisibility(View.VISIBLE);
        }

        if (paylastiginList.size() > 0) {
            paylastiginEmptyText.setVisibility(View.GONE);
            paylastiginListLayout.setVisibility(View.VISIBLE);
            // The listener captures this bind's paylastiginList, so a later tap sends that list as
            // JSON with headerType "2".
            paylastiginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iList = new Intent(getContext(), PoiListActivity.class);
                    iList.putExtra("poiList", Utils.toJson(paylastiginList));
                    iList.putExtra("headerType", "2");
                    startActivity(iList);
                }
            });
            paylastiginCountText.setText("" + paylastiginList.size());
        } else {
            paylastiginListLayout.setVisibility(View.GONE);
            paylastiginEmptyText.setVisibility(View.VISIBLE);
        }

        if (favoriList.size() > 0) {
            favoriEmptyText.setVisibility(View.GONE);
            favoriListLayout.setVisibility(View.VISIBLE);
            favoriLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other two sections, no poiList extra is put here; only headerType
                    // "1" is sent.
                    Intent iList = new Intent(getContext(), PoiListActivity.class);
                    iList.putExtra("headerType", "1");
                    startActivity(iList);
                }
            });
            favoriCountText.setText("" + favoriList.size());
        } else {
            // Drops a listener left by an earlier bind, so an emptied favori section no longer
            // opens PoiListActivity.
            favoriLayout.setOnClickListener(null);
            favoriEmptyText.setVisibility(View.VISIBLE);
            favoriListLayout.setVisibility(View.GONE);
        }

        if (gezdiginList.size() > 0) {
            gezdiginEmptyText.setVisibility(View.GONE);
            gezdiginListLayout.setVisibility(View.VISIBLE);
            // Integer division by 60000 drops the remainder: 150000 gives 2 and 59999 gives 0.
            long time = u.getVisitedPoisTime() / 60000L;
            gezdiginTimeText.setText("" + time);
            gezdiginCountText.setText("" + gezdiginList.size());
            gezdiginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent iList = new Intent(getContext(), PoiListActivity.class);
                    iList.putExtra("poiList", Utils.toJson(gezdiginList));
                    iList.putExtra("headerType", "3");
                    startActivity(iList);
                }
            });
        } else {
            gezdiginEmptyText.setVisibility(View.VISIBLE);
            gezdiginListLayout.setVisibility(View.GONE);
        }
    }

    public void createNewTour() {
        // Success opens CrateTourActivity with the answer's isInside flag; an error status only
        // reaches handleErrorResponse and a network failure is ignored, so no screen opens in
        // either case.
        Call<IsInside> createTour = getUserApi().isInside(2l, getSessionId());
        createTour.enqueue(new Callback<IsInside>() {
            @Override
            public void onResponse(Call<IsInside> call, Response<IsInside> response) {
                SessionManager.handleErrorResponse(response, ProfileActivity.this);
                if (response.isSuccessful()) {
                    IsInside i = response.body();
                    Intent startTour = new Intent(getContext(), CrateTourActivity.class);
                    startTour.putExtra("isInside", i.isInside());
                    startActivity(startTour);

                }
            }

            @Override
            public void onFailure(Call<IsInside> call, Throwable t) {

            }
        });
    }

    public void editClick(View view) {
        // Users marked read-only in onStart get no dialog; the others get PhotoOptionDialog with
        // "1".
        if (!isReadOnly) {
            new PhotoOptionDialog(this, "1").show();
        }
    }

    // Scales the bitmap to fit into the wanted size, keeping its aspect ratio.
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        float heightScale = (float) wantedHeight / bitmap.getHeight();
        float scale = (float) wantedWidth / bitmap.getWidth();
        if (!(heightScale > scale)) {
            scale = heightScale;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (scale * bitmap.getHeight()), false);
    }
    /**
     * Only the three pure rotation constants map to degrees; every other EXIF value, flips
     * included, gives 0.
     */
    private static float exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }
        return 0;
    }
    /**
     * content URIs read the MediaStore ORIENTATION column of the first row, and file URIs read the
     * EXIF tag through exifToDegrees. Any other scheme, an empty cursor or an EXIF read error
     * yields 0.
     */
    public float getImageRotation(Context context, Uri imageUri){
        if(imageUri.getScheme().equals("content")) {
            String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
            Cursor c = context.getContentResolver().query(imageUri, projection, null, null, null);
            if (c.moveToFirst()) {
                return c.getInt(0);
            }
        } else if (imageUri.getScheme().equals("file")) {
            try {
                ExifInterface exif = new ExifInterface(imageUri.getPath());
                int rotation = (int)exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
                return rotation;
            } catch (IOException e) {
                e.printStackTrace();
                return 0f;
            }catch (Exception exp){
                exp.printStackTrace();
                return 0f;
            }
        }
        return 0f;
    }

    // Decodes the image at a reduced sample size and rotates it by its orientation.
    public Bitmap loadBitmap(String path) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int w = options.outWidth;
        int h = options.outHeight;

        int requiredSize = w / 2;

        int[] sizes = {requiredSize, (requiredSize * h) / w};

        int scaleSamples = 1;
        // Trace for a 4000-pixel-wide image: requiredSize is 2000, and 4000/2 >= 2000 halves w to
        // 2000 and doubles scaleSamples to 2. Then 1000 >= 2000 fails, so the file is decoded with
        // inSampleSize 2, about half size each way.
        while (w / 2 >= sizes[0]) {
            w /= 2;
            h /= 2;
            scaleSamples *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inSampleSize = scaleSamples;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = BitmapFactory.decodeFile(path, options);
        ExifInterface exif = new ExifInterface(path);

        String orientation = exif.getAttribute((ExifInterface.TAG_ORIENTATION));
        System.out.println("Orientation>>>>>>>>>>>>>>>>>>>>" + orientation);

        android.graphics.Matrix matrix = new Matrix();
        // Uri.fromFile gives a file URI, so getImageRotation takes its EXIF branch here.
        float imageRotation = getImageRotation(getContext(),Uri.fromFile(new File(path)));
        if(imageRotation != 0)
            matrix.preRotate(imageRotation);
        // With rotation 0 the matrix stays identity and the copy keeps its size; for 90 or 270 the
        // width and height swap.
        b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        return b;
    }

    private final String getRealPathFromUri(Uri contentUri) {

        // managedQuery ties the cursor to the activity's lifecycle. The URI must resolve to a row
        // with the DATA column, or getColumnIndexOrThrow throws IllegalArgumentException, which
        // onActivityResult catches.
        Cursor cursor = managedQuery(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        return cursor.getString(columnIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, whatever requestCode is. Any exception on the way, such as
        // null data or a failed decode, is caught below, so the picture just stays unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                System.out.println("burday\ufffdm 2");
                data.getData();
                if (extras != null) {
                    // With extras and a URI the full loadBitmap path runs, rotation included; with
                    // extras but no URI the "data" extra is used as the bitmap.
                    Uri imageUri = data.getData();

                    if (imageUri != null) {
                        String fname = getRealPathFromUri(imageUri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        bitmap = loadBitmap(fname);
                    } else {
                        Bundle b = data.getExtras();
                        bitmap = (Bitmap) b.getParcelable("data");
                    }
                    System.out.println("burday\ufffdm 4");
                    // Fits the picture into 400x600 before upload; a null bitmap makes scaleBitmap
                    // throw, which the catch absorbs, so nothing is uploaded.
                    bitmap = scaleBitmap(bitmap, 400, 600);
                } else {
                    Bitmap bitmap2 = null;
                    Uri imageUri = data.getData();

                    if (imageUri != null) {
                        String fname = getRealPathFromUri(imageUri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        // Without extras the file is decoded at half size and no rotation is
                        // applied.
                        bitmap2 = BitmapFactory.decodeFile(fname, options);
                    }

                    System.out.println("burday\ufffdm 4");
                    bitmap = scaleBitmap(bitmap2, 400, 600);
                }
                System.out.println("burday\ufffdm 5");
                changeProfileImage(getContext(), bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeProfileImage(Context context, Bitmap bitmap) {
        uploadImage(context, bitmap);
    }

    /**
     * Writes the bitmap as PNG to upload.png in the cache directory. It sends the file as the
     * multipart part "image" to users/<sessionId>/update/image through RequestAsyncTask and, on
     * completion, sets the same bitmap on profileImage.
     */
    public void uploadImage(final Context context, final Bitmap bitmap) {

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        File file = null;
        if (bitmap != null) {
            try {
                file = new File(context.getCacheDir(), "upload.png");
                // createNewFile returns false when the file already exists; FileOutputStream still
                // truncates it, so each upload replaces the previous bytes.
                file.createNewFile();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value 0.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitmapdata = bos.toByteArray();

                // write the bytes in file
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        FileBody fileBody = new FileBody(file, ContentType.create("image/png"), "upload.png");
        builder.addPart("image", fileBody);

        RequestAsyncTask<String> task = new RequestAsyncTask<String>("users/" + app.getLoginSignupResponse().getSessionId() + "/update/image", String.class, builder.build(), true, context) {


            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                {
                    // The local bitmap is shown whatever s holds; the server's reply is not
                    // inspected here.
                    profileImage.setImageBitmap(bitmap);
                }
            }
        };
        task.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search mode back leaves that mode and returns true so the activity stays; otherwise
        // the default handling runs. The final setText("") also fires the search watcher, which
        // cancels any pending search.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSearching) {
                isSearching = false;
                searchLayout.setVisibility(View.GONE);
                searchEdit.setVisibility(View.GONE);
                cleanImage.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                searchEdit.setText("");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String getPageName() {
        return "ProfilePage";
    }

    /**
     * The local list changes only on a successful response. Error statuses and failures leave the
     * list and the views untouched. Only the first follow whose id text equals followId is removed.
     */
    public void deleteTour(Context context, final String followId, final ArrayList<Follow> follows) {
        Call<String> deleteTour = getRouteApi().deleteRouteFollow(followId + "");
        deleteTour.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                SessionManager.handleErrorResponse(response, ProfileActivity.this);
                if (!response.isSuccessful()) {
                    return;
                }
                // Matches by getFollowIdText, the same text showTours passes as followId, and
                // stops at the first match, so a duplicate id stays in the list.
                for (int i = 0; i < follows.size(); i++) {
                    if (follows.get(i).getFollowIdText().equals(followId)) {
                        follows.remove(i);
                        break;
                    }
                }

                // Rebuilds every row from the changed list; the row listeners hold this same list
                // object, so later deletes see the removal.
                showTours(myTourLayout, follows);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Clears layout and inflates one view_tour_profile row per follow, in list order. Each row's
     * delete icon and body get listeners that capture that follow and the shared list.
     */
    public void showTours(LinearLayout layout, final ArrayList<Follow> follows) {
        layout.removeAllViews();
        for (int i = 0; i < follows.size(); i++) {
            final Follow f = follows.get(i);
            LinearLayout tourLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_tour_profile, null);
            TextView countText = (TextView) tourLayout.findViewById(R.id.tv_monument_count_route);
            TextView timeText = (TextView) tourLayout.findViewById(R.id.tv_time_route);
            TextView statusText = (TextView) tourLayout.findViewById(R.id.tv_tour_status);
            TextView tourNameText = (TextView) tourLayout.findViewById(R.id.tv_route_name);
            ImageView deleteImage = (ImageView) tourLayout.findViewById(R.id.iv_tour_delete);
            ImageView imageStatus = (ImageView) tourLayout.findViewById(R.id.imageView6);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable confirm = new Runnable() {
                        @Override
                        public void run() {
                            // deleteTour runs only when Utils.showAlertDialog invokes this
                            // Runnable.
                            deleteTour(getContext(), "" + f.getFollowIdText(), follows);
                        }
                    };
                    Utils.showAlertDialog(getContext(),
                            confirm, getString(R.string.uyar_),
                            getString(R.string.turu_silmek_istedi_inize_emin_misiniz_));
                }
            });

            final String status = f.getStatus();
            tourLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "started" is compared literally, while stopped and saved are compared with
                    // string resources; rows with any other status do not open.
                    if (status.equals("started") || status.equals(getString(R.string.stopped)) || status.equals(getString(R.string.saved)))
                        openTour(f);
                }
            });

            countText.setText("" + f.getNumberOfPois());
            // f.getTime() is divided by 60000 with truncation, so 90000 shows "1".
            timeText.setText("" + (int) (f.getTime() / 60000L));
            if (status.equals("started")) {
                statusText.setText(R.string.tamamlanmad_);
                statusText.setTextColor(getResources().getColor(R.color.Red_dark));
                imageStatus.setVisibility(View.VISIBLE);
            } else if (status.equals(getString(R.string.stopped))) {
                imageStatus.setVisibility(View.VISIBLE);
                statusText.setText(R.string.tamamlanmad_);
                statusText.setTextColor(getResources().getColor(R.color.Red_dark));
            } else if (status.equals(getString(R.string.saved))) {
                imageStatus.setVisibility(View.VISIBLE);
                statusText.setText(R.string.tamamlanmad_);
                statusText.setTextColor(getResources().getColor(R.color.Red_dark));
            } else {
                imageStatus.setVisibility(View.INVISIBLE);
                statusText.setText(getString(R.string.tamamland_) + " (" + f.getFinishTime() + ")");
            }

            tourNameText.setText(f.getName());
            layout.addView(tourLayout);
        }
    }

    public void openTour(final Follow f) {
        // The isInside body is not read; success alone opens AllMonumentsTourActivity with the
        // follow's ids and name as strings.
        Call<IsInside> createTour = getUserApi().isInside(2l, getSessionId());
        createTour.enqueue(new Callback<IsInside>() {

            @Override
            public void onResponse(Call<IsInside> call, Response<IsInside> response) {
                SessionManager.handleErrorResponse(response, ProfileActivity.this);

                if (response.isSuccessful()) {
                    Intent startTour = new Intent(getContext(), AllMonumentsTourActivity.class);
                    startTour.putExtra("followId", "" + f.getFollowId());
                    startTour.putExtra("routeId", "" + f.getRouteId());
                    startTour.putExtra("headerName", "" + f.getName());
                    startActivity(startTour);

                }
            }

            @Override
            public void onFailure(Call<IsInside> call, Throwable t) {
            }
        });
    }

    /**
     * Set by searchClick and cleared by the back key in onKeyDown.
     */
    boolean isSearching;
    /**
     * The latest search request, kept so the watcher can cancel it before the next one starts.
     */
    private Call<POI[]> searchCall;

    public void searchPois(String searchText) {

        searchCall = ApiClient.getClient2().create(PoiInterface.class).searchPois(2l, "" + searchText);
        searchCall.enqueue(new Callback<POI[]>() {
            @Override
            public void onResponse(Call<POI[]> call, Response<POI[]> response) {
                // An error status leaves the body null, so nothing changes; a cancelled call goes
                // to onFailure, which does nothing, so stale answers are dropped.
                POI[] poiArray = response.body();
                if (poiArray == null) {
                    return;
                }
                final ArrayList<POI> list = new ArrayList<POI>();
                for (int i = 0; i < poiArray.length; i++) {
                    list.add(poiArray[i]);
                }
                // Zero hits hide the results area; showSearchResults still runs and clears any old
                // rows.
                if (list.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);

                }
                showSearchResults(searchLayout, list);
            }

            @Override
            public void onFailure(Call<POI[]> call, Throwable t) {

            }
        });
    }

    /**
     * Replaces layout's children with one view_search_result row per POI showing its name and
     * summary; a tap opens PoiDetailActivity with the POI id as a string.
     */
    public void showSearchResults(LinearLayout layout, ArrayList<POI> list) {
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final POI poi = list.get(i);
            RelativeLayout monumentLayout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_search_result, null);
            TextView monumentNameText = (TextView) monumentLayout.findViewById(R.id.tv_monument_name);
            TextView monumentDetailText = (TextView) monumentLayout.findViewById(R.id.tv_monument_detail);
            String poiName = poi.getName();
            String poiDetail = poi.getSummary();
            monumentNameText.setText(poiName);
            monumentDetailText.setText(poiDetail);
            monumentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent searchIntent = new Intent(getContext(), PoiDetailActivity.class);
                    searchIntent.putExtra("poiId", "" + poi.getId());
                    startActivity(searchIntent);
                }
            });
            layout.addView(monumentLayout);
        }
    }
}
