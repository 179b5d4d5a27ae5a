/*
 * Base for the text-input dialogs on the dialog_edit layout. The constructor wires the title,
 * message, hint and buttons, and each subclass decides through accept whether the trimmed text may
 * be delivered. Cancel only closes the dialog and calls nothing.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

/**
 * 输入框的共同部分（dialog_edit）：确定时 accept 通过才把文字交给监听并关闭。
 */
abstract class InputDialog extends Dialog {

	/**
	 * Protected so that subclasses can read or configure the input field from accept or from their
	 * constructors.
	 */
	protected final EditText etInput;

	InputDialog(Context context, final SingleStringListener stringListener, String title,
				String hint, String msg) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit);
		SimpleBaseDialog.setText((TextView) findViewById(R.id.tv_dialog_title), title);
		SimpleBaseDialog.setText((TextView) findViewById(R.id.tv_dialog_msg), msg);
		etInput = (EditText) findViewById(R.id.et_dialog_input);
		etInput.setHint(hint);
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed before the check, so "  12 " is both
				// validated and delivered as "12".
				String text = etInput.getText().toString().trim();
				if (accept(text)) {
					// When accept returns false the dialog stays open for another try; when it
					// returns true the dialog closes before the listener runs.
					dismiss();
					stringListener.onSelect(text);
				}
			}
		});
	}

	/** 输入不合格时提示并返回 false。 */
	protected abstract boolean accept(String text);
}
