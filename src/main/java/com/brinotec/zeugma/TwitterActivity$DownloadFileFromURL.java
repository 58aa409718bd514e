package com.brinotec.zeugma;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds a strong reference to the activity for the whole life of the task.
 */
class TwitterActivity$DownloadFileFromURL extends AsyncTask {
    final TwitterActivity activity;

    // Downloads the image at TwitterActivity.imageUrl into attachment.jpg on external storage
    protected File downloadFile(String... aurl) {
        File file = null;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            file = new File(sdCard, "attachment.jpg");

                // Deletes and recreates the file so each download starts from an empty file, not
                // appended data.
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

            // read returns -1 at end of stream, so the loop stops on -1 and also on a 0-byte read.
            while ( (len1 = in.read(buffer)) > 0)
               fos.write(buffer, 0, len1);

            fos.close();
            in.close();
            c.disconnect();

        }catch (Exception e) {
            Log.e("Error: ", e.getMessage());
        }
        return file;
    }



    /**
     * Runs on the UI thread and dismisses the dialog that onPreExecute showed.
     */
    protected void onDownloadComplete(File file) {
            activity.dismissDialog(0);
            System.out.println("File url :"+file);
            activity.shareTweet(activity.tweetText,file,activity);
    }

    /**
     * progress[0] must be an integer string such as "40".
     */
    protected void onDownloadProgress(String... progress) {
        activity.progressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    TwitterActivity$DownloadFileFromURL(TwitterActivity activity) {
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
        // Shows dialog 0, created by onCreateDialog, before the background work begins.
        activity.showDialog(0);
    }

    @Override
    protected void onProgressUpdate(Object[] params) {
        onDownloadProgress((String[]) params);
    }
}
