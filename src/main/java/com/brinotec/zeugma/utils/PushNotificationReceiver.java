/*
 * Reacts to the opening of a Parse push notification by starting FirstActivity as a new task. It
 * first sets ZeugmaApplication.openedFromPush to true, so the started screen can tell it was
 * reached from a push.
 */
package com.brinotec.zeugma.utils;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brinotec.zeugma.FirstActivity;
import com.brinotec.zeugma.ZeugmaApplication;
import com.parse.ParsePushBroadcastReceiver;
import com.urbanairship.UAirship;

/*
    Parse push bildirimi açıldığında uygulamayı FirstActivity ile başlatır.
 */

public class PushNotificationReceiver extends ParsePushBroadcastReceiver
{
    private static final ObjectMapper objectMapper = new ObjectMapper();
    Context context;

    @Override
    protected void onPushOpen(Context context, Intent intent)
    {
        this.context = context;
        Intent newIntent = new Intent(Intent.ACTION_MAIN);
        // The target class is bound through the UAirship application context, while the start
        // below goes through the context given to the receiver.
        newIntent.setClass(UAirship.shared().getApplicationContext(), FirstActivity.class);
        ZeugmaApplication.openedFromPush = true;
        // Needed because a receiver's context is not an activity and cannot start one into an
        // existing task.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(newIntent);

    }
}
