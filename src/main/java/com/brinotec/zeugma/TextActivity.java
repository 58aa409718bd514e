/*
 * Shows one of three text pages in a WebView. onCreate binds the views, reads the page type from
 * the launching intent's "type" extra, and queues a campus request. The response then picks both
 * the title and the URL the WebView loads. pageType is assigned before the request is queued, so
 * the callback always sees it set.
 */
package com.brinotec.zeugma;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.CampusInterface;
import com.brinotec.zeugma.modals.Campus;
import com.brinotec.zeugma.utils.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextActivity extends BaseMenuActivity {

    TextView titleView;
    LinearLayout headerLayout;
    RelativeLayout headerRelativeLayout;
    WebView webView;
    LinearLayout contentContainer;

    /**
     * 1 selects the help page, 2 the about page, and any other value the user agreement.
     */
    int pageType;

    /**
     * Passes R.string.properties to BaseMenuActivity as the title resource.
     */
    public TextActivity() {
        super(R.string.properties);
    }

    public TextActivity(int titleRes) {
        super(titleRes);
    }

    public void loadCampusInfo() {
        // enqueue runs the call asynchronously and Retrofit delivers the callbacks later, on the
        // main thread on Android.
        ApiClient.getClient2().create(CampusInterface.class).getCampus().enqueue(new Callback<Campus>() {
            @Override
            public void onResponse(Call<Campus> call, Response<Campus> response) {
                Campus campus = response.body();
                if (campus == null) {
                    return;
                }

                // Example: a "type" extra of "2" gives pageType 2, so the about-app URL is loaded.
                if (pageType == 1){
                    titleView.setText(R.string.yard_m);
                    webView.loadUrl(campus.getHelp());
                }else if (pageType == 2){
                    titleView.setText(R.string.pergel_hakk_nda);
                    webView.loadUrl(campus.getAboutApp());
                }else {
                    titleView.setText(R.string.kullan_c_s_zle_mesi);
                    webView.loadUrl(campus.getUserAgreement());
                }

            }

            // On failure, as on an error status, the title and WebView keep their layout defaults.
            @Override
            public void onFailure(Call<Campus> call, Throwable t) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before loadCampusInfo, because its callback writes to titleView and
        // webView.
        ButterKnife.inject(this);
        // The extra is a string, not an int. Missing extras throw a NullPointerException, and a
        // missing or non-numeric "type" throws a NumberFormatException.
        pageType = Integer.parseInt(getIntent().getExtras().getString("type"));

        loadCampusInfo();

    }

    @Override
    public String getPageName() {
        return null;
    }

}
