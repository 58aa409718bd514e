/*
 * Shows the dialog_payment layout in a transparent window with one live control, the customer
 * text, which starts IsCepPaymentActivity for the given POI and follow ids. Tapping it leaves this
 * dialog open behind the new screen.
 */
package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.brinotec.zeugma.IsCepPaymentActivity;
import com.brinotec.zeugma.R;

public class PaymentDialog extends Dialog
{
	/**
	 * The activity that starts the payment screen. It is taken as an Activity, so no cast is
	 * needed.
	 */
	Activity activity;

	/**
	 * poiId and followId are forwarded unchanged as the "poiId" and "followId" extras when the
	 * customer text is tapped.
	 */
	public PaymentDialog(final Activity activity, final String poiId, final String followId) {
		super(activity, R.style.hidetitle);
		this.activity = activity;
		setContentView(R.layout.dialog_payment);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final TextView textView = (TextView)findViewById(R.id.tv_iscep_customer);
		textView.setOnClickListener(new IsCepCustomerClick(this, poiId, followId));
	}

	static class IsCepCustomerClick implements View.OnClickListener
	{

		IsCepCustomerClick(PaymentDialog dialog, String poiId, String followId)
		{
			this.dialog = dialog;
			this.poiId = poiId;
			this.followId = followId;
		}

		final String poiId;
		final String followId;
		final PaymentDialog dialog;

		@Override
		public void onClick(View v)
		{
			// The ids arrive and leave as strings here, unlike ContentDialog, which builds them
			// from longs by string concatenation.
			Intent intent = new Intent(dialog.activity, IsCepPaymentActivity.class);
			intent.putExtra("poiId", poiId);
			intent.putExtra("followId", followId);
			dialog.activity.startActivity(intent);
		}
	}
}
