package com.brinotec.zeugma.dialogs;

import android.view.View;

import java.util.ArrayList;

/**
 * Info button for several POIs: opens the list in mode 1, where picking an entry opens its detail
 * page.
 */
class MapContentDialog$4 implements View.OnClickListener
{

			MapContentDialog$4(MapContentDialog mapcontentdialog, ArrayList arraylist, long l)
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
				(new PoiListDialog(dialog.getContext(), poiList, 1, followId)).show();
			}
}
