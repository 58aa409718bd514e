package com.brinotec.zeugma.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.brinotec.zeugma.adapters.PoiListForContentPopupAdapter;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

/**
 * The adapter and this listener hold the same list, so the visited flag shows in the rows after
 * the adapter is notified.
 */
class PoiListDialog$1 implements android.widget.AdapterView.OnItemClickListener
{

			PoiListDialog$1(PoiListDialog poilistdialog, ArrayList arraylist, PoiListForContentPopupAdapter point, int i, long l)
			{
				dialog = poilistdialog;
				poiList = arraylist;
				adapter = point;
				mode = i;
				followId = l;
			}
			
			final ArrayList poiList;
			final PoiListForContentPopupAdapter adapter;
			final int mode;
			final long followId;
			final PoiListDialog dialog;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				((POI)poiList.get(position)).setVisited(true);
				adapter.notifyDataSetChanged();
				dialog.dismiss();
				// Only mode 1 navigates. The ids go as decimal strings, e.g. followId 7 becomes
				// "7".
				if(mode == 1)
					dialog.activity.openPoiDetail(dialog.activity, (new StringBuilder()).append(((POI)poiList.get(position)).getId()).append("").toString(), (new StringBuilder()).append(followId).append("").toString());
			}
}
