/*
 * Replaces only the final sharing step. The file is sent as an image stream with ACTION_SEND, and
 * the activity closes whether or not the share could start.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Shares the image of the "url" extra to Instagram. TwitterActivity's onCreate downloads it with
 * TwitterActivity.DownloadFileFromURL and hands the file to shareTweet, which sends it here to the
 * Instagram app instead.
 */
public class InstagramActivity extends TwitterActivity {

    @Override
    public void shareTweet(String text, File file, Activity context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // setPackage limits the intent to that one app, so no chooser appears; if the app is
        // absent, startActivity throws ActivityNotFoundException and the toast is shown instead.
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't seem to have instagram installed on this device", Toast.LENGTH_SHORT).show();
        }
        // finish() runs after both the success path and the not-installed path, so this screen
        // always closes here.
        context.finish();
    }
}
