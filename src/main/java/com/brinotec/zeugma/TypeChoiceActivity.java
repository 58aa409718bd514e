/*
 * Runs the tour choice screen. onCreate loads the route list, fills the all and popular tour cards
 * from the first two routes, keeps their ids and then fetches the POI list. A search box sends
 * each edit to the server as a POI search and lists the hits as rows that open PoiDetailActivity.
 * Tapping a tour card first makes an isInside request with the session id, then opens
 * AllMonumentsTourActivity or CrateTourActivity. View fields are filled by ButterKnife.inject in
 * onCreate, and all replies come back through Retrofit callbacks, which on Android run on the main
 * thread.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.IsInsideInterface;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.interfaces.RouteInterface;
import com.brinotec.zeugma.modals.IsInside;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponsePoiList;
import com.brinotec.zeugma.modals.Route;
import com.brinotec.zeugma.modals.RouteListResponse;
import com.brinotec.zeugma.utils.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypeChoiceActivity extends BaseMenuActivity {

    /**
     * True from a search-icon tap until the next back press; onKeyDown reads it to choose between
     * closing the search box and the default back handling.
     */
    boolean searchMode;
    TextView tvTourAll;
    TextView tvCreateOwnTour;
    TextView tvTourPopular;
    RelativeLayout rlAll;
    RelativeLayout rlPopular;
    RelativeLayout rlYourTourList;
    TextView tvHeader;
    EditText etSearch;
    LinearLayout llSearch;
    ScrollView scrllView;
    /**
     * Latest search request, kept so the text watcher can cancel it before starting the next one;
     * it is never set back to null.
     */
    Call<POI[]> searchCall;
    ImageView ivClean;

    /**
     * Passes R.string.properties as the title to BaseMenuActivity; Android creates activities
     * through this no-argument constructor.
     */
    public TypeChoiceActivity() {
        super(R.string.properties);
    }

    public TypeChoiceActivity(int titleResId) {
        super(titleResId);
    }
    /**
     * Both ids stay 0 until loadRoutes succeeds, so a card tap before then sends "0" as the
     * routeId.
     */
    long allToursRouteId;
    long popularToursRouteId;
    /**
     * Overwritten with the response body, which can be null, each time loadPois gets a reply.
     */
    ResponsePoiList poiList;

    /**
     * Stores the full POI list in poiList. It is only called after routes load successfully, so
     * the POI list is never fetched if the route call fails.
     */
    public void loadPois(final Context c) {
        Call<ResponsePoiList> call = ApiClient
                .getClient2().create(PoiInterface.class)
                .getPois();
        call.enqueue(new Callback<ResponsePoiList>() {
            @Override
            public void onResponse(Call<ResponsePoiList> call, Response<ResponsePoiList> response) {
                ResponsePoiList responsePoiList = response.body();
                // Retrofit gives a null body for non-2xx replies, so an error status also replaces
                // poiList, with null.
                poiList = responsePoiList;
            }

            @Override
            public void onFailure(Call<ResponsePoiList> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds ll from scratch: old rows are removed first, so an empty list just clears the
     * results. Each POI gets its own inflated view_search_result row showing name and summary,
     * with a click that opens PoiDetailActivity.
     */
    public void showResults(LinearLayout ll, ArrayList<POI> list) {
        ll.removeAllViews();
        RelativeLayout rl;
        for(int i=0; i < list.size(); i++) {
            final POI poi = list.get(i);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // Inflating with a null parent drops the layout params on the row's XML root; the row
            // takes ll's default params when added.
            rl = (RelativeLayout) inflater.inflate(R.layout.view_search_result, null);

            TextView tvName = (TextView) rl.findViewById(R.id.tv_monument_name);
            TextView tvDetail = (TextView) rl.findViewById(R.id.tv_monument_detail);
            final String name = poi.getName();
            String detail = poi.getSummary();
            tvName.setText(name);
            tvDetail.setText(detail);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivityContext(), PoiDetailActivity.class);
                    // The id goes in as a String extra, so id 42 is sent as "42".
                    intent.putExtra("poiId", "" + poi.getId());
                    startActivity(intent);
                }
            });

            ll.addView(rl);

        }
    }

    /**
     * Bound by the injector to iv_menu and delegates to the inherited toggle.
     */
    public void menuClick(View v) {
        toggle();
    }

    /**
     * Stores the call in searchCall before enqueueing it, so a keystroke that arrives before the
     * reply can cancel it. The value 2 is passed unchanged to the search endpoint.
     */
    public void searchPois(String query) {

        Call<POI[]> call = ApiClient
                .getClient2().create(PoiInterface.class)
                .searchPois(2, ""+query);
        searchCall = call;
        call.enqueue(new Callback<POI[]>() {
            @Override
            public void onResponse(Call<POI[]> call, Response<POI[]> response) {
                POI[] pois = response.body();
                // A reply with no body leaves the previous results and visibility as they were.
                if (pois == null)
                    return;
                Log.d("RangingActivity", "onResponse: pois sizee " + pois.length);
                ArrayList<POI> poisArr = new ArrayList<POI>();
                for(int i=0; i < pois.length; i++) {
                    poisArr.add(pois[i]);
                }
                // With zero hits both containers hide, and showResults then clears llSearch, so
                // nothing stale stays visible.
                if(poisArr.size() > 0) {
                    llSearch.setVisibility(View.VISIBLE);
                    scrllView.setVisibility(View.VISIBLE);
                } else {
                    llSearch.setVisibility(View.GONE);
                    scrllView.setVisibility(View.GONE);
                }
                showResults(llSearch, poisArr);
            }

            // Retrofit reports cancelled calls through onFailure, so this empty handler also
            // absorbs the cancellations made by the text watcher.
            @Override
            public void onFailure(Call<POI[]> call, Throwable t) {

            }
        });
    }

    @Override
    public String getPageName() {
        return "ChooseTourPage";
    }

    /**
     * Returns the activity itself, for use inside anonymous callbacks, where this means the
     * callback.
     */
    public Context getActivityContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_choice;
    }

    /**
     * The tour opens only after the isInside call succeeds. On failure nothing happens. Requires
     * a stored login.
     */
    public void openTour(final String headerName, final String routeId) {
        Call<IsInside> call = ApiClient
                .getClient2().create(IsInsideInterface.class)
                .isInside(2, getSessionId());
        call.enqueue(new Callback<IsInside>() {
            @Override
            public void onResponse(Call<IsInside> call, Response<IsInside> response) {
                IsInside isInside = response.body();
                Intent intent = new Intent(getActivityContext(), AllMonumentsTourActivity.class);
                // Both extras are Strings, for example routeId "0" if routes never loaded.
                intent.putExtra("routeId", routeId);
                intent.putExtra("headerName", headerName);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<IsInside> call, Throwable t) {

            }
        });
    }

    /**
     * Opens CrateTourActivity with the server's isInside flag as a boolean extra. Requires a
     * current user; without a response body nothing opens.
     */
    public void openCustomTour() {
        Call<IsInside> call = ApiClient
                .getClient2().create(IsInsideInterface.class)
                .isInside(2, getSessionId());
        call.enqueue(new Callback<IsInside>() {
            @Override
            public void onResponse(Call<IsInside> call, Response<IsInside> response) {
                IsInside isInside = response.body();
                if (isInside == null)
                    return;
                // TypeChoiceActivity.this is the same object that getActivityContext returns.
                Intent intent = new Intent(TypeChoiceActivity.this, CrateTourActivity.class);
                intent.putExtra("isInside", isInside.isInside());
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<IsInside> call, Throwable t) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every use of a view field below, such as ivClean and etSearch, depends on this
        // injection; a missing view throws here.
        ButterKnife.inject(this);

        Tracker t = ((ZeugmaApplication) getApplication()).getTracker();
        t.setScreenName("ChooseTourPage");
        // Sends a screen view hit under the same name that getPageName returns.
        t.send(new HitBuilders.AppViewBuilder().build());

        // Only route loading starts here; POI loading follows from its success callback.
        loadRoutes(getActivityContext());
        // The clean icon starts hidden, and the watcher shows it only while the box has text.
        ivClean.setVisibility(View.GONE);
        etSearch.requestFocus();
        // Each edit starts a new search. Typing "abc" sends three requests, and the first two are
        // cancelled when the next letter arrives, unless they have already finished.
        etSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String query = etSearch.getText().toString();
                // drop the previous search before starting a new one
                if(searchCall != null)
                    searchCall.cancel();
                if(query.length() > 0) {
                    searchPois(query);
                    ivClean.setVisibility(View.VISIBLE);
                    scrllView.setVisibility(View.VISIBLE);
                } else {
                    // For an empty box no request is sent; the rows and containers are hidden at
                    // once.
                    llSearch.removeAllViews();
                    llSearch.setVisibility(View.GONE);
                    ivClean.setVisibility(View.GONE);
                    scrllView.setVisibility(View.GONE);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back closes the search box before leaving the screen
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(searchMode) {
                searchMode = false;
                llSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);
                ivClean.setVisibility(View.GONE);
                tvHeader.setVisibility(View.VISIBLE);
                scrllView.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged with an empty query, whose empty branch
                // also clears llSearch and hides the clean icon and scroll view.
                etSearch.setText("");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void cleanClick(View v) {
        // Setting empty text already runs the watcher's empty branch, which also hides ivClean and
        // scrllView. searchMode is left set, so the search box stays open.
        etSearch.setText("");
        llSearch.removeAllViews();
        llSearch.setVisibility(View.GONE);
    }

    /**
     * Expects at least two routes: index 0 is the all-artifacts tour and index 1 is the popular
     * tour; with fewer, or no body, nothing is set. The POI load starts only after both ids are saved.
     */
    public void loadRoutes(final Context c) {
        Call<RouteListResponse> call = ApiClient
                .getClient2().create(RouteInterface.class)
                .getRoutes();
        call.enqueue(new Callback<RouteListResponse>() {
            @Override
            public void onResponse(Call<RouteListResponse> call, Response<RouteListResponse> response) {
                RouteListResponse routeListResponse = response.body();
                // A body with three routes uses entries 0 and 1 and ignores the third; a body with
                // one route returns here and sets nothing.
                if (routeListResponse == null || routeListResponse.getRoutes().size() < 2)
                    return;
                Log.d("RangingActivity", "onResponse: response \u00e7\u00e7\u00e7\u00e7 " + routeListResponse.getRoutes().size());
                Route routeAll = routeListResponse.getRoutes().get(0);
                Route routePopular = routeListResponse.getRoutes().get(1);
                tvTourAll.setText(routeAll.getBody());
                tvTourPopular.setText(routePopular.getBody());
                allToursRouteId = routeAll.getId();
                // The create-own-tour text is a fixed string resource, set only together with the
                // route texts.
                tvCreateOwnTour.setText(R.string.bu_turu_alarak_dola_mak_istedi_iniz_eserleri_kendiniz_se_ebilir_m_zede_ge_irebilece_iniz_zamana_g_re_kendi_turunuzu_olu_turabilirsiniz_);

                popularToursRouteId = routePopular.getId();
                loadPois(getActivityContext());
            }

            @Override
            public void onFailure(Call<RouteListResponse> call, Throwable t) {
                // Only a transport failure shows this toast; a reply with no body or with fewer
                // than two routes returns without any message.
                Toast.makeText(getActivityContext(), R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void rlAllClick(View v) {
        // The isInside request is only enqueued, so the analytics event below is sent right away,
        // even if the tour never opens.
        openTour(getString(R.string.t_m_eserler_turu), "" + allToursRouteId);
        ((ZeugmaApplication) getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("allArtifactsTour")
                        .build());

    }

    public void rlPopularClick(View v) {
        // Same flow as rlAllClick, but with the popular route id and its own event label.
        openTour(getString(R.string.pop_ler_eserler_turu), "" + popularToursRouteId);

        ((ZeugmaApplication) getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("ui_action")
                        .setAction("button_press")
                        .setLabel("popularArtifactsTour")
                        .build());
    }

    public void rlYourTourListClick(View v) {
        // Unlike the other two cards, this tap sends no analytics event.
        openCustomTour();
    }

    public void searchClick(View v) {
        // Only opens the search UI; results appear once the user types, through the watcher.
        searchMode = true;
        tvHeader.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles the keyboard, so it can close if it was already showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
