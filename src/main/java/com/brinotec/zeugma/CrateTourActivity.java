/*
 * Lets the user build a custom tour from points of interest. onCreate loads every POI into
 * tourList through PoiListAdapterFromTourCrate. A text watcher on the search field runs a server
 * search on each edit, cancels the previous call, and draws each hit as a clickable row that opens
 * PoiDetailActivity. addMonument and removeMonument keep the selected ids and their total duration
 * and rewrite the summary text. startTourClick joins the ids with commas and hands them to
 * AllMonumentsTourActivity, and the back key first leaves search mode before acting normally.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brinotec.zeugma.adapters.PoiListAdapterFromTourCrate;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponsePoiList;
import com.brinotec.zeugma.utils.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrateTourActivity extends BaseMenuActivity {

    ListView tourList;
    TextView tourDetail;

    TextView headerView;
    EditText searchField;
    LinearLayout searchLayout;
    ScrollView scrollView;

    ImageView cleanIcon;

    ImageView startTourIcon;

    /**
     * The latest search call, kept so that the next edit can cancel it before a new one starts.
     */
    Call<POI[]> poiCall;

    /**
     * Set by searchClick and cleared by the back key; while it is true, back closes the search UI
     * instead of leaving the screen.
     */
    boolean searching = false;
    /**
     * Running sum of the durations passed to addMonument minus those passed to removeMonument; it
     * is shown divided by 60000 as whole minutes.
     */
    int totalDuration;

    public CrateTourActivity() {
        super(R.string.properties);
    }

    public CrateTourActivity(int titleRes) {
        super(titleRes);
    }


    /**
     * Ids in the order they were selected; the join in startTourClick follows this order.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    public Context getActivityContext() {
        return this;
    }

    /**
     * Clears the layout first, so rows never pile up across searches, and an empty list leaves it
     * empty. Each row captures its own POI for the click handler.
     */
    public void showResults(LinearLayout layout, ArrayList<POI> pois) {
        layout.removeAllViews();
        for (int i = 0; i < pois.size(); i++) {
            final POI poi = pois.get(i);
            RelativeLayout row = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_search_result, null);
            TextView name = (TextView) row.findViewById(R.id.tv_monument_name);
            TextView detail = (TextView) row.findViewById(R.id.tv_monument_detail);


            String monumentName, monumentDesc;

            monumentName = poi.getName();
            monumentDesc = poi.getSummary();
            name.setText(monumentName);
            detail.setText(monumentDesc);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callMonumentDetail = new Intent(getActivityContext(), PoiDetailActivity.class);
                    // The id goes into the extra as a String under "poiId".
                    callMonumentDetail.putExtra("poiId", "" + poi.getId());
                    startActivity(callMonumentDetail);
                }
            });
            layout.addView(row);
        }
    }

    public void searchPois(String query) {
        // Replaces poiCall before enqueueing, so the text watcher's cancel always targets the
        // newest search.
        poiCall = ApiClient.getClient2().create(PoiInterface.class).searchPois(2L, "" + query);
        poiCall.enqueue(new Callback<POI[]>() {
            @Override
            public void onResponse(Call<POI[]> call, Response<POI[]> response) {
                // Retrofit delivers this on the main thread for any HTTP status. An error status
                // leaves the body null, and the method then returns without touching the views.
                POI[] results = response.body();
                if (results == null)
                    return;
                Log.d("CrateTourActivity", "onResponse: pois sizee " + results.length);
                ArrayList<POI> all_poi = new ArrayList<POI>();

                for (int i = 0; i < results.length; i++)
                    all_poi.add(results[i]);

                // The search panels are shown only for a non-empty result; showResults then fills
                // or clears the rows either way.
                if (all_poi.size() > 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                }
                showResults(searchLayout, all_poi);
            }

            @Override
            public void onFailure(Call<POI[]> call, Throwable t) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_crate_tour;
    }


    /**
     * Each callback path calls hideProgress, so the dialog from showProgress closes on success, on
     * a null body or on failure.
     */
    public void loadAllPois() {
        PoiInterface postservice = ApiClient.getClient2().create(PoiInterface.class);

        showProgress();
        Call<ResponsePoiList> call = postservice.getPois();
        call.enqueue(new Callback<ResponsePoiList>() {
            public void onResponse(Call<ResponsePoiList> call, Response<ResponsePoiList> response) {
                ResponsePoiList results = response.body();
                if (results == null) {
                    hideProgress();
                    return;
                }

                PoiListAdapterFromTourCrate adapter = new PoiListAdapterFromTourCrate(getActivityContext(), R.layout.listview_add_tour, results.getPois());
                // Set The Adapter
                tourList.setAdapter(adapter);
                hideProgress();
            }

            @Override
            public void onFailure(Call<ResponsePoiList> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Worked example: adding durations 90000 and 45000 gives totalDuration 135000, and integer
     * division by 60000 shows 2 minutes because the remainder is dropped.
     */
    public void addMonument(String poiId, long duration) {
        selectedIds.add(poiId);
        totalDuration += duration;
        long minutes = (totalDuration / 60000);
        tourDetail.setText(getString(R.string.toplam_) + selectedIds.size() + getString(R.string._eser_se_tiniz_tahmini_tur_s_reniz_)
                + minutes + getString(R.string._dakika_));
    }

    public void removeMonument(String poiId, long duration) {
        // ArrayList.remove(Object) drops only the first equal id; if none matches, the list is
        // unchanged but the duration is still subtracted.
        selectedIds.remove(poiId);
        totalDuration -= duration;
        long minutes = (totalDuration / 60000);
        tourDetail.setText(getString(R.string.toplam_) + selectedIds.size() + getString(R.string._eser_se_tiniz_tahmini_tur_s_reniz_)
                + minutes + getString(R.string._dakika_));
    }


    //BUTTON CLICKS
    public void menuClick(View view) {
        toggle();
    }

    public void startTourClick(View view) {
        // The size check keeps the builder non-empty, so cutting its last character is valid: ids
        // "12" and "7" build "12,7," and become "12,7".
        if (selectedIds.size() > 0) {
            StringBuilder build = new StringBuilder();
            for (int i = 0; i < selectedIds.size(); i++)
                build.append(selectedIds.get(i) + ",");

            String ids = build.substring(0, build.length() - 1);

            Intent seeAllMonumenInMap = new Intent(getActivityContext(), AllMonumentsTourActivity.class);
            seeAllMonumenInMap.putExtra("routeListId", "" + ids);
            startActivity(seeAllMonumenInMap);
            // finish() only marks the activity to close, so the analytics event below is still
            // sent.
            finish();

            Tracker tracker = ((ZeugmaApplication) getApplication()).getTracker();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ui_action")
                    .setAction("button_press")
                    .setLabel("customTour")
                    .build());

        } else {
            Toast.makeText(getActivityContext(), R.string.herhangi_bir_eser_eklemediniz, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * toggleSoftInput flips the keyboard's state rather than forcing it open.
     */
    public void searchClick(View view) {
        searching = true;
        headerView.setVisibility(View.GONE);
        searchField.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public void cleanClick(View view) {
        // Clearing the text fires the watcher's empty branch, which cancels any pending search and
        // hides the clean icon and the scroll view.
        searchField.setText("");
        searchLayout.removeAllViews();
        searchLayout.setVisibility(View.GONE);
    }

    @Override
    public String getPageName() {
        return "CreateCustomTourPage";
    }

    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // Butter Knife needs the layout that super.onCreate set; every view field used below comes
        // from this call.
        ButterKnife.inject(this);

        loadAllPois();
        Bundle extras = getIntent().getExtras();
        // Hidden at start because the field is empty; through the base activity's link, tv_clean
        // follows it where the layout has one.
        cleanIcon.setVisibility(View.GONE);

        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String query = searchField.getText().toString();

                // Cancelling first sends an older search's response to onFailure instead of
                // letting it overwrite newer results.
                if (poiCall != null)
                    poiCall.cancel();

                if (query.length() > 0) {
                    searchPois(query);
                    cleanIcon.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.removeAllViews();
                    searchLayout.setVisibility(View.GONE);
                    cleanIcon.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In search mode, back is consumed (returns true) after the header and panels are reset;
        // the setText("") at the end triggers the watcher's empty branch once more.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searching == true) {
                searching = false;
                searchLayout.setVisibility(View.GONE);
                searchField.setVisibility(View.GONE);
                cleanIcon.setVisibility(View.GONE);
                headerView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                searchField.setText("");
                return true;
            } else
                return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
}
