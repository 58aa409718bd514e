package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Background tap handler. Unlike ContentDialog, this one leaves the dialog open behind the detail
 * screen.
 */
class MapContentDialog$1 implements View.OnClickListener
{

			MapContentDialog$1(MapContentDialog mapcontentdialog, ArrayList arraylist, long l)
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
				// Ids go as decimal strings; for example, followId 7 is sent as "7", matching the
				// POI id format.
				intent.putExtra("poiId", (new StringBuilder()).append(((POI)poiList.get(0)).getId()).append("").toString());
				intent.putExtra("followId", (new StringBuilder()).append(followId).append("").toString());
				dialog.activity.startActivity(intent);
			}
}
