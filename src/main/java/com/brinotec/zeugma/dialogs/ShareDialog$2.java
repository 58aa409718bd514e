package com.brinotec.zeugma.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.TwitterActivity;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Twitter: dismisses, tracks the share, then opens TwitterActivity with url and text, either of
 * which may be null.
 */
class ShareDialog$2 implements View.OnClickListener
{

			ShareDialog$2(ShareDialog sharedialog, ZeugmaApplication zeugmaapplication, Context context1)
			{
				dialog = sharedialog;
				app = zeugmaapplication;
				context = context1;
			}
			
			final ShareDialog dialog;
			final ZeugmaApplication app;
			final Context context;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
				Intent intent = new Intent(dialog.getContext(), TwitterActivity.class);
				intent.putExtra("url", dialog.url);
				intent.putExtra("text", dialog.text);
				dialog.activity.startActivity(intent);
				// The request code differs per channel: "2" here, "3" for mail, "4" for Instagram.
				// Nothing is sent when itemId is null, meaning neither poi nor campus was given.
				if(dialog.itemId != null)
					Utils.sendPoiRequest(dialog.itemId, "2", context);
			}
}
