/*
 * Turns the HTTP status of a Retrofit response into the same alerts that
 * RequestAsyncTask.handleErrorResponse shows for 403 and 405 to 408. Codes outside that set,
 * successes included, produce no feedback, since there is no fallback branch.
 */
package com.brinotec.zeugma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brinotec.zeugma.FirstActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.modals.LoginSignupResponse;

import retrofit2.Response;

public class SessionManager {


    /**
     * Shows dialogs, so it has to be called on the UI thread with a live Activity.
     */
    public static void handleErrorResponse(Response response, final Activity activity) {

        int code = response.code();
        if (code == 403) {
            Utils.showAlertDialog(activity, new Runnable() {
                @Override
                public void run() {
                    Intent firstIntent = new Intent(activity, FirstActivity.class);
                    firstIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The stored login in prefs and the copy held by the application are both
                    // cleared before FirstActivity starts in a fresh task.
                    activity.getApplicationContext().getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().remove("myLoginSignUpResponse").commit();
                    ((ZeugmaApplication) activity.getApplication()).setLoginSignupResponse((LoginSignupResponse) null);
                    activity.startActivity(firstIntent);
                }
            }, activity.getString(R.string.uyar_), activity.getString(R.string.ba_ka_bir_cihazdan_giri_yap_ld_bu_nedenle_oturumunuz_kapat_ld_));
        } else if (code == 405) {
            Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.b_yle_bir_e_posta_adresi_bulunmamaktad_r_));
        } else if (code == 406) {
            Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string._ifre_bilginizi_kontrol_ediniz_));
        } else if (code == 407) {
            Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.bu_poi_zaten_favorilere_eklendi_));
        } else if (code == 408) {
            Utils.showAlertDialog(activity, null, activity.getString(R.string.uyar_), activity.getString(R.string.bu_e_posta_zaten_kay_tl_));
        }
    }
}
