/*
 * Shows a list of points of interest under one of three headers, taken from a JSON array passed in
 * the launching intent or, when none is passed, from the logged-in user's data fetched from the
 * server. onCreate binds views, reads the extras and picks header text and page name from
 * headerType; onResume then fills the list each time the screen comes to the foreground. Tapping
 * an item opens PoiDetailActivity with the item's id and the same headerType. The search icon
 * enters a search mode that the back key leaves, swapping the header text for the search field.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.adapters.PoiListAdapter;
import com.brinotec.zeugma.modals.LoginSignupResponse;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.modals.ResponseUser;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoiListActivity extends BaseMenuActivity {

    // Views bound by PoiListActivity$$ViewInjector.
    ListView poiListView;
    TextView headerText;
    EditText searchEditText;
    LinearLayout searchLayout;
    ScrollView scrollView;
    ImageView cleanIcon;

    /**
     * JSON text of a POI array from the "poiList" extra; null means the list is loaded from the
     * server instead.
     */
    private String poiList;
    /**
     * "1", "2" or "3" select the favourite, shared or visited header; the value is passed on
     * unchanged to the detail screen.
     */
    String headerType;
    /**
     * Set by searchClick and cleared only by the back key in onKeyDown.
     */
    boolean searchMode;
    /**
     * Stays null when headerType matches none of the three values, so getPageName then returns
     * null.
     */
    String pageName;

    /**
     * The default constructor uses R.string.properties as the title id for BaseMenuActivity.
     */
    public PoiListActivity() {
        super(R.string.properties);
    }

    public PoiListActivity(int titleId) {
        super(titleId);
    }

    /**
     * Empties the query and removes and hides the search layout's children; searchMode and the
     * search field's visibility are left unchanged.
     */
    public void cleanClick(View view) {
        searchEditText.setText("");
        searchLayout.removeAllViews();
        searchLayout.setVisibility(View.GONE);
    }

    public void menuClick(View view) {
        toggle();
    }

    public void searchClick(View view) {
        searchMode = true;
        headerText.setVisibility(View.GONE);
        searchEditText.setVisibility(View.VISIBLE);
        // Focus is requested before the keyboard is toggled so typed input goes into the search
        // field.
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before headerText and cleanIcon are used below.
        ButterKnife.inject(this);
        // The launching intent must carry extras and a non-null "headerType", or these calls and
        // the equals checks fail; "poiList" may be absent.
        poiList = getIntent().getExtras().getString("poiList");
        headerType = getIntent().getExtras().getString("headerType");
        String headerTextValue = null;
        if (headerType.equals("1")) {
            headerTextValue = getString(R.string.favori_eserler);
            pageName = "FavouritePoisPage";
        } else if (headerType.equals("2")) {
            headerTextValue = getString(R.string.payla_lan_eserler);
            pageName = "SharedPoisPage";
        } else if (headerType.equals("3")) {
            headerTextValue = getString(R.string.gezdi_im_eserler);
            pageName = "VisitedPoisPage";
        }
        // For any headerType other than "1", "2" or "3" headerTextValue is still null here.
        headerText.setText(headerTextValue);
        cleanIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt, and the server request repeated, whenever
        // the screen returns.
        if (poiList == null) {
            loadUserPois();
        } else {
            // Utils.readValue parses the JSON into a POI array; its elements are copied into one
            // ArrayList that backs both adapter and click listener, so list positions match.
            POI[] pois = (POI[]) Utils.readValue(poiList, POI[].class);
            ArrayList<POI> passedPois = new ArrayList<>();
            for (POI poi : pois) {
                passedPois.add(poi);
            }
            PoiListAdapter poiListAdapter = new PoiListAdapter(getActivityContext(), R.layout.listview_add_tour, passedPois);
            poiListView.setAdapter(poiListAdapter);
            poiListView.setOnItemClickListener(new PassedPoiClick(this, passedPois));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while in search mode restores the header and hides the search widgets instead of
        // closing the screen; returning true consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (searchMode) {
                searchMode = false;
                searchLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                cleanIcon.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                searchEditText.setText("");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * The session id is sent as a string; UserPoisCallback stores the returned user and fills the
     * list.
     */
    public void loadUserPois() {
        // app must already hold a login response; the callback runs later, after this method has
        // returned.
        getUserApi().getUserInfo("" + app.getLoginSignupResponse().getSessionId()).enqueue(new UserPoisCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_list;
    }

    /**
     * Opens the detail screen for the tapped item of the intent-supplied list, using the same list
     * the adapter shows.
     */
    static class PassedPoiClick
        implements AdapterView.OnItemClickListener
    {
        final PoiListActivity activity;
        final ArrayList<POI> list;

        PassedPoiClick(PoiListActivity activity, ArrayList<POI> list)
        {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(this.activity.getActivityContext(), PoiDetailActivity.class);
            intent.putExtra("poiId", "" + list.get(position).getId());
            intent.putExtra("headerType", this.activity.headerType);
            this.activity.startActivity(intent);
        }
    }

    /**
     * onFailure is empty, so a failed request leaves the list as it was.
     */
    static class UserPoisCallback
        implements Callback<ResponseUser>
    {
        final PoiListActivity activity;

        UserPoisCallback(PoiListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call<ResponseUser> call, Throwable throwable)
        {
        }

        @Override
        public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response)
        {
            // Error handling runs for every response before the success check.
            SessionManager.handleErrorResponse(response, this.activity);
            if (response.isSuccessful())
            {
                ResponseUser responseUser = response.body();
                // The fetched user replaces the one stored in the application's login response, so
                // later readers see the updated user.
                LoginSignupResponse loginResponse = this.activity.app.getLoginSignupResponse();
                loginResponse.setUser(responseUser.getUser());
                this.activity.app.setLoginSignupResponse(loginResponse);
                // Only favourited POIs are shown, whichever headerType opened the screen.
                List<POI> poiList = responseUser.getUser().getFavouritedPois();
                PoiListAdapter adapter = new PoiListAdapter(this.activity.getActivityContext(), R.layout.listview_add_tour, poiList);
                this.activity.poiListView.setAdapter(adapter);
                this.activity.poiListView.setOnItemClickListener(new FetchedPoiClick(this, poiList));
            }
        }
    }

    /**
     * Reaches the activity through the callback that created it and indexes the same list given to
     * the adapter.
     */
    static class FetchedPoiClick
        implements AdapterView.OnItemClickListener
    {
        final UserPoisCallback callback;
        final List<POI> list;

        FetchedPoiClick(UserPoisCallback callback, List<POI> list)
        {
            this.callback = callback;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Intent intent = new Intent(this.callback.activity.getActivityContext(), PoiDetailActivity.class);
            intent.putExtra("poiId", "" + list.get(position).getId());
            intent.putExtra("headerType", this.callback.activity.headerType);
            this.callback.activity.startActivity(intent);
        }
    }
}
