package com.brinotec.zeugma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.Session;
import com.brinotec.zeugma.interfaces.UserInterface;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.SessionManager;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Account settings screen. Name, mail and password editing depends on the profile lock; phone
 * editing does not.
 */
public class UserSettingsActivity extends BaseMenuActivity {
    TextView nameLabel;
    TextView mailLabel;
    TextView passwordLabel;
    TextView phoneLabel;
    // when set, name, mail and password cannot be changed here
    private boolean editLocked;

    public UserSettingsActivity() {
        super(R.string.properties);
    }

    public UserSettingsActivity(int titleRes) {
        super(titleRes);
    }

    /**
     * Sends the session id to deleteAccount. Only a successful answer logs the user out here; an
     * error status is shown as SessionManager shows it. A network failure shows the connection
     * alert and leaves the user signed in.
     */
    public void deleteAccount(final Context context) {
        ApiClient.getClient2()
                .create(UserInterface.class)
                .deleteAccount(app.getLoginSignupResponse().getSessionId() + "")
                .enqueue(new Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                        Utils.showAlertDialog(getActivity(), null, getString(R.string.uyar_),
                                getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        SessionManager.handleErrorResponse(response, UserSettingsActivity.this);
                        if (response.isSuccessful())
                            logout();
                    }
                });
    }

    public void cellSettingsClick(View view) {
        startActivity(new Intent(getActivity(), CellUpdateActivity.class));
    }

    @Override
    public String getPageName() {
        return "AccountSettingPage";
    }

    public Context getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_settings;
    }

    /**
     * The stored login is removed and the app's login is cleared before FirstActivity starts. commit()
     * writes synchronously, so the entry is already gone when the next screen reads preferences.
     */
    public void logout() {

        // removing sharedPreference..
        getActivity().getApplicationContext()
                .getSharedPreferences("myprefs", MODE_PRIVATE)
                .edit()
                .remove("myLoginSignUpResponse")
                .commit();
        app.setLoginSignupResponse(null);
        // lets logout from facebook if used fb to logging
        if (Session.getActiveSession() != null
                && Session.getActiveSession().isOpened()) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }

        // lets move to the first screen activity
        Intent intent = new Intent(getActivity(), FirstActivity.class);
        // If FirstActivity is already in the task, every activity above it, this one included, is
        // finished, so back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Lets FirstActivity tell that it was reached from this screen.
        intent.putExtra("isToSetting", true);

        startActivity(intent);
    }

    public void mailClick(View view) {
        if (!editLocked) {
            startActivity(new Intent(getActivity(), EmailUpdateActivity.class));
        }
    }

    public void menuClick(View view) {
        toggle();
    }

    public void nameClick(View view) {
        if (!editLocked) {
            startActivity(new Intent(getActivity(), NameUpdateActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The label fields stay null until inject runs, so the gray colouring below must come
        // after it.
        ButterKnife.inject(this);
        // getLoginSignupResponse() and its user must be non-null when this screen opens. The lock is
        // read once here and not refreshed while the screen stays open.
        editLocked = app.getLoginSignupResponse().getUser().isFacebookUser();
        if (editLocked) {
            nameLabel.setTextColor(getResources().getColor(R.color.Gray));
            mailLabel.setTextColor(getResources().getColor(R.color.Gray));
            passwordLabel.setTextColor(getResources().getColor(R.color.Gray));
        }
    }

    public void passwordClick(View view) {
        if (!editLocked) {
            startActivity(new Intent(getActivity(), PasswordUpdateActivity.class));
        }
    }

    public void uzerDeleteClick(View view) {
        // asks for confirmation before the request is sent
        Utils.showYesNoDialog(getActivity(), new Runnable() {
            @Override
            public void run() {
                deleteAccount(UserSettingsActivity.this);
            }
        }, getString(R.string.uyar_), getString(R.string.hesab_n_z_silerseniz_t_m_bilgileriniz_silinecektir_onayl_yor_musunuz_));
    }
}
