package com.brinotec.zeugma.dialogs;

import android.content.Context;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShareDialog$6 implements Callback<String>
{

			ShareDialog$6(ShareDialog sharedialog, Context context1)
			{
				dialog = sharedialog;
				context = context1;
			}
			
			final ShareDialog dialog;
			final Context context;

			/**
			 * The user sees no message when the request fails.
			 */
			@Override
			public void onFailure(Call<String> call, Throwable t)
			{
			}
			
			@Override
			public void onResponse(Call<String> call, Response<String> response)
			{
				// Retrofit calls onResponse for any HTTP reply, and the status is not checked, so
				// error codes also show the sent alert.
				Utils.showAlertDialog(context, null, context.getString(R.string.bilgi), context.getString(R.string.email_sent));
			}
}
