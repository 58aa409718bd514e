package com.brinotec.zeugma;

import android.view.View;

final class AllMonumentsTourActivity$$ViewInjector$5 implements View.OnClickListener {
	final AllMonumentsTourActivity activity;

	AllMonumentsTourActivity$$ViewInjector$5(AllMonumentsTourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.zoomUpClick(view);
	}
}
