package com.brinotec.zeugma.dialogs;

import android.view.View;

import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Facebook: dismisses, shares subject with url and itemId, then tracks. Unlike the other channels,
 * it sends no sendPoiRequest.
 */
class ShareDialog$1 implements View.OnClickListener
{

			ShareDialog$1(ShareDialog sharedialog, ZeugmaApplication zeugmaapplication)
			{
				dialog = sharedialog;
				app = zeugmaapplication;
			}
			
			final ShareDialog dialog;
			final ZeugmaApplication app;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Utils.shareToFacebook(dialog.subject, dialog.url, dialog.itemId, dialog.activity);
				app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
			}
}
