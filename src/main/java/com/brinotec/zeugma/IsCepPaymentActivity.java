/*
 * Sends the six characters the user enters in a text message through the device's SMS service.
 * Once the system reports the message as sent, it opens SmsCodeEnterActivity. onCreate reads poiId
 * and followId, binds the views, and shows the keyboard on the input field. sendCode checks the
 * SIM state and the input length. sendSms then replaces any earlier broadcast receivers with a new
 * sent/delivered pair before sending. navigated is reset in onStart, so repeated sent broadcasts
 * lead to only one navigation per visit to the screen.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brinotec.zeugma.utils.Utils;

public class IsCepPaymentActivity extends Activity {

    TextView headerText;
    RelativeLayout headerLayout;
    EditText lastSixCharInput;
    TextView sendCodeView;
    /**
     * Both come from the launching intent and are passed unchanged to SmsCodeEnterActivity.
     */
    String poiId, followId;
    /**
     * Set by the first successful sent broadcast so that later broadcasts do not start a second
     * SmsCodeEnterActivity. It is cleared again in onStart.
     */
    boolean navigated;
    /**
     * Kept so that they can be unregistered before a new pair is registered and in onDestroy.
     */
    BroadcastReceiver sentReceiver, deliveredReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_cep_payment);

        Bundle extras = getIntent().getExtras();
        poiId = extras.getString("poiId");
        followId = extras.getString("followId");

        ButterKnife.inject(this);
        lastSixCharInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    private void sendSms(String phoneNumber, String message) {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // Both PendingIntents use request code 0 but different actions, so they stay separate. The
        // system fires one when sending finishes and the other when delivery is reported.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

//---when the SMS has been sent---

        unregisterSmsReceivers();
        // Only RESULT_OK leads anywhere. Other send results are ignored and the user stays on this
        // screen.
        registerReceiver(sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        if (!navigated) {
                            navigated = true;
                            Intent intent = new Intent(IsCepPaymentActivity.this, SmsCodeEnterActivity.class);
                            // The input is read when the broadcast arrives, not when the message
                            // was sent.
                            intent.putExtra("lastSixCharacter",lastSixCharInput.getText().toString());
                            intent.putExtra("poiId", poiId);
                            intent.putExtra("followId", followId);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }, new IntentFilter(SENT));


//---when the SMS has been delivered---

        registerReceiver(deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                // Delivery reports are received, but neither result changes anything.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        // A null service center address makes SmsManager use the default one.
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }

    public void sendCode() {
        String text = lastSixCharInput.getText().toString();
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int simState = manager.getSimState();
        // The order of checks decides which case applies. A ready SIM with six characters sends; a
        // SIM that is not ready gets the SIM alert whatever the length; anything else gets the
        // length alert. For example, "12345" with a ready SIM shows the length alert, and "123456"
        // with no SIM shows the SIM alert.
        if (text.length() == 6 && TelephonyManager.SIM_STATE_READY == simState) {
            // The entered text is put inside braces in the message body.
            sendSms("4402", "MUZE {" + lastSixCharInput.getText().toString() + "}");
        } else if (TelephonyManager.SIM_STATE_READY != simState) {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string.sim_card_out_of));
        } else {
            Utils.showAlertDialog(this, null, getString(R.string.uyar_), getString(R.string.kart_numaran_z_n_son_6_hanesini_giriniz));
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the flag here lets a send made after returning to this screen navigate again.
        navigated = false;
    }

    /**
     * sendSms always registers both receivers together, so sentReceiver alone decides whether a
     * pair is currently registered.
     */
    private void unregisterSmsReceivers() {
        if (sentReceiver != null) {
            unregisterReceiver(sentReceiver);
            unregisterReceiver(deliveredReceiver);
            sentReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Receivers registered against this activity are removed before it goes away.
        unregisterSmsReceivers();
        super.onDestroy();
    }
}
