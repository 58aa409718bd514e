/*
 * Checks the profile screen against the test backend. Tests first seed backend state through the
 * Retrofit interfaces (a favourite, a share, a visit, a route follow) using the session from
 * logIn. They then build ProfileActivity and compare the views it fills and the intents it starts.
 * The photo test feeds camera and gallery results into the activity through its shadow. The nested
 * Gallery provider, registered under MediaStore's authority, answers the gallery lookup with a
 * file the test wrote. Backend reads through userOnBackend confirm that each change reached the
 * server, not only the views.
 */
package com.brinotec.zeugma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.modals.ClientUser;
import com.brinotec.zeugma.utils.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen: the user's data, tours and photo, against the backend stand-in. */
public class ProfileTest extends BackendCase {

    private ClientUser userOnBackend(String sessionId) throws Exception {
        // Synchronous read of the user as the backend holds it for this session.
        return ApiClient.getClient2().create(UserInterface.class).getUserInfo(sessionId).execute().body().getUser();
    }

    @Test
    public void profileShowsTheUserAndOpensToursAndLists() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        ApiClient.getClient2().create(PoiInterface.class).addPoiFavourite(session, "102", "").execute();
        ApiClient.getClient2().create(PoiInterface.class).sharePoi("103", "1", session).execute();
        backend.visit(session, "1");
        // The follow id is turned into a String because the tour intent carries it as a String
        // extra.
        String followId = "" + ApiClient.getClient2().create(RouteInterface.class).followRoute(session, "2").execute().body().getFollowId();

        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // The profile fills asynchronously, so the test waits for the one followed tour to appear
        // as a row before reading the counts.
        waitFor(() -> activity.myTourLayout.getChildCount() == 1);
        assertEquals("Ada", activity.nameText.getText().toString());
        assertEquals("1", activity.favoriCountText.getText().toString());
        assertEquals("1", activity.paylastiginCountText.getText().toString());
        assertEquals("1", activity.gezdiginCountText.getText().toString());
        assertEquals("3", activity.gezdiginTimeText.getText().toString());

        activity.favoriLayout.performClick();
        // Activities started from the profile are read from the application's shadow queue. The
        // favourites and shared rows open the list with headerType "1" and "2".
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("headerType"));
        activity.paylastiginLayout.performClick();
        assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("headerType"));
        activity.gezdiginLayout.performClick();
        Intent visited = shadowOf(app).getNextStartedActivity();
        assertEquals(PoiListActivity.class.getName(), visited.getComponent().getClassName());
        // The visited row passes the visited POIs as JSON, so the visited POI's name appears in
        // the extra.
        assertTrue(visited.getStringExtra("poiList").contains("Fountain Mosaic"));

        activity.myTourLayout.getChildAt(0).performClick();
        // The tour row starts its screen only after an answer arrives. peek waits without taking
        // the intent off the queue.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tour = shadowOf(app).getNextStartedActivity();
        assertEquals(AllMonumentsTourActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals(followId, tour.getStringExtra("followId"));

        activity.findViewById(R.id.iv_create_new_tour).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(CrateTourActivity.class.getName(), create.getComponent().getClassName());
        // Creating a tour opens CrateTourActivity with isInside set to true.
        assertTrue(create.getBooleanExtra("isInside", false));

        activity.myTourLayout.getChildAt(0).findViewById(R.id.iv_tour_delete).performClick();
        // Delete first asks for confirmation. Only the positive button removes the row and the
        // follow on the backend.
        assertEquals(activity.getString(R.string.turu_silmek_istedi_inize_emin_misiniz_), alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.myTourLayout.getChildCount() == 0);
        assertTrue(userOnBackend(session).getFollows().isEmpty());

        activity.searchEdit.setText("mosaic");
        // Typing and then clearing before any answer lands must leave the result list empty, so a
        // late "mosaic" answer is not shown.
        activity.searchEdit.setText("");
        answered();
        assertEquals(0, activity.searchLayout.getChildCount());
        backend.fail("pois/search", 500);
        // A failing search has no assertion; the test passes as long as nothing throws.
        activity.searchEdit.setText("mosaic");
        answered();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs the app
    public void aNewPhotoIsUploadedAndShown() throws Exception {
        String session = logIn("ada@example.com").getSessionId();
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        waitFor(() -> activity.nameText.getText().length() > 0);

        activity.editImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bundle extras = new Bundle();
        extras.putParcelable("data", Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(extras));
        // The 200×300 camera picture ends up shown at 400×600.
        waitFor(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getWidth() == 400);
        assertEquals(600, ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getHeight());

        String href = userOnBackend(session).getImage().getHref();
        // The uploaded image's link is fetched over HTTP and must be served as a PNG.
        HttpURLConnection image = (HttpURLConnection) new URL(href).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());

        // From the gallery: the picked picture's file is decoded at half size, then fitted.
        Gallery.picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under MediaStore.AUTHORITY makes the picked content URI resolve to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        activity.editImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // The expected height 266 matches a 300×200 half-size decode widened to 400, as the camera
        // picture was, with the fraction dropped: 200 × 400 / 300 = 266.67.
        waitFor(() -> ((BitmapDrawable) activity.profileImage.getDrawable()).getBitmap().getHeight() == 266);
        // A new upload gives the user a different image link.
        assertNotEquals(href, userOnBackend(session).getImage().getHref());

        backend.fail("users/*/update/image", 500);
        activity.editImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtras(extras));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // When the upload fails, both a toast and an alert appear.
        assertEquals(activity.getString(R.string.bir_hata_olu_tu_l_tfen_tekrar_giri_yap_n_z_), ShadowToast.getTextOfLatestToast());
        assertEquals("\"failing\"", alertMessage());
    }

    /** The gallery's media provider, holding one picture. */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picture.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
