package com.brinotec.zeugma.dialogs;

import android.content.Intent;
import android.view.View;

import com.brinotec.zeugma.IsCepPaymentActivity;

/**
 * Opens IsCepPaymentActivity with both strings passed through. The dialog stays open, so it is
 * still visible on return.
 */
class PaymentDialog$1 implements View.OnClickListener
{

			PaymentDialog$1(PaymentDialog paymentdialog, String s, String s1)
			{
				dialog = paymentdialog;
				poiId = s;
				followId = s1;
			}
			
			final String poiId;
			final String followId;
			final PaymentDialog dialog;

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(dialog.activity, IsCepPaymentActivity.class);
				intent.putExtra("poiId", poiId);
				intent.putExtra("followId", followId);
				dialog.activity.startActivity(intent);
			}
}
