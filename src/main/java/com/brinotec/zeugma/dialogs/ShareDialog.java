/*
 * Collects share texts, an image URL and an item id from a POI and/or a campus, then offers
 * Facebook, Twitter, Instagram and email buttons plus an exit button. Each channel listener
 * dismisses the dialog and reads the fields the constructor set. When an item id exists, Twitter,
 * email and Instagram also report the share through Utils.sendPoiRequest with codes "2", "3" and
 * "4". Email goes through an input prompt whose callback checks the address and, once it is valid,
 * calls sendEmail, whose Retrofit callback shows the result alert.
 */
package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinotec.zeugma.InstagramActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.TwitterActivity;
import com.brinotec.zeugma.ZeugmaApplication;
import com.brinotec.zeugma.interfaces.PoiInterface;
import com.brinotec.zeugma.modals.Campus;
import com.brinotec.zeugma.modals.POI;
import com.brinotec.zeugma.utils.ApiClient;
import com.brinotec.zeugma.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDialog extends Dialog{

	/**
	 * Filled once in the constructor and only read afterwards by the listeners.
	 */
	String facebookText;
	String text;
	String emailText;
	String url;
	Activity activity;
	/**
	 * The item id as a string; when it is null, the Twitter, email and Instagram listeners skip
	 * sendPoiRequest.
	 */
	String itemId;
	String instagramText;
	String emailSubject;
	/**
	 * poi and campus may each be null. If both are given, the campus values overwrite the poi
	 * values; if neither is given, every share field stays null. text holds the Twitter text.
	 */
	public ShareDialog(Context context,POI poi, Campus campus) {
		super( context,R.style.hidetitle );
		// The context must be an Activity whose application is ZeugmaApplication, as the cast
		// below also needs.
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
			instagramText=poi.getInstagramText();
			facebookText=poi.getFacebookText();
			emailText=poi.getEmailText();
			emailSubject=poi.getEmailSubject();
			// A POI without a social image leaves url null, and that null is passed on as the url
			// extra and to shareToFacebook.
			if(poi.getSocialImage()!=null)
				url=poi.getSocialImage().getHref();
		}
		if(campus!=null){
			Log.d("ShareDialog", "ShareDialog: "+campus.getTwitterText());
			itemId=campus.getId()+"";
			this.text=campus.getTwitterText();
			instagramText=campus.getInstagramText();
			facebookText=campus.getFacebookText();
			emailText=campus.getEmailText();
			emailSubject=campus.getEmailSubject();
			url=campus.getSocialImage().getHref();
		}	
		
		// Taken once and shared by the Facebook, Twitter and email listeners for tracking; the
		// Instagram and exit listeners get none.
		final ZeugmaApplication app=((ZeugmaApplication)((Activity)context).getApplication());
		
		iv_fb_share.setOnClickListener(new FacebookShareClick(this, app));
		iv_twitter_share.setOnClickListener(new TwitterShareClick(this, app, context));
		iv_mail_share.setOnClickListener(new MailShareClick(this, app, context));
		iv_inst_share.setOnClickListener(new InstagramShareClick(this, context));
		ImageView iv_exit=(ImageView) findViewById(R.id.iv_exit);
		iv_exit.setOnClickListener(new ExitClick(this));
	}
	
	/**
	 * Sends the id, the address and the session id with sendPoiMail. Success and failure each
	 * show an alert.
	 */
	public void sendEmail(String poiId,String email,final Context context){
		ZeugmaApplication app=(ZeugmaApplication)((Activity)context).getApplication();
		// Uses the second client from ApiClient and the session id held by the app, so a login
		// response must already be stored in the application.
		PoiInterface apiService = ApiClient.getClient2().create(PoiInterface.class);
		// enqueue runs the request asynchronously, and MailSendCallback shows the outcome on the
		// given context.
		apiService.sendPoiMail(poiId,email,app.getLoginSignupResponse().getSessionId()).enqueue(new MailSendCallback(this, context));
	}

	/**
	 * Facebook: dismisses, shares facebookText with url and itemId, then tracks. Unlike the other channels,
	 * it sends no sendPoiRequest.
	 */
	static class FacebookShareClick implements View.OnClickListener
	{

		FacebookShareClick(ShareDialog dialog, ZeugmaApplication app)
		{
			this.dialog = dialog;
			this.app = app;
		}

		final ShareDialog dialog;
		final ZeugmaApplication app;

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			Utils.shareToFacebook(dialog.facebookText, dialog.url, dialog.itemId, dialog.activity);
			app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
		}
	}

	static class TwitterShareClick implements View.OnClickListener
	{

		TwitterShareClick(ShareDialog dialog, ZeugmaApplication app, Context context)
		{
			this.dialog = dialog;
			this.app = app;
			this.context = context;
		}

		final ShareDialog dialog;
		final ZeugmaApplication app;
		final Context context;

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
			// The intent is built on the dialog's context but started from the host activity.
			Intent intent = new Intent(dialog.getContext(), TwitterActivity.class);
			intent.putExtra("url", dialog.url);
			intent.putExtra("text", dialog.text);
			dialog.activity.startActivity(intent);
			// Reported with code "2" as soon as the Twitter screen is started, whether or not
			// anything is posted.
			if(dialog.itemId != null)
				Utils.sendPoiRequest(dialog.itemId, "2", context);
		}
	}

	static class MailShareClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			app.getTracker().send((new HitBuilders.EventBuilder()).setCategory("ui_action").setAction("button_press").setLabel("share").build());
			dialog.dismiss();
			// A fresh callback per click, kept in a field so MailAddressCheck can pass the same
			// instance back to showInputDialog on each retry.
			callback = new MailAddressCheck(this);
			// showInputDialog returns the EditText that the callback later reads. It is stored in
			// a field because each retry replaces it.
			emailField = Utils.showInputDialog(context, callback, dialog.getContext().getString(R.string.e_posta_g_nder), dialog.getContext().getString(R.string.e_posta_detail), dialog.getContext().getString(R.string.sen_ben_com_sen2_ben_com));
			// The share is reported with code "3" when the prompt opens, before any address is
			// entered or any mail is sent.
			if(dialog.itemId != null)
				Utils.sendPoiRequest(dialog.itemId, "3", context);
		}

		/**
		 * Replaced on each prompt, so MailAddressCheck always reads the field of the latest
		 * prompt.
		 */
		EditText emailField;
		Runnable callback;
		final ZeugmaApplication app;
		final ShareDialog dialog;
		final Context context;


		MailShareClick(ShareDialog dialog, ZeugmaApplication app, Context context)
		{
			this.dialog = dialog;
			this.app = app;
			this.context = context;
		}
	}

	static class MailAddressCheck implements Runnable
	{

		MailAddressCheck(MailShareClick listener)
		{
			this.listener = listener;
		}

		final MailShareClick listener;

		@Override
		public void run()
		{
			// Example: an empty field gives length 0, so a new prompt opens along with a toast;
			// any text that passes Utils.isValidEmail goes to sendEmail with the item id.
			String email = listener.emailField.getText().toString();
			// Empty or invalid input shows the same prompt again with this callback, so it
			// repeats until a valid address is given.
			if(email == null || email.length() <= 0 || !Utils.isValidEmail(email))
			{
				// invalid address: ask again
				listener.emailField = Utils.showInputDialog(listener.context, listener.callback, listener.dialog.getContext().getString(R.string.e_posta_g_nder), listener.dialog.getContext().getString(R.string.e_posta_detail), listener.dialog.getContext().getString(R.string.sen_ben_com_sen2_ben_com));
				Toast.makeText(listener.dialog.activity, R.string.l_tfen_uygun_bir_e_posta_giriniz, Toast.LENGTH_SHORT).show();
			} else
			{
				// The dialog was already dismissed, so only its fields and the stored context are
				// used here.
				listener.dialog.sendEmail(listener.dialog.itemId, email, listener.context);
			}
		}
	}

	/**
	 * Instagram: only the image url is passed to InstagramActivity; instagramText is not sent. Unlike the
	 * other channels, no tracking event is sent.
	 */
	static class InstagramShareClick implements View.OnClickListener
	{

		InstagramShareClick(ShareDialog dialog, Context context)
		{
			this.dialog = dialog;
			this.context = context;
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
			// Reported with code "4" once the Instagram screen is started.
			if(dialog.itemId != null)
				Utils.sendPoiRequest(dialog.itemId, "4", context);
		}
	}

	static class ExitClick implements View.OnClickListener
	{

		ExitClick(ShareDialog dialog)
		{
			this.dialog = dialog;
		}

		final ShareDialog dialog;

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
	}

	static class MailSendCallback implements Callback<String>
	{

		MailSendCallback(ShareDialog dialog, Context context)
		{
			this.dialog = dialog;
			this.context = context;
		}

		final ShareDialog dialog;
		final Context context;

		/**
		 * A failed request asks the user to check the connection.
		 */
		@Override
		public void onFailure(Call<String> call, Throwable t)
		{
			Utils.showAlertDialog(context, null, context.getString(R.string.uyar_), context.getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
		}

		@Override
		public void onResponse(Call<String> call, Response<String> response)
		{
			// Retrofit calls onResponse for any HTTP reply, so an error code shows the not-sent alert.
			if (response.isSuccessful())
				Utils.showAlertDialog(context, null, context.getString(R.string.bilgi), context.getString(R.string.email_sent));
			else
				Utils.showAlertDialog(context, null, context.getString(R.string.uyar_), context.getString(R.string.email_not_sent));
		}
	}
}
