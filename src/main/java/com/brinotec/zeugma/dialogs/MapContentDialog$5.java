package com.brinotec.zeugma.dialogs;

import android.view.View;

/**
 * Navigation button for several POIs: finishes the host activity instead of opening anything.
 */
class MapContentDialog$5 implements View.OnClickListener
{

			MapContentDialog$5(MapContentDialog mapcontentdialog)
			{
				dialog = mapcontentdialog;
			}
			
			final MapContentDialog dialog;

			@Override
			public void onClick(View v)
			{
				dialog.activity.finish();
			}
}
