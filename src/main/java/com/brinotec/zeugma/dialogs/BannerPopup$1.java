package com.brinotec.zeugma.dialogs;

import android.view.View;

/**
 * The close button only dismisses the banner. It does no tracking and no navigation.
 */
class BannerPopup$1 implements View.OnClickListener
{

			BannerPopup$1(BannerPopup popup)
			{
				this.popup = popup;
			}
			
			final BannerPopup popup;

			@Override
			public void onClick(View v)
			{
				popup.dismiss();
			}
}
