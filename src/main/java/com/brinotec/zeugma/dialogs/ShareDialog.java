package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.Campus;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;

public class ShareDialog extends Dialog{

	String subject;
	String text;
	String thumbnail;
	String url;
	Activity activity;
	String itemId;
	String subtitle;
	String description;
	/**
	 * poi and campus may each be null. If both are given, the campus values overwrite the poi
	 * values; if neither is given, every share field stays null. Note the mapping: subject holds
	 * the Facebook text, text the Twitter text, subtitle the Instagram text, thumbnail the email
	 * text, and description the email subject.
	 */
	public ShareDialog(Context context,POI poi, Campus campus) {
		super( context,R.style.hidetitle );
		activity=(Activity)context;
		setContentView(R.layout.popup_share);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		ImageView iv_fb_share=(ImageView) findViewById(R.id.iv_fb_share);
		ImageView iv_twitter_share=(ImageView) findViewById(R.id.iv_twitter_share);
		ImageView iv_inst_share=(ImageView) findViewById(R.id.iv_inst_share);
		ImageView iv_mail_share=(ImageView) findViewById(R.id.iv_mail_share);
		if(poi!=null){
			itemId=poi.getId()+"";
			text=poi.getTwitterText();
			subtitle=poi.getInstagramText();
			subject=poi.getFacebookText();
			thumbnail=poi.getEmailText();
			description=poi.getEmailSubject();
			// A POI's social image is optional; without one, url stays null.
			if(poi.getSocialImage()!=null)
				url=poi.getSocialImage().getHref();
		}
		if(campus!=null){
			Log.d("ShareDialog", "ShareDialog: "+campus.getTwitterText());
			itemId=campus.getId()+"";
			this.text=campus.getTwitterText();
			subtitle=campus.getInstagramText();
			subject=campus.getFacebookText();
			thumbnail=campus.getEmailText();
			description=campus.getEmailSubject();
			url=campus.getSocialImage().getHref();
		}	
		
		// The context must be an Activity whose application is a ZeugmaApplication. Each share
		// channel has its own listener below.
		final ZeugmaApplication app=((ZeugmaApplication)((Activity)context).getApplication());
		
		iv_fb_share.setOnClickListener(new ShareDialog$1(this, app));
		iv_twitter_share.setOnClickListener(new ShareDialog$2(this, app, context));
		iv_mail_share.setOnClickListener(new ShareDialog$3(this, app, context));
		iv_inst_share.setOnClickListener(new ShareDialog$4(this, context));
		ImageView iv_exit=(ImageView) findViewById(R.id.iv_exit);
		iv_exit.setOnClickListener(new ShareDialog$5(this));
	}
	
	/**
	 * Sends the id, the address and the session id with sendPoiMail. Success and failure each
	 * show an alert.
	 */
	public void sendEmail(String poiId,String email,final Context context){
		ZeugmaApplication app=(ZeugmaApplication)((Activity)context).getApplication();
		PoiInterface apiService = ApiClient.getClient2().create(PoiInterface.class);
		apiService.sendPoiMail(poiId,email,app.getLoginSignupResponse().getSessionId()).enqueue(new ShareDialog$6(this, context));
	}
}
