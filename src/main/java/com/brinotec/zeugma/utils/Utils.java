package com.brinotec.zeugma.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.widget.EditText;

import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
    Shared helpers: JSON (Jackson), dialogs, sharing and device information.
 */

public class Utils {

    private static final String TAG = "Utils";

    public static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.registerModule(new ExtendedDateTimeModule());
    }

    /**
     * @return the parsed value, or null when the text cannot be read as the given class.
     */
    public static <T> T readValue(String json, Class<T> valueType) {
        try {
            return mapper.readValue(json, valueType);
        } catch (IOException e) {
            Log.e(TAG, "readValue failed for " + valueType.getSimpleName(), e);
            return null;
        }
    }

    /**
     * @return the JSON text, or null when the object cannot be written.
     */
    public static String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "toJson failed", e);
            return null;
        }
    }

    /**
     * A message with an OK button; onOk (may be null) runs when OK is pressed.
     */
    public static void showAlertDialog(Context context, final Runnable onOk, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onOk != null) {
                            onOk.run();
                        }
                    }
                })
                .show();
    }

    /**
     * onYes runs only when Yes is pressed; No just closes the dialog.
     */
    public static void showYesNoDialog(Context context, final Runnable onYes, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onYes.run();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Shows a text field with the given hint. onOk runs when OK is pressed and reads the returned
     * field itself.
     */
    public static EditText showInputDialog(Context context, final Runnable onOk, String title, String message, String hint) {
        EditText input = new EditText(context);
        input.setHint(hint);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onOk.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return input;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Puts user and password into the address for servers that want basic authentication, e.g.
     * "http://host/a.jpg" becomes "http://user:password@host/a.jpg". Without a url or user the url
     * is returned unchanged.
     */
    public static String buildAuthUrl(String url, String user, String password) {
        if (url == null || user == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        start += 3;
        String userInfo = Uri.encode(user) + ":" + Uri.encode(password == null ? "" : password);
        return url.substring(0, start) + userInfo + "@" + url.substring(start);
    }

    /**
     * Shares the text and the url through an ACTION_SEND intent, to the Facebook app when it is
     * installed, otherwise through the chooser. The share is reported to the server as option "1"
     * (the other channels send "2" to "4").
     */
    public static void shareToFacebook(String text, String url, String itemId, Activity activity) {
        StringBuilder body = new StringBuilder();
        if (text != null) {
            body.append(text);
        }
        if (url != null) {
            if (body.length() > 0) {
                body.append("\n");
            }
            body.append(url);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        intent.setPackage("com.facebook.katana");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, null));
        }

        if (itemId != null) {
            sendPoiRequest(itemId, "1", activity);
        }
    }

    /**
     * Tells the server that the POI was shared; option is the channel ("2" Twitter, "3" mail,
     * "4" Instagram). The answer is only logged.
     */
    public static void sendPoiRequest(final String poiId, final String option, Context context) {
        ZeugmaApplication app = (ZeugmaApplication) context.getApplicationContext();
        String sessionId = app.getLoginSignupResponse().getSessionId();
        PoiInterface apiService = ApiClient.getClient2().create(PoiInterface.class);
        apiService.sharePoi(poiId, option, sessionId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d(TAG, "sharePoi " + poiId + " option " + option + ": " + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, "sharePoi " + poiId + " option " + option + " failed", t);
            }
        });
    }

    /**
     * Build.MODEL URL-encoded (UTF-8), e.g. "Nexus 5" becomes "Nexus+5".
     */
    public static String getEncodedDeviceModel() {
        try {
            return URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return Build.MODEL;
        }
    }

    /**
     * The Wi-Fi MAC address as WifiManager reports it (needs ACCESS_WIFI_STATE).
     */
    public static String getMacAddress2(Activity activity) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
