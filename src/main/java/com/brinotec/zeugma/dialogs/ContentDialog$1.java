package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Background tap: dismisses the popup, then opens the detail page for the first POI with the
 * follow id.
 */
class ContentDialog$1 implements View.OnClickListener
{

			ContentDialog$1(ContentDialog contentdialog, ArrayList arraylist, long l)
			{
				dialog = contentdialog;
				poiList = arraylist;
				followId = l;
			}
			
			final ArrayList poiList;
			final ContentDialog dialog;
			final long followId;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				Intent intent = new Intent(dialog.activity, PoiDetailActivity.class);
				// Both ids are sent as decimal strings; for example, followId 7 is sent as "7".
				intent.putExtra("poiId", (new StringBuilder()).append(((POI)poiList.get(0)).getId()).append("").toString());
				intent.putExtra("followId", (new StringBuilder()).append(followId).append("").toString());
				dialog.activity.startActivity(intent);
			}
}
