/*
 * Lists POIs through PoiListForContentPopupAdapter in the popup_poi_list layout and handles a row
 * tap according to a mode number. A tap marks that POI visited, refreshes the rows and dismisses
 * the list. Only in mode 1 does it then ask the host AllMonumentsTourActivity to open the POI's
 * detail screen with the follow id.
 */
package com.brinotec.zeugma.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinotec.zeugma.AllMonumentsTourActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.adapters.PoiListForContentPopupAdapter;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

public class PoiListDialog extends Dialog{
	AllMonumentsTourActivity activity;
	public PoiListDialog(Context context, final ArrayList<POI> poiList,final int mode,final long followId) {
		super( context ,R.style.hidetitle);
		// The context must be an AllMonumentsTourActivity, since mode 1 calls its openPoiDetail.
		activity=(AllMonumentsTourActivity)context;
		setContentView(R.layout.popup_poi_list);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ArrayList<String> poiStringList=new ArrayList<String>();
		for(int i=0;i<poiList.size();i++){
			poiStringList.add(poiList.get(i).getName());
		}
		ListView lv_poi=(ListView)findViewById(R.id.lv_poi);
		// The adapter gets the same POI list that the click handler updates, which is why a
		// refresh follows setVisited.
		final PoiListForContentPopupAdapter adapter=new PoiListForContentPopupAdapter(getContext(),R.layout.listview_content_popup,poiList,false);
		lv_poi.setDividerHeight(0);
		lv_poi.setAdapter(adapter);
		lv_poi.setOnItemClickListener(new PoiClick(this, poiList, adapter, mode, followId));
		
	}

	static class PoiClick implements AdapterView.OnItemClickListener
	{

		PoiClick(PoiListDialog dialog, ArrayList<POI> poiList, PoiListForContentPopupAdapter adapter, int mode, long followId)
		{
			this.dialog = dialog;
			this.poiList = poiList;
			this.adapter = adapter;
			this.mode = mode;
			this.followId = followId;
		}

		final ArrayList<POI> poiList;
		final PoiListForContentPopupAdapter adapter;
		final int mode;
		final long followId;
		final PoiListDialog dialog;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Position indexes poiList directly because the adapter is built from this same list.
			poiList.get(position).setVisited(true);
			adapter.notifyDataSetChanged();
			dialog.dismiss();
			if(mode == 1)
				dialog.activity.openPoiDetail(dialog.activity, poiList.get(position).getId() + "", followId + "");
		}
	}
}
