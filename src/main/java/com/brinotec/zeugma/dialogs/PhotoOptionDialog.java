package com.brinotec.zeugma.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.brinotec.zeugma.R;

/**
 * Lets the user take a photo or pick one from the gallery. Both are started for result from the
 * activity with the given request code ("1" gives 1); the camera answers with a "data" thumbnail
 * in the extras, the gallery with the picked image's URI.
 */
public class PhotoOptionDialog extends Dialog {

	Activity activity;
	int requestCode;

	public PhotoOptionDialog(final Activity activity, String requestCode) {
		super(activity, R.style.hidetitle);
		this.activity = activity;
		this.requestCode = Integer.parseInt(requestCode);
		setContentView(R.layout.dialog_photo_option);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView tv_camera = (TextView) findViewById(R.id.tv_camera);
		TextView tv_gallery = (TextView) findViewById(R.id.tv_gallery);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);

		tv_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				PhotoOptionDialog.this.activity.startActivityForResult(intent, PhotoOptionDialog.this.requestCode);
			}
		});
		tv_gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				PhotoOptionDialog.this.activity.startActivityForResult(intent, PhotoOptionDialog.this.requestCode);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
