/*
 * Shows one point of interest fetched from the server by id, with its text, social image, image
 * pager, favorite star and video, and lets the user step to the previous or next entry. onCreate
 * reads poiId, headerType and followId from the intent extras, injects the views, calls loadPoi
 * and then sets up billing. The loadPoi callback stores currentPoi and the neighbour ids. The
 * arrow, star, map, play and share handlers later read those values, so they depend on at least
 * one load having returned a body. An entry the user is not permitted to see opens a
 * PaymentDialog, and dismissing that dialog closes the screen.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.Session;
import com.brinotec.zeugma.adapters.MyFragmentAdapter;
import com.brinotec.zeugma.dialogs.PaymentDialog;
import com.brinotec.zeugma.dialogs.ShareDialog;
import com.brinotec.zeugma.inapp.IabHelper;
import com.brinotec.zeugma.inapp.IabResult;
import com.brinotec.zeugma.inapp.Purchase;
import com.brinotec.zeugma.modals.OpenPopupInterface;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoiDetailActivity extends BaseMenuActivity implements OpenPopupInterface {

    /**
     * Replaced with a fresh adapter each time showPoi finds images.
     */
    private MyFragmentAdapter pagerAdapter;
    /**
     * Stays null until a load callback receives a non-null body.
     */
    POI currentPoi;
    private String poiId;
    /**
     * Read once from the intent and reused by every later load and favorite call, so stepping left
     * or right stays in the same list.
     */
    private String followId;

    /**
     * Passes R.string.properties as the title resource to BaseMenuActivity.
     */
    public PoiDetailActivity() {
        super(R.string.properties);
    }

    public PoiDetailActivity(int titleRes) {
        super(titleRes);
    }

    @InjectView(R.id.tv_poi_detail)
    TextView tvPoiDetail;

    @InjectView(R.id.tv_poi_name)
    TextView tvPoiName;

    @InjectView(R.id.tv_date_detail)
    TextView tvDateDetail;

    @InjectView(R.id.iv_video_image)
    ImageView ivVideoImage;

    @InjectView(R.id.pager12)
    ViewPager pager;

    @InjectView(R.id.indicator12)
    CirclePageIndicator circlePageIndicator;

    /**
     * Zero means there is no neighbour, and leftClick and rightClick treat it as the end of the
     * list.
     */
    int nextPoiId;
    int previousPoiId;
    /**
     * Mirrors the star icon. It is set by showPoi and otherwise changes only after a favorite
     * request succeeds.
     */
    boolean isFavorite;

    @InjectView(R.id.iv_grow)
    ImageView ivGrow;

    @InjectView(R.id.iv_star)
    ImageView ivStar;

    @InjectView(R.id.rl_unpermitted)
    RelativeLayout rlUnpermitted;

    @InjectView(R.id.tv_header)
    TextView tvHeaderTextView;

    /**
     * Forwarded to getPoiWithType, and sent as "" when it is null or empty.
     */
    String headerType;

    /**
     * Starts false, so the first growClick expands the text.
     */
    private boolean expanded;
    /**
     * Created in setupBilling and disposed in onDestroy.
     */
    IabHelper billingHelper;

    @Override
    public String getPageName() {
        return "PoiDetailPage";
    }

    private void showPoi(POI poi) {

        // The assignment stores the server's flag and picks the icon in one step.
        if (isFavorite = poi.isFavorite()) {
            ivStar.setImageResource(R.drawable.btn_favorilere_eklendi);
        } else {
            ivStar.setImageResource(R.drawable.btn_favorilere_ekle);
        }

        // For example, number 12 and name Mosaic produce the title "12 Mosaic".
        tvPoiName.setText(poi.getPoiNumber() + " " + poi.getName());
        tvDateDetail.setText(poi.getSummary());
        tvPoiDetail.setText(poi.getBody());

        if (poi.getSocialImage() != null) {
            String imgUrl = poi.getSocialImage().getHref();
            // The image URL is rewritten with the content credentials from the login response
            // before Picasso loads it, so a login response must exist.
            imgUrl = Utils.buildAuthUrl(imgUrl, app.getLoginSignupResponse().getContentUserName(), app.getLoginSignupResponse().getContentPassword());
            Picasso.with(getContext()).load(imgUrl).into(ivVideoImage);
        }

        // When there are no images, the pager keeps whatever adapter it already had.
        if (poi.getImages() != null) {
            pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), poi.getImages());
            pagerAdapter.notifyDataSetChanged();
            pager.setAdapter(pagerAdapter);
            circlePageIndicator.setViewPager(pager);
        }
    }

    /**
     * A null followId is sent as "". The star, the flag and the analytics event change only on a
     * successful response, and a failure leaves them as they were.
     */
    public void addFavorite(final Context context, String favoriteId, String followId) {
        System.out.println("favoreiteId : " + favoriteId);


        if (followId == null) {
            followId = "";
        }
        String id = getSessionId() + "";
        getPoiApi().addPoiFavourite(id, favoriteId, followId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }

                app.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("addToFavorites")
                        .build());

                ivStar.setImageResource(R.drawable.btn_favorilere_eklendi);
                isFavorite = true;
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

            }
        });
    }

    /**
     * Same flow as addFavorite but with no analytics event. Only a successful response resets the
     * star and the flag.
     */
    public void removeFavorite(final Context context, String favoriteId, String followId) {
        System.out.println("unfavoreiteId : " + favoriteId);
        if (followId == null) {
            followId = "";
        }
        String id = getSessionId() + "";
        getPoiApi().dropPoiFavourite(id, favoriteId, followId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                ivStar.setImageResource(R.drawable.btn_favorilere_ekle);
                isFavorite = false;
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.iv_btn_play)
    public void btnPlayClick(View v) {
        // The video URL gets the same credential rewrite as the social image and travels to
        // VideoActivity in the "videoUrl" extra.
        Intent i = new Intent(getContext(), VideoActivity.class);
        String videoUrl = currentPoi.getVideoUrl();
        videoUrl = Utils.buildAuthUrl(videoUrl, app.getLoginSignupResponse().getContentUserName(), app.getLoginSignupResponse().getContentPassword());
        i.putExtra("videoUrl", videoUrl);
        startActivity(i);
    }

    /**
     * Normalises the request parameters, so followId of null or "0" and headerType of null or
     * empty both become "". Progress is hidden on the response and failure paths alike.
     */
    public void loadPoi(final Context context, final String poiId, final String followId) {
        String id = getSessionId();

        String followId_;

        if (followId == null || followId.equals("0")) {
            followId_ = "";
        } else {
            followId_ = followId;
        }

        String headerTypeStr;
        if (headerType == null || headerType.length() <= 0) {
            headerTypeStr = "";
        } else {
            headerTypeStr = headerType;
        }

        showProgress();
        getPoiApi().getPoiWithType(poiId, followId_, id, headerTypeStr).enqueue(new Callback<POI>() {
            @Override
            public void onResponse(Call<POI> call, Response<POI> response) {
                hideProgress();
                final POI poi = response.body();
                // A missing body returns without touching any state, so the previously shown entry
                // and its neighbour ids stay in place.
                if (poi == null) {
                    return;
                }
                // poiId must parse as a long. A non-numeric id throws here, inside the callback.
                app.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("visitArtifact")
                        .setValue(Long.parseLong(poiId))
                        .build());

                // The neighbour ids are stored before the permission check, so they update even
                // for entries that lead to the payment dialog.
                nextPoiId = poi.getNextPoiId();
                previousPoiId = poi.getPreviousPoiId();

                if (poi.getName() != null) {
                    tvHeaderTextView.setText(poi.getName() + "");
                }

                currentPoi = poi;

                System.out.println("xxx nextPoiId :" + nextPoiId);
                System.out.println("xxx previousPoiId  :" + previousPoiId);
                System.out.println("xxx currentId  :" + currentPoi.getId());
                System.out.println("xxx videoUrl  :" + currentPoi.getPoiNumber() + "--" + currentPoi.getVideoUrl());

                Log.d("MAIN ACTIVITY", "onResponse: poi isPermid  " + currentPoi.isPermitted());

                // Only the permitted branch hides the overlay. Otherwise rlUnpermitted keeps its
                // current visibility.
                if (currentPoi.isPermitted()) {
                    showPoi(currentPoi);
                    rlUnpermitted.setVisibility(View.GONE);
                } else {
                    // The dialog receives the followId as given, not the normalised followId_. The
                    // cast to Activity holds because getContext returns this activity.
                    PaymentDialog paymentDialog = new PaymentDialog((Activity) getContext(), poiId, followId);
                    paymentDialog.show();

                    // Any dismissal, paid or cancelled, finishes the activity.
                    paymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<POI> call, Throwable throwable) {
                hideProgress();
            }
        });

    }


    @OnClick(R.id.iv_grow)
    public void growClick(View v) {
        // Expanding allows up to 80 lines, while collapsing fixes the text at exactly 2 lines. The
        // icon is swapped to match in each case.
        if (!expanded) {
            tvPoiDetail.setMaxLines(80);
            ivGrow.setImageResource(R.drawable.i_eser_detay_yukari);
        } else {
            tvPoiDetail.setLines(2);
            ivGrow.setImageResource(R.drawable.i_eser_detay);
        }

        expanded = !expanded;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monument_detail_v2;
    }

    /**
     * Returns null before the first successful load.
     */
    @Override
    public POI getPoi() {
        return currentPoi;
    }

    /**
     * The key comes from the iap_key string resource. A setup failure is only logged, and the
     * helper is still kept for onDestroy to dispose.
     */
    public void setupBilling() {
        String base64EncodedPublicKey = getString(R.string.iap_key);
        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d("MAIN ACTIVITY", "Problem setting up In-app Billing: " + result);
                }
            }
        });
    }


    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // Purchase results are not handled on this screen.
        }
    };


    /**
     * Loads the previous entry with the same followId. A stored id of 0 instead shows the
     * start-of-list alert.
     */
    @OnClick(R.id.iv_left)
    public void leftClick(View v) {
        System.out.println("xxx previous click left :" + previousPoiId);
        if (previousPoiId != 0) {
            loadPoi(getContext(), previousPoiId + "", followId);
        } else {
            Utils.showAlertDialog(getContext(), null,
                    getString(R.string.uyar_), getString(R.string.listenin_ba_ndas_n_z_));
        }
    }

    /**
     * Hands the current id to MapForOnlyShowActivity as a string extra named "poiId".
     */
    @OnClick(R.id.iv_map)
    public void mapClick(View v) {
        Intent intent = new Intent(getContext(), MapForOnlyShowActivity.class);
        intent.putExtra("poiId", currentPoi.getId() + "");
        startActivity(intent);
    }


    @OnClick(R.id.iv_menu)
    public void menuClick(View v) {
        toggle();
    }

    /**
     * Results are passed on to the active Facebook session, when there is one, so it can finish
     * any request that launched another activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MAIN ACTIVITY", "onCreate: ");
        // Injection must come before loadPoi, because the load callbacks write to the injected
        // views.
        ButterKnife.inject(this);
        // The extras bundle is expected to exist. A launch without extras would fail on the next
        // line.
        Bundle b = getIntent().getExtras();


        poiId = b.getString("poiId");
        headerType = b.getString("headerType");
        System.out.println("poiIdm1 :" + poiId);
        followId = b.getString("followId");
        loadPoi(getContext(), poiId, followId);
        setupBilling();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        // Cleared even when it was already null, so a second destroy will not dispose it twice.
        billingHelper = null;
    }

    @OnClick(R.id.iv_right)
    public void rightClick(View v) {
        System.out.println("xxx next click right :" + nextPoiId);
        // Loads the next entry with the same followId. A stored id of 0 instead shows the
        // end-of-list alert.
        if (nextPoiId != 0) {
            loadPoi(getContext(), nextPoiId + "", followId);
        } else {
            Utils.showAlertDialog(getContext(), null,
                    getString(R.string.uyar_), getString(R.string.listenin_sonundas_n_z_));
        }
    }

    @OnClick(R.id.iv_share_image)
    public void shareImageClick(View v) {
        // The dialog gets the current entry, which must already be loaded.
        ShareDialog shareDialog = new ShareDialog(getContext(), currentPoi, null);
        shareDialog.show();
    }

    @OnClick(R.id.iv_star)
    public void starClick(View v) {
        // The local flag, rather than a fresh server query, decides between drop and add, and the
        // request sends the current entry's id as a string.
        if (isFavorite) {
            removeFavorite(getContext(), currentPoi.getId() + "", followId);
        } else {
            addFavorite(getContext(), currentPoi.getId() + "", followId);
        }
    }
}
