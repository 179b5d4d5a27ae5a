/*
 * Shows the image at a URI string across the whole screen on a black, title-less theme, and closes
 * on any tap of the image.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ixriren.healthcare.wjk.R;

/**
 * 全屏查看图片，点击关闭。
 */
public class ImageSeeDialog extends Dialog {

	public ImageSeeDialog(Activity activity, String uri) {
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.dialog_image);
		ImageView imageView = (ImageView) findViewById(R.id.iv_dialog_image);
		// The string goes through Uri.parse unchanged, so it must already be a complete URI.
		imageView.setImageURI(Uri.parse(uri));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
