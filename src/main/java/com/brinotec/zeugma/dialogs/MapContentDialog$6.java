package com.brinotec.zeugma.dialogs;

import android.view.View;

import java.util.ArrayList;

/**
 * Video button for several POIs: opens the list in mode 2, where picking an entry only marks it
 * visited.
 */
class MapContentDialog$6 implements View.OnClickListener
{

			MapContentDialog$6(MapContentDialog mapcontentdialog, ArrayList arraylist, long l)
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
				(new PoiListDialog(dialog.getContext(), poiList, 2, followId)).show();
			}
}
