/*
 * Runs the settings screen on top of BaseMenuActivity: rows open the language, notification, user
 * settings and text pages, the menu icon calls the inherited toggle, and logout drops the stored
 * login before returning to FirstActivity. It also carries a point-of-interest search in the
 * header: searchClick swaps the title for etSearch, each text change cancels the pending request
 * and starts a new one, and the response fills llSearch with one tappable row per result.
 * searchActive and searchTask are the state these steps share, and the back key undoes an open
 * search before any other handling.
 */
package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.facebook.Session;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseMenuActivity {


    /**
     * Filled by the injector during onCreate; null before that and after a reset.
     */
    RelativeLayout rlUserSettings;
    RelativeLayout rlSozlesme;
    RelativeLayout rlHelp;
    RelativeLayout rlAbout;
    RelativeLayout rlLogout;
    TextView tvHeader;
    EditText etSearch;
    LinearLayout llSearch;
    ScrollView scrllView;
    ImageView ivClean;


    /**
     * True from searchClick until the back key closes the search; only onKeyDown reads it.
     */
    boolean searchActive;


    /**
     * The most recent request made by search, kept so the next text change can cancel it.
     */
    Call<POI[]> searchTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns all the view fields, so every use of them below depends on this call.
        ButterKnife.inject(this);

        // The clear icon shows only while the search box holds text; the watcher below keeps it in
        // step.
        ivClean.setVisibility(View.GONE);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the whole box, not just the changed span, so every keystroke searches the
                // full text.
                String command = etSearch.getText().toString();

                // A request left from an earlier query is cancelled before the new text is acted on.
                if (searchTask != null) {
                    searchTask.cancel();
                }


                // Example: typing a, then b cancels the call for "a" and sends one for "ab";
                // deleting both letters takes the else branch and sends nothing.
                if (command.length() > 0) {
                    search(command);
                    ivClean.setVisibility(View.VISIBLE);
                    scrllView.setVisibility(View.VISIBLE);
                } else {

                    // With empty text the old rows are removed and all search output hidden, so
                    // stale results never show under an empty box.
                    llSearch.removeAllViews();
                    llSearch.setVisibility(View.GONE);
                    ivClean.setVisibility(View.GONE);
                    scrllView.setVisibility(View.GONE);
                }


            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public String getPageName() {
        return "SettingsPage";
    }

    /**
     * The no-argument form passes R.string.properties to the same superclass constructor the
     * titleResId form uses.
     */
    public SettingsActivity() {
        super(R.string.properties);
    }

    public SettingsActivity(int titleResId) {
        super(titleResId);
    }


    public void langClick(View view) {
        startActivity(new Intent(getContext(), LanguageActivity.class));
    }


    public void gotoNotifications(View view) {
        startActivity(new Intent(getContext(), NotificationActivity.class));
    }

    public void userSettingsClick(View view) {
        startActivity(new Intent(getContext(), UserSettingsActivity.class));
    }

    public void sozlesmeClick(View view) {
        Intent intent = new Intent(getContext(), TextActivity.class);
        // TextActivity learns which text to show only from this string extra: "3" here, "1" for
        // help and "2" for about.
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    public void helpClick(View view) {
        Intent intent = new Intent(getContext(), TextActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);

    }

    public void aboutClick(View view) {
        Intent intent = new Intent(getContext(), TextActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }


    public void logoutClick(View view) {
        logout();
    }


    public void logout() {

        // commit writes the removal synchronously, so the stored login is gone before the next
        // screen starts; the in-memory copy in app is cleared next.
        getContext().getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE).edit().remove("myLoginSignUpResponse").commit();
        app.setLoginSignupResponse(null);

        // Only an open Facebook session is closed, and its token information is cleared with it.
        if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }

        Intent intent = new Intent(getContext(), FirstActivity.class);
        // With CLEAR_TOP, activities above an existing FirstActivity in the task are closed;
        // isToSetting is set to true for the screen being opened.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isToSetting", true);
        startActivity(intent);
    }



    public void searchClick(View view) {

        searchActive = true;
        tvHeader.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        // Focus moves to the box before the keyboard is requested, so the keyboard opens for it.
        etSearch.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, showing it if hidden and hiding it if shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    public void menuClick(View view) {
        toggle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes an open search and restores the header
            if (searchActive) {
                // Restores the header in one step and consumes the event, so the activity is not
                // closed.
                searchActive = false;
                llSearch.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);
                ivClean.setVisibility(View.GONE);
                tvHeader.setVisibility(View.VISIBLE);
                scrllView.setVisibility(View.GONE);
                // Clearing the text also runs the watcher's empty branch, which cancels any
                // pending search and removes the result rows.
                etSearch.setText("");
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void cleanClick(View view) {
        // Like the back key, this relies on the watcher: the empty text cancels the pending call
        // and hides ivClean and scrllView, while the two lines after it repeat the row clearing.
        etSearch.setText("");
        llSearch.removeAllViews();
        llSearch.setVisibility(View.GONE);
    }


    public void search(final String command) {
        // The call is stored before enqueue, so a later text change can cancel it while it is
        // still in flight.
        searchTask = getPoiApi().searchPois(2L, "" + command);
        searchTask.enqueue(new Callback<POI[]>() {
            @Override
            public void onResponse(Call<POI[]> call, Response<POI[]> response) {
                POI[] pois = response.body();
                // A response without a body, such as a server error, leaves the previous results
                // on screen.
                if (pois == null) {
                    return;
                }
                ArrayList<POI> searchList = new ArrayList<>();


                // Example: a body of three POIs yields three rows; an empty array hides the list
                // and showResults removes every row.
                for (int i = 0; i < pois.length; i++) {
                    searchList.add(pois[i]);
                }

                if (searchList.size() > 0) {
                    llSearch.setVisibility(View.VISIBLE);
                    scrllView.setVisibility(View.VISIBLE);
                } else {
                    llSearch.setVisibility(View.GONE);
                    scrllView.setVisibility(View.GONE);
                }

                showResults(llSearch, searchList);


            }

            // Retrofit reports a cancelled call here too, so ignoring failures keeps the
            // cancellation on each keystroke silent; network errors are ignored the same way.
            @Override
            public void onFailure(Call<POI[]> call, Throwable t) {

            }
        });
    }

    public void showResults(LinearLayout linearLayout, ArrayList<POI> searchList) {
        // Rows are rebuilt from scratch each time, so a new result set replaces the old one
        // instead of being appended.
        linearLayout.removeAllViews();
        for (int i = 0; i < searchList.size(); i++) {
            final POI poi = searchList.get(i);
            RelativeLayout searchResultView = (RelativeLayout) LayoutInflater.from(
                    getApplicationContext()).inflate(R.layout.view_search_result, null);
            TextView tvMonument = (TextView) searchResultView.findViewById(R.id.tv_monument_name);
            TextView tvDetail = (TextView) searchResultView.findViewById(R.id.tv_monument_detail);


            String name = poi.getName();
            String detail = poi.getSummary();

            tvMonument.setText(name);
            tvDetail.setText(detail);


            searchResultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PoiDetailActivity.class);
                    // The id goes to PoiDetailActivity as a string extra under poiId.
                    intent.putExtra("poiId", "" + poi.getId());
                    startActivity(intent);
                }
            });

            linearLayout.addView(searchResultView);


        }
    }

    /**
     * Returns the activity itself, which every Intent here is built with.
     */
    public Context getContext() {
        return this;
    }
}
