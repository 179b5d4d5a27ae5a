/*
 * Builds the shared confirm box on dialog_simple from up to five texts and an optional listener.
 * Each text passes through setText, which hides its view when the text is empty, so subclasses
 * drop the title, the second line or a button by passing "". Both buttons close the dialog and
 * then call the listener, and a cancel by back key or outside tap ends in cancle as well.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

/**
 * 标题、一到两行消息、取消/确定按钮（dialog_simple）；空的标题、消息或按钮文字不显示。
 */
public class SimpleBaseDialog extends Dialog {

	public SimpleBaseDialog(Context context, String title, CharSequence msg, String msg2,
							String cancel, String ok, final SimpleClickListener clickListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_simple);
		setText(R.id.tv_dialog_title, title);
		setText(R.id.tv_dialog_msg, msg);
		setText(R.id.tv_dialog_msg2, msg2);
		setText(R.id.btn_dialog_cancel, cancel);
		setText(R.id.btn_dialog_ok, ok);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss does not fire the cancel listener set below, so a tap on cancel reaches
				// cancle once, not twice.
				dismiss();
				if (clickListener != null) {
					clickListener.cancle();
				}
			}
		});
		findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (clickListener != null) {
					clickListener.ok();
				}
			}
		});
		//返回键或点击外部关闭时同取消
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (clickListener != null) {
					clickListener.cancle();
				}
			}
		});
	}

	private void setText(int id, CharSequence text) {
		setText((TextView) findViewById(id), text);
	}

	/** 空文字时隐藏 view。 */
	static void setText(TextView view, CharSequence text) {
		// Null and "" both count as empty. This method only ever hides a view and never makes one
		// visible again.
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
		}
	}
}
