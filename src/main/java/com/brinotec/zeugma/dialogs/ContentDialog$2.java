package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.PoiDetailActivity;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * Info button, set only for a one-POI list, so index 0 is that POI. The dialog is closed before
 * the detail screen starts.
 */
class ContentDialog$2 implements View.OnClickListener
{

			ContentDialog$2(ContentDialog contentdialog, ArrayList arraylist, long l)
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
				// The follow id travels as text, e.g. 7 becomes "7", the same as the POI id.
				intent.putExtra("poiId", (new StringBuilder()).append(((POI)poiList.get(0)).getId()).append("").toString());
				intent.putExtra("followId", (new StringBuilder()).append(followId).append("").toString());
				dialog.activity.startActivity(intent);
			}
}
