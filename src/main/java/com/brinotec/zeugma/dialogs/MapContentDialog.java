/*
 * Shows a content item's name in the popup_content layout and wires its buttons according to how
 * many POIs the item holds. With one POI, the info button opens that POI's detail screen and the
 * video button plays its video. With several POIs, info and video open a PoiListDialog over the
 * whole list in mode 1 or mode 2, and navigation finishes the host activity. Every listener
 * reaches the host through the activity field set in the constructor.
 */
package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.VideoActivity;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

public class MapContentDialog extends Dialog {

	private ContentModel content;
	/**
	 * Host activity taken from the constructor context; listeners use it to start screens and, for
	 * navigation, to finish it.
	 */
	Activity activity;
	
	
	public MapContentDialog(Context context,ContentModel content,final long followId) {
		super( context ,R.style.hidetitle);
		// The context must be an Activity or this cast fails.
		activity=(Activity)context;
		setContentView(R.layout.popup_content);
		this.content=content;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView tv_content_name=(TextView) findViewById(R.id.tv_content_name);
		ImageView iv_map_navigation=(ImageView) findViewById(R.id.iv_map_navigation);
		ImageView iv_map_video=(ImageView) findViewById(R.id.iv_map_video);
		ImageView iv_map_info=(ImageView)findViewById(R.id.iv_map_info);
		tv_content_name.setText(content.getName());
		final ArrayList<POI> poiList = content.getPois();
		RelativeLayout rl_bg=(RelativeLayout)findViewById(R.id.rl_bg);
		// The background tap opens POI 0 without dismissing, so this popup is still showing when
		// the user returns. With no POI it wires nothing.
		if(poiList.size()>0){
			rl_bg.setOnClickListener(new DetailClick(this, poiList, followId));
			// Example: a content with 3 POIs takes the else branch, so info shows the list in mode
			// 1 and video shows it in mode 2.
			if(poiList.size()==1){
				iv_map_info.setOnClickListener(new DetailClick(this, poiList, followId));
				iv_map_video.setOnClickListener(new VideoClick(this, poiList));
			}
			else{
				iv_map_info.setOnClickListener(new ListInfoClick(this, poiList, followId));
				// Navigation is wired only for lists with two or more POIs, so a single POI leaves
				// it inert.
				iv_map_navigation.setOnClickListener(new NavigationClick(this));
				iv_map_video.setOnClickListener(new ListVideoClick(this, poiList, followId));
			}
		}
	}

	/**
	 * Background tap, and the info button of a one-POI list. Unlike ContentDialog, this one leaves
	 * the dialog open behind the detail screen.
	 */
	static class DetailClick implements View.OnClickListener
	{

		DetailClick(MapContentDialog dialog, ArrayList<POI> poiList, long followId)
		{
			this.dialog = dialog;
			this.poiList = poiList;
			this.followId = followId;
		}

		final ArrayList<POI> poiList;
		final MapContentDialog dialog;
		final long followId;

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(dialog.activity, PoiDetailActivity.class);
			intent.putExtra("poiId", "" + poiList.get(0).getId());
			intent.putExtra("followId", "" + followId);
			dialog.activity.startActivity(intent);
		}
	}

	static class VideoClick implements View.OnClickListener
	{

		VideoClick(MapContentDialog dialog, ArrayList<POI> poiList)
		{
			this.dialog = dialog;
			this.poiList = poiList;
		}

		final ArrayList<POI> poiList;
		final MapContentDialog dialog;

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent(dialog.activity, VideoActivity.class);
			// Passes POI 0's video URL as the videoUrl extra and leaves this dialog open.
			intent.putExtra("videoUrl", poiList.get(0).getVideoUrl());
			dialog.activity.startActivity(intent);
		}
	}

	static class ListInfoClick implements View.OnClickListener
	{

		ListInfoClick(MapContentDialog dialog, ArrayList<POI> poiList, long followId)
		{
			this.dialog = dialog;
			this.poiList = poiList;
			this.followId = followId;
		}

		final ArrayList<POI> poiList;
		final MapContentDialog dialog;
		final long followId;

		@Override
		public void onClick(View v)
		{
			// In mode 1 a tapped row opens that POI's detail screen; the list dialog is shown on
			// top of this one, which stays open.
			new PoiListDialog(dialog.getContext(), poiList, 1, followId).show();
		}
	}

	static class NavigationClick implements View.OnClickListener
	{

		NavigationClick(MapContentDialog dialog)
		{
			this.dialog = dialog;
		}

		final MapContentDialog dialog;

		@Override
		public void onClick(View v)
		{
			// Finishes the host activity, not just this dialog.
			dialog.activity.finish();
		}
	}

	static class ListVideoClick implements View.OnClickListener
	{

		ListVideoClick(MapContentDialog dialog, ArrayList<POI> poiList, long followId)
		{
			this.dialog = dialog;
			this.poiList = poiList;
			this.followId = followId;
		}

		final ArrayList<POI> poiList;
		final MapContentDialog dialog;
		final long followId;

		@Override
		public void onClick(View v)
		{
			// In mode 2 a tap only marks the POI visited and closes the list, as PoiListDialog
			// shows.
			new PoiListDialog(dialog.getContext(), poiList, 2, followId).show();
		}
	}
}
