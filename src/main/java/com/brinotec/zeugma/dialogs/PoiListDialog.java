package com.brinotec.zeugma.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.brinotec.zeugma.AllMonumentsTourActivity;
import com.brinotec.zeugma.R;
import com.brinotec.zeugma.adapters.PoiListForContentPopupAdapter;
import com.brinotec.zeugma.modals.POI;

import java.util.ArrayList;

public class PoiListDialog extends Dialog{
	AllMonumentsTourActivity activity;
	/**
	 * The context must be an AllMonumentsTourActivity. With mode 1 a pick opens the detail page;
	 * any other mode only marks the POI visited.
	 */
	public PoiListDialog(Context context, final ArrayList<POI> poiList,final int mode,final long followId) {
		super( context ,R.style.hidetitle);
		activity=(AllMonumentsTourActivity)context;
		setContentView(R.layout.popup_poi_list);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ArrayList<String> poiStringList=new ArrayList<String>();
		for(int i=0;i<poiList.size();i++){
			poiStringList.add(poiList.get(i).getName());
		}
		ListView lv_poi=(ListView)findViewById(R.id.lv_poi);
		final PoiListForContentPopupAdapter adapter=new PoiListForContentPopupAdapter(getContext(),R.layout.listview_content_popup,poiList,false);
		// A zero divider height leaves row spacing entirely to the row layout.
		lv_poi.setDividerHeight(0);
		lv_poi.setAdapter(adapter);
		lv_poi.setOnItemClickListener(new PoiListDialog$1(this, poiList, adapter, mode, followId));
		
	}

}
