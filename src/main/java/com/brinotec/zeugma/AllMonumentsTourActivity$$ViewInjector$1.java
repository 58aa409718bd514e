package com.brinotec.zeugma;

import android.view.View;

final class AllMonumentsTourActivity$$ViewInjector$1 implements View.OnClickListener {
	final AllMonumentsTourActivity activity;

	AllMonumentsTourActivity$$ViewInjector$1(AllMonumentsTourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.downClick(view);
	}
}
