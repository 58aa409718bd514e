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
			 * A failed request asks the user to check the connection.
			 */
			@Override
			public void onFailure(Call<String> call, Throwable t)
			{
				Utils.showAlertDialog(context, null, context.getString(R.string.uyar_), context.getString(R.string.ba_lant_ayarlar_n_z_kontrol_ediniz_));
			}
			
			@Override
			public void onResponse(Call<String> call, Response<String> response)
			{
				// Retrofit calls onResponse for any HTTP reply, so an error code shows the not-sent alert.
				if (response.isSuccessful())
					Utils.showAlertDialog(context, null, context.getString(R.string.bilgi), context.getString(R.string.email_sent));
				else
					Utils.showAlertDialog(context, null, context.getString(R.string.uyar_), context.getString(R.string.email_not_sent));
			}
}
