package com.brinotec.zeugma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;

import java.util.Locale;

import retrofit2.Call;

/**
 * Live POI search: each edit of the search field sends a query and shows the returned POIs.
 */
public class SearchActivity extends Activity {

    // Views bound by SearchActivity$$ViewInjector.
    ListView resultList;
    EditText searchEditText;
    Call<POI[]> pendingRequest;
    private SharedPreferences preferences;

    /**
     * Uses the code saved under "language", falling back to "tr"; it also changes the default
     * Locale for the whole process.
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

        PoiInterface poiInterface = ApiClient.getClient2().create(PoiInterface.class);
        // Each call enqueues its own request, kept so the next edit cancels it; the results are shown by SearchActivity$2.
        pendingRequest = poiInterface.searchPois(2L, "" + searchText);
        pendingRequest.enqueue(new SearchActivity$2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //4Analytics (Google Analytics)
        ZeugmaApplication zeugmaApplication = (ZeugmaApplication) getApplication();
        Tracker tracker = zeugmaApplication.getTracker();
        tracker.setScreenName("SearchingPage");
        tracker.send(new HitBuilders.AppViewBuilder().build());

        //4CrashReporting (Mint)
        try {
            // A failure to start crash reporting is swallowed so the screen still opens.
            Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        } catch (Exception e) {

        }

        // The layout must be set before inject, which looks the views up in it.
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        // preferences must be assigned before applyLanguage reads from it.
        this.preferences = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
        // Runs after inflation, so views already inflated keep their current text; later string
        // lookups use the new locale.
        this.applyLanguage();

        searchEditText.addTextChangedListener(new SearchActivity$1(this));
    }
}
