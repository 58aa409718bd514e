/*
 * Builds a borderless popup from the popup_banner layout and sends a viewBanner event to the app's
 * analytics tracker as soon as it is constructed, before show is called. The only control it wires
 * is the close image, whose listener dismisses the popup.
 */
package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.google.android.gms.analytics.HitBuilders;

public class BannerPopup extends Dialog {

	public BannerPopup(final Context context) {
		super(context, R.style.hidetitle);
		setContentView(R.layout.popup_banner);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((ZeugmaApplication)((Activity)context).getApplication()).getTracker().send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("button_press").setLabel("viewBanner").build());
		ImageView iv_cikis= (ImageView) findViewById(R.id.iv_cikis);
		iv_cikis.setOnClickListener(new CloseClick(this));
	}

	static class CloseClick implements View.OnClickListener
	{

		CloseClick(BannerPopup popup)
		{
			this.popup = popup;
		}

		final BannerPopup popup;

		@Override
		public void onClick(View v)
		{
			popup.dismiss();
		}
	}
}
