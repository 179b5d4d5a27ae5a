/*
 * Accepts exactly eleven digits from a phone-type input field. Anything else passes the hint to
 * T.s and returns false.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;
import android.text.InputType;

import com.ixriren.healthcare.wjk.listener.SingleStringListener;
import com.ixriren.healthcare.wjk.utils.T;

/**
 * 修改手机号：须为11位数字。
 */
public class ChangePhoneDialog extends InputDialog {

	private final String hint;

	public ChangePhoneDialog(Context context, SingleStringListener stringListener, String title,
							 String hint, String msg) {
		super(context, stringListener, title, hint, msg);
		this.hint = hint;
		etInput.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	@Override
	protected boolean accept(String text) {
		// matches needs the whole string to fit, so "1380013800" (ten digits) or digits with
		// spaces fail.
		if (!text.matches("\\d{11}")) {
			T.s(hint);
			return false;
		}
		return true;
	}
}
