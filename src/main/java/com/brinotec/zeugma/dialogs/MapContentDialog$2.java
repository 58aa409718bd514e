package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Info button for a one-POI list, where index 0 is the only POI. The dialog is not dismissed, so
 * it remains after back.
 */
class MapContentDialog$2 implements View.OnClickListener
{

			MapContentDialog$2(MapContentDialog mapcontentdialog, ArrayList arraylist, long l)
			{
				dialog = mapcontentdialog;
				poiList = arraylist;
				followId = l;
			}
			
			final ArrayList poiList;
			final MapContentDialog dialog;
			final long followId;

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(dialog.activity, PoiDetailActivity.class);
				intent.putExtra("poiId", (new StringBuilder()).append(((POI)poiList.get(0)).getId()).append("").toString());
				intent.putExtra("followId", (new StringBuilder()).append(followId).append("").toString());
				dialog.activity.startActivity(intent);
			}
}
