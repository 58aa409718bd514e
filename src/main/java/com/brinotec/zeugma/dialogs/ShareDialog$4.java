package com.brinotec.zeugma.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.InstagramActivity;
import com.brinotec.zeugma.utils.Utils;

/**
 * Instagram: only the image url is passed to InstagramActivity; subtitle is not sent. Unlike the
 * other channels, no tracking event is sent.
 */
class ShareDialog$4 implements View.OnClickListener
{

			ShareDialog$4(ShareDialog sharedialog, Context context1)
			{
				dialog = sharedialog;
				context = context1;
			}
			
			final ShareDialog dialog;
			final Context context;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent = new Intent(dialog.getContext(), InstagramActivity.class);
				intent.putExtra("url", dialog.url);
				dialog.activity.startActivity(intent);
				if(dialog.itemId != null)
					Utils.sendPoiRequest(dialog.itemId, "4", context);
			}
}
