/*
 * Runs a live search for points of interest: each edit of the search field cancels the pending
 * request and, if text remains, sends a new server query whose results replace the list. onCreate
 * records a screen view with the analytics tracker, starts a Mint session, binds views, applies
 * the saved language and attaches the text watcher. pendingRequest is the state shared between the
 * watcher and searchPois. Tapping a result opens PoiDetailActivity with that result's id.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends Activity {

    // Views bound by SearchActivity$$ViewInjector.
    ListView resultList;
    EditText searchEditText;
    /**
     * Last enqueued search; the watcher cancels it before each new query and when the text is
     * cleared.
     */
    Call<POI[]> pendingRequest;
    private SharedPreferences preferences;

    /**
     * Reads the "language" preference, falling back to "tr", and installs it as default locale and
     * in the base context's resource configuration.
     */
    private void applyLanguage() {
        String languageCode = this.preferences.getString("language", null);
        if (languageCode == null) {
            languageCode = "tr";
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config,
                this.getBaseContext().getResources().getDisplayMetrics());
    }

    final Context getActivityContext() {
        return this;
    }

    public void searchPois(String searchText) {

        // A new service proxy is created on every call.
        PoiInterface poiInterface = ApiClient.getClient2().create(PoiInterface.class);
        // Each call enqueues its own request, kept so the next edit cancels it; the results are shown by SearchCallback.
        pendingRequest = poiInterface.searchPois(2L, searchText);
        pendingRequest.enqueue(new SearchCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZeugmaApplication zeugmaApplication = (ZeugmaApplication) getApplication();
        Tracker tracker = zeugmaApplication.getTracker();
        tracker.setScreenName("SearchingPage");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // Any exception from starting the session is swallowed so the screen still opens.
        try {
            Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        // preferences must be assigned before applyLanguage, which reads it.
        this.preferences = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
        this.applyLanguage();

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    static class SearchTextWatcher
        implements TextWatcher
    {
        final SearchActivity activity;

        SearchTextWatcher(SearchActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            String searchText = this.activity.searchEditText.getText().toString();
            // Cancelling before the length check also stops a running query when the field is
            // emptied, so an outdated search does not replace the cleared list.
            if (this.activity.pendingRequest != null)
                this.activity.pendingRequest.cancel();
            if (searchText.length() > 0)
            {
                this.activity.searchPois(searchText);
                return;
            }
            // Empty text installs an empty adapter instead of keeping the previous results.
            ArrayList<POI> emptyList = new ArrayList<>();
            PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, emptyList);
            this.activity.resultList.setAdapter(adapter);
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
        }
    }

    static class SearchCallback
        implements Callback<POI[]>
    {
        final SearchActivity activity;

        SearchCallback(SearchActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call<POI[]> call, Throwable throwable)
        {
        }

        @Override
        public void onResponse(Call<POI[]> call, Response<POI[]> response)
        {
            POI[] pois = response.body();
            // An unsuccessful response carries no body.
            if (pois == null)
                return;
            ArrayList<POI> poiList = new ArrayList<>();
            // Copies each element in turn; when i reaches the length, at once for an empty array,
            // the adapter and click listener are installed with the same list so positions match.
            for (int i = 0; ; i++)
            {
                if (i >= pois.length)
                {
                    PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, poiList);
                    this.activity.resultList.setAdapter(adapter);
                    this.activity.resultList.setOnItemClickListener(new ResultClick(this, poiList));
                    return;
                }
                poiList.add(pois[i]);
            }
        }
    }

    /**
     * Unlike the list screen's listeners, only the poiId extra is sent; no headerType is passed.
     */
    static class ResultClick
        implements AdapterView.OnItemClickListener
    {
        final SearchCallback callback;
        final ArrayList<POI> list;

        ResultClick(SearchCallback callback, ArrayList<POI> list)
        {
            this.callback = callback;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(this.callback.activity.getActivityContext(), PoiDetailActivity.class);
            intent.putExtra("poiId", "" + list.get(position).getId());
            this.callback.activity.startActivity(intent);
        }
    }
}
