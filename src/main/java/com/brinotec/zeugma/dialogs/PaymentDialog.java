package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.brinotec.zeugma.R;

public class PaymentDialog extends Dialog
{
	Activity activity;

	/**
	 * string and string2 are forwarded unchanged as the "poiId" and "followId" extras when the
	 * customer text is tapped.
	 */
	public PaymentDialog(final Activity activity, final String string, final String string2) {
		super(activity, R.style.hidetitle);
		this.activity = activity;
		setContentView(R.layout.dialog_payment);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final TextView textView = (TextView)findViewById(R.id.tv_iscep_customer);
		textView.setOnClickListener(new PaymentDialog$1(this, string, string2));
	}

}
