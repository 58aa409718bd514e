package com.brinotec.zeugma.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Mail: emailField and callback stay mutable so the retry in the callback can re-show the prompt
 * and read the newest field.
 */
class ShareDialog$3 implements View.OnClickListener
{

			@Override
			public void onClick(View v)
			{
				app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
				dialog.dismiss();
				callback = new ShareDialog$3$1(this);
				emailField = Utils.showInputDialog(context, callback, dialog.getContext().getString(R.string.e_posta_g_nder), dialog.getContext().getString(R.string.e_posta_detail), dialog.getContext().getString(R.string.sen_ben_com_sen2_ben_com));
				// The share request goes out as soon as the prompt opens, before any address is
				// entered or validated.
				if(dialog.itemId != null)
					Utils.sendPoiRequest(dialog.itemId, "3", context);
			}
			
			EditText emailField;
			Runnable callback;
			final ZeugmaApplication app;
			final ShareDialog dialog;
			final Context context;
			

			ShareDialog$3(ShareDialog sharedialog, ZeugmaApplication zeugmaapplication, Context context1)
			{
				dialog = sharedialog;
				app = zeugmaapplication;
				context = context1;
			}
}
