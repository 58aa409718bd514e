package com.brinotec.zeugma;

import android.view.View;

final class AllMonumentsTourActivity$$ViewInjector$8 implements View.OnClickListener {
	final AllMonumentsTourActivity activity;

	AllMonumentsTourActivity$$ViewInjector$8(AllMonumentsTourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finishClick(view);
	}
}
