package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.modals.ContentModel;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

public class MapContentDialog extends Dialog {

	private ContentModel content;
	Activity activity;
	
	
	/**
	 * The context must be an Activity. Info, video and navigation behave differently for one POI
	 * and for several.
	 */
	public MapContentDialog(Context context,ContentModel content,final long followId) {
		super( context ,R.style.hidetitle);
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
			rl_bg.setOnClickListener(new MapContentDialog$1(this, poiList, followId));
			// One POI: info opens its detail and video plays it. Several POIs: info and video open
			// the POI list in mode 1 or 2, and navigation finishes the activity. An empty list
			// wires nothing.
			if(poiList.size()==1){
				iv_map_info.setOnClickListener(new MapContentDialog$2(this, poiList, followId));
				iv_map_video.setOnClickListener(new MapContentDialog$3(this, poiList));
			}
			else{
				iv_map_info.setOnClickListener(new MapContentDialog$4(this, poiList, followId));
				iv_map_navigation.setOnClickListener(new MapContentDialog$5(this));
				iv_map_video.setOnClickListener(new MapContentDialog$6(this, poiList, followId));
			}
		}
	}
}
