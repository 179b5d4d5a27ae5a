/*
 * Offers the camera or the album. Each choice closes the dialog and starts a system activity for
 * result, so the picture reaches the host activity's onActivityResult under one of the two request
 * codes. Cancel only closes the dialog.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.ixriren.healthcare.wjk.R;

/**
 * 上传图片：拍照或从相册选择，结果回到 activity 的 onActivityResult。
 */
public class UploadPicDialog extends Dialog {

	/**
	 * Distinct codes let onActivityResult tell a camera result (1001) from an album pick (1002).
	 */
	public static final int REQUEST_CAMERA = 1001;
	public static final int REQUEST_ALBUM = 1002;

	public UploadPicDialog(final Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_upload_pic);
		findViewById(R.id.btn_dialog_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// No output URI is supplied, so the camera app returns only a small thumbnail in
				// the result extras.
				activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
						REQUEST_CAMERA);
			}
		});
		findViewById(R.id.btn_dialog_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				activity.startActivityForResult(intent, REQUEST_ALBUM);
			}
		});
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
