package com.brinotec.zeugma.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotec.zeugma.AllMonumentsTourActivity;
import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.VideoActivity;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

public class ContentDialog extends Dialog{

	private ContentModel content;
	AllMonumentsTourActivity activity;
	private AllMonumentsTourActivity tourActivity;
	private boolean enabled;
	/**
	 * The context must be an AllMonumentsTourActivity; it is cast into both activity and
	 * tourActivity. followId goes to the POI detail screen, and enabled is only stored.
	 */
	public ContentDialog(Context context,ContentModel content,final long followId,boolean enabled) {
		super( context ,R.style.hidetitle);
		activity=(AllMonumentsTourActivity)context;
		setContentView(R.layout.popup_content);
		this.content=content;
		this.enabled=enabled;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tourActivity=(AllMonumentsTourActivity)context;
		TextView tv_content_name=(TextView) findViewById(R.id.tv_content_name);
		ImageView iv_map_navigation=(ImageView) findViewById(R.id.iv_map_navigation);
		ImageView iv_map_video=(ImageView) findViewById(R.id.iv_map_video);
		ImageView iv_map_info=(ImageView)findViewById(R.id.iv_map_info);
		tv_content_name.setText(content.getName());
		final ArrayList<POI> poiList = content.getPois();
		RelativeLayout rl_bg=(RelativeLayout)findViewById(R.id.rl_bg);
		// The background tap opens POI 0, so it is wired only when there is at least one POI.
		// The info and video buttons get listeners only when there is exactly one POI. With none
		// or several POIs they stay inert, and navigation is never wired here.
		if(poiList.size()>0){
			rl_bg.setOnClickListener(new DetailClick(this, poiList, followId));
			if(poiList.size()==1){
				iv_map_info.setOnClickListener(new DetailClick(this, poiList, followId));
				iv_map_video.setOnClickListener(new VideoClick(this, poiList));
			}
		}
	}

	/**
	 * Background tap, and the info button of a one-POI list: dismisses the popup, then opens the
	 * detail page for the first POI with the follow id.
	 */
	static class DetailClick implements View.OnClickListener
	{

		DetailClick(ContentDialog dialog, ArrayList<POI> poiList, long followId)
		{
			this.dialog = dialog;
			this.poiList = poiList;
			this.followId = followId;
		}

		final ArrayList<POI> poiList;
		final ContentDialog dialog;
		final long followId;

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			Intent intent = new Intent(dialog.activity, PoiDetailActivity.class);
			// Both ids are sent as decimal strings; for example, followId 7 is sent as "7".
			intent.putExtra("poiId", "" + poiList.get(0).getId());
			intent.putExtra("followId", "" + followId);
			dialog.activity.startActivity(intent);
		}
	}

	/**
	 * Video button, set only for a one-POI list. It dismisses first and then passes that POI's video
	 * URL on unchanged.
	 */
	static class VideoClick implements View.OnClickListener
	{

		VideoClick(ContentDialog dialog, ArrayList<POI> poiList)
		{
			this.dialog = dialog;
			this.poiList = poiList;
		}

		final ArrayList<POI> poiList;
		final ContentDialog dialog;

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
			Intent intent = new Intent(dialog.activity, VideoActivity.class);
			intent.putExtra("videoUrl", poiList.get(0).getVideoUrl());
			dialog.activity.startActivity(intent);
		}
	}
}
