/*
 * Plays a video from the launching intent's "videoUrl" extra in a VideoView with standard media
 * controls. onCreate applies the stored language, keeps the screen on, starts loading the stream
 * and shows a blocking progress dialog. The prepared and error listeners close that dialog, and
 * only the prepared one starts playback. The dialog field is shared by onCreate, both listeners
 * and onDestroy.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.splunk.mint.Mint;

import java.util.Locale;

public class VideoActivity extends Activity {
    VideoView videoView;
    ProgressDialog progressDialog;
    private SharedPreferences preferences;

    /**
     * Falls back to "tr" when no language is stored and updates both the default locale and the
     * resource configuration, so the getString calls later in onCreate use that language.
     */
    private void applyLanguage() {
        String language = preferences.getString("language", null);
        if (language == null) {
            language = "tr"; // default turkish
        }
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // Any exception from the crash-reporting setup is ignored, so the video screen still
            // opens without it.
            Mint.initAndStartSession(this, "MINT_API_KEY");
        } catch (Exception ex) {
        }
        setContentView(R.layout.activity_video);
        ButterKnife.inject(this);
        preferences = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
        applyLanguage();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent must carry extras holding this string; getExtras() returns null when there
        // are none, which would throw here.
        String vidAddress = getIntent().getExtras().getString("videoUrl");
        System.out.println("video url :" + vidAddress);
        videoView = (VideoView) findViewById(R.id.video_view);
        MediaController vidControl = new MediaController(this);
        videoView.setMediaController(vidControl);
        videoView.requestFocus();
        videoView.setVideoURI(Uri.parse(vidAddress));
        // The dialog cannot be cancelled. It closes in onPrepared, right before playback
        // starts, on a playback error, or when the screen goes away.
        progressDialog = ProgressDialog.show(this, getString(R.string.y_kleniyor_), getString(R.string.l_tfen_bekleyiniz_), true, false);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressDialog.dismiss();
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                // Returning false marks the error as not handled, so VideoView's own error
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the window; calling dismiss on a dialog
        // that is already closed has no effect.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
