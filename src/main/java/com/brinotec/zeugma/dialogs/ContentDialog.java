package com.brinotec.zeugma.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotec.zeugma.AllMonumentsTourActivity;
import com.brinotec.zeugma.R;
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
			rl_bg.setOnClickListener(new ContentDialog$1(this, poiList, followId));
			if(poiList.size()==1){
				iv_map_info.setOnClickListener(new ContentDialog$2(this, poiList, followId));
				iv_map_video.setOnClickListener(new ContentDialog$3(this, poiList));
			}
		}
	}
}
