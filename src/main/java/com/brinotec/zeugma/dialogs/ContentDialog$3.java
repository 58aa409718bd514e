package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.VideoActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Video button, set only for a one-POI list. It dismisses first and then passes that POI's video
 * URL on unchanged.
 */
class ContentDialog$3 implements View.OnClickListener
{

			ContentDialog$3(ContentDialog contentdialog, ArrayList arraylist)
			{
				dialog = contentdialog;
				poiList = arraylist;
			}
			
			final ArrayList poiList;
			final ContentDialog dialog;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent_1 = new Intent(dialog.activity, VideoActivity.class);
				intent_1.putExtra("videoUrl", ((POI)poiList.get(0)).getVideoUrl());
				dialog.activity.startActivity(intent_1);
			}
}
