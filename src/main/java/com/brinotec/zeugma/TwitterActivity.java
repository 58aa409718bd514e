/*
 * Shares a downloaded image and text to Twitter. onCreate reads a "url" and a "text" extra. A
 * DownloadFileFromURL task then shows a loading dialog, saves the image as attachment.jpg on
 * external storage off the main thread, and calls shareTweet when done. shareTweet sends the file
 * straight to a matching Twitter app activity when there is one, and otherwise opens a web tweet
 * intent with the text only. The static imageUrl is the state shared by onCreate and the task.
 */
package com.brinotec.zeugma;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class TwitterActivity extends Activity {


    /**
     * Static so the download task can read it. Intent extras overwrite it, and the value persists
     * for later instances in the same process.
     */
    static String imageUrl = "http://apidev.example/assets/images/floorPlans/26.png";
    ProgressDialog progressDialog;
    String tweetText;
    private String fileName;

    /**
     * Returns an ACTION_VIEW intent for the twitter.com tweet page with the text URL-encoded as
     * UTF-8; for example "a b" becomes text=a+b. A null tweet leaves args null, which
     * StringBuilder appends as the literal text "null".
     */
    public static Intent createShareIntent(String tweet, File fileUrl, Activity context) {

        String args = null;
        if (tweet != null) {
            try {
                // Java always supports UTF-8, so the catch is not reached in practice.
                args = URLEncoder.encode(tweet, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://twitter.com/intent/tweet?text=");
        sb.append(args);
        String url = sb.toString();

        File externalStorage = Environment.getExternalStorageDirectory();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        String filename = fileUrl.getAbsolutePath();
        File scrFile = new File(externalStorage, filename);
        Uri screenshotUri = Uri.fromFile(fileUrl);
        intent.putExtra(Intent.EXTRA_TEXT, tweet);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);

        // Falls back to the web intent, which carries only the text
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        return i;
    }

    /**
     * Queries activities that accept an image/jpeg send and picks the first whose class name
     * contains "com.twitter.android". That activity is targeted directly with the text and the
     * file's URI. With no match, the web intent from createShareIntent is started instead.
     */
    public void shareTweet(String tweet,File fileUrl , Activity context) {
        Log.d("TwitterActivity", "tweet() called with: " + "tweet = [" + tweet + "], fileurl = [" + fileUrl + "], context = [" + context + "]");
        try
        {
            boolean isTwitterFound = false;
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            String filename = fileUrl.getAbsolutePath();
            File sf = Environment.getExternalStorageDirectory();
            File scrFile = new File(sf, filename);
            Uri screenshotUri = Uri.fromFile(fileUrl);
            waIntent.putExtra(Intent.EXTRA_TEXT, tweet);
            waIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
            waIntent.setType("image/jpeg");
            PackageManager pm = context.getPackageManager();
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, as
            // startActivity requires for implicit intents.
            List<ResolveInfo> activityList = pm.queryIntentActivities(waIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (final ResolveInfo app : activityList)
            {
                if ((app.activityInfo.name).contains("com.twitter.android"))
                {
                    final ActivityInfo activity = app.activityInfo;
                    waIntent.setClassName(activity.packageName, activity.name);
                    isTwitterFound = true;
                    break;
                }
            }
            if (!isTwitterFound)
            {
                waIntent.setType("text/plain");
            }
            Intent chooserIntent = null;
            if (isTwitterFound) {
                chooserIntent = waIntent;
            } else {
                chooserIntent = createShareIntent(tweet, fileUrl, context);
            }
            context.startActivity(chooserIntent);
            // Reached only if startActivity did not throw. On ActivityNotFoundException a toast is
            // shown and this activity stays open.
            context.finish();

        } catch (ActivityNotFoundException e)
        {
            Toast.makeText(context, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the download and share run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try{
            Mint.initAndStartSession(this,"YOUR_MINT_API_KEY");
        }catch (Exception e){

        }
        setContentView(R.layout.activity_deneme);

        FrameLayout cont = (FrameLayout)findViewById(R.id.container);
        cont.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // Without extras, the current static imageUrl is downloaded and tweetText stays null.
        if (extras != null) {
            imageUrl = extras.getString("url");
            tweetText = extras.getString("text");
            String[] str = imageUrl.split("/");
            // The last path segment, so "a/b/c.png" gives "c.png".
            fileName = str[str.length - 1];
        }

        // The array reaches doInBackground, but downloadFile reads the static imageUrl, which
        // holds the same value at this point.
        new DownloadFileFromURL(this).execute(new String[]{imageUrl});

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the loading dialog. showDialog(0) in onPreExecute creates it and
        // onDownloadComplete dismisses it. It is indeterminate and cannot be cancelled.
        switch (id) {
            case 0:
                progressDialog = ProgressDialog.show(this, "Yükleniyor...", "Lütfen bekleyiniz.", true, false);
                return progressDialog;
            default:
                break;
        }
        return null;
    }

    /**
     * A raw AsyncTask, so each override casts between Object and the String or File types. It
     * keeps a strong reference to the activity it reports back to.
     */
    static class DownloadFileFromURL extends AsyncTask {
        final TwitterActivity activity;

        // Downloads the image at TwitterActivity.imageUrl into attachment.jpg on external storage
        protected File downloadFile(String... aurl) {
            File file = null;
            try {
                File sdCard = Environment.getExternalStorageDirectory();
                file = new File(sdCard, "attachment.jpg");

                    // Any earlier attachment.jpg is deleted first, so each run overwrites the same
                    // file.
                    if (file.exists()){
                        file.delete();
                    }
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                URL url2 = new URL(TwitterActivity.imageUrl);
                HttpURLConnection c = (HttpURLConnection) url2.openConnection();
                c.setRequestMethod("GET");
                c.connect();

                InputStream in = c.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;

                // Copies up to 1024 bytes per read; read returns -1 at end of stream, which ends
                // the loop.
                while ( (len1 = in.read(buffer)) > 0)
                   fos.write(buffer, 0, len1);

                fos.close();
                in.close();
                c.disconnect();

            }catch (Exception e) {
                // After any error the file is still returned, possibly empty or partly written,
                // and the share goes ahead with it.
                Log.e("Error: ", e.getMessage());
            }
            return file;
        }



        /**
         * Runs on the main thread via onPostExecute. The dialog is dismissed before the file is
         * handed to shareTweet.
         */
        protected void onDownloadComplete(File file) {
                activity.dismissDialog(0);
                System.out.println("File url :"+file);
                activity.shareTweet(activity.tweetText,file,activity);
        }

        protected void onDownloadProgress(String... progress) {
            activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        DownloadFileFromURL(TwitterActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object object) {
            onDownloadComplete((File) object);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground and creates dialog 0 through
            // onCreateDialog.
            activity.showDialog(0);
        }

        @Override
        protected void onProgressUpdate(Object[] params) {
            onDownloadProgress((String[]) params);
        }
    }
}
