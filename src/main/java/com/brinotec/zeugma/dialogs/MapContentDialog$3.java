package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.VideoActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Video button for a one-POI list. It passes the URL on as it is and leaves this dialog open.
 */
class MapContentDialog$3 implements View.OnClickListener
{

			MapContentDialog$3(MapContentDialog mapcontentdialog, ArrayList arraylist)
			{
				dialog = mapcontentdialog;
				poiList = arraylist;
			}
			
			final ArrayList poiList;
			final MapContentDialog dialog;

			@Override
			public void onClick(View v)
			{
				Intent intent_1 = new Intent(dialog.activity, VideoActivity.class);
				intent_1.putExtra("videoUrl", ((POI)poiList.get(0)).getVideoUrl());
				dialog.activity.startActivity(intent_1);
			}
}
