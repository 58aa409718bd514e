package com.brinotec.zeugma.dialogs;

import android.widget.Toast;

import com.brinotec.zeugma.R;
import com.brinotec.zeugma.utils.Utils;

/**
 * Reads the prompt's field when it is confirmed, and loops back on bad input.
 */
class ShareDialog$3$1 implements Runnable
{

			ShareDialog$3$1(ShareDialog$3 sharelistener)
			{
				listener = sharelistener;
			}

			final ShareDialog$3 listener;

			@Override
			public void run()
			{
				String email = listener.emailField.getText().toString();
				// Empty or invalid input shows the same prompt again with this callback, so it
				// repeats until a valid address is given. A toast duration of 0 is LENGTH_SHORT.
				if(email == null || email.length() <= 0 || !Utils.isValidEmail(email))
				{
					// invalid address: ask again
					listener.emailField = Utils.showInputDialog(listener.context, listener.callback, listener.dialog.getContext().getString(R.string.e_posta_g_nder), listener.dialog.getContext().getString(R.string.e_posta_detail), listener.dialog.getContext().getString(R.string.sen_ben_com_sen2_ben_com));
					Toast.makeText(listener.dialog.activity, R.string.l_tfen_uygun_bir_e_posta_giriniz, 0).show();
				} else
				{
					// itemId may be the campus id, or null when neither poi nor campus was given.
					listener.dialog.sendEmail(listener.dialog.itemId, email, listener.context);
				}
			}
}
