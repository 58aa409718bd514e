package com.brinotec.zeugma.dialogs;

import android.view.View;

/**
 * Exit button: only dismisses, with no tracking and no share request.
 */
class ShareDialog$5 implements View.OnClickListener
{

			ShareDialog$5(ShareDialog sharedialog)
			{
				dialog = sharedialog;
			}
			
			final ShareDialog dialog;

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
}
