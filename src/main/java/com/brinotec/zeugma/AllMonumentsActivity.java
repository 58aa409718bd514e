/*
 * Fetches every POI once, when the screen is created, and shows them in a list. Tapping a row
 * opens PoiDetailActivity, with that POI's id passed as the "poiId" extra. The progress indicator
 * is shown before the request and hidden on both success and failure. Views must be injected
 * before the request starts, because the response handler writes to poiListView.
 */
package com.brinotec.zeugma;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponsePoiList;
import com.brinotec.zeugma.utils.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every POI of the campus; a row opens its detail page.
 */
public class AllMonumentsActivity extends BaseMenuActivity {

    @InjectView(R.id.lv_monuments)
    ListView poiListView;

    public AllMonumentsActivity() {
        super(R.string.properties);
    }

    public void loadAllPois() {
        showProgress();
        getPoiApi().getPois().enqueue(new Callback<ResponsePoiList>() {
            @Override
            public void onResponse(Call<ResponsePoiList> call, Response<ResponsePoiList> response) {
                hideProgress();
                // SessionManager sees the response before the success check, so it reports any
                // error status, and the list then stays empty.
                SessionManager.handleErrorResponse(response, AllMonumentsActivity.this);
                if (!response.isSuccessful())
                    return;
                // The click listener captures this same list, so a row position is a direct index
                // into it.
                final List<POI> pois = response.body().getPois();
                poiListView.setAdapter(new PoiListAdapter(AllMonumentsActivity.this, R.layout.listview_add_tour, pois));
                poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(AllMonumentsActivity.this, PoiDetailActivity.class);
                        // The id is sent as a String, for example 42 becomes "42", so the
                        // receiving screen gets text rather than a number.
                        intent.putExtra("poiId", "" + pois.get(position).getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponsePoiList> call, Throwable t) {
                // A network failure only hides the progress indicator; no message is shown and the
                // list stays empty.
                hideProgress();
            }
        });
    }

    @Override
    public String getPageName() {
        return "AllPoisPage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_monuments;
    }

    @OnClick(R.id.iv_menu)
    public void menuClick(View view) {
        toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This injection must come before loadAllPois, since the response handler uses
        // poiListView.
        ButterKnife.inject(this);
        loadAllPois();
    }
}
