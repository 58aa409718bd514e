package com.brinotec.zeugma;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brinotec.zeugma.interfaces.CampusInterface;
import com.brinotec.zeugma.modals.Campus;
import com.brinotec.zeugma.utils.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the campus's about text from the campus response.
 */
public class MonumentDetailActivity extends BaseMenuActivity {

    @InjectView(R.id.tv_about)
    TextView aboutView;

    public MonumentDetailActivity() {
        super(R.string.properties);
    }

    public void loadCampusInfo() {
        ApiClient.getClient2().create(CampusInterface.class).getCampus().enqueue(new Callback<Campus>() {
            @Override
            public void onResponse(Call<Campus> call, Response<Campus> response) {
                Campus campus = response.body();
                // The text may carry simple HTML markup.
                if (campus != null && campus.getAbout() != null)
                    aboutView.setText(Html.fromHtml(campus.getAbout()));
            }

            @Override
            public void onFailure(Call<Campus> call, Throwable t) {
            }
        });
    }

    @Override
    public String getPageName() {
        return "AboutPage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monument_detail;
    }

    @OnClick(R.id.iv_menu)
    public void menuClick(View view) {
        toggle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        loadCampusInfo();
    }
}
