/*
 * Accepts a nickname or relation only when it is non-empty and at most five chars. Otherwise it
 * passes hint or lengthMsg to T.s and returns false.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SingleStringListener;
import com.ixriren.healthcare.wjk.utils.T;

/**
 * 修改昵称/关系：不能为空，不超过5个字。
 */
public class ChangeNickDialog extends InputDialog {

	private final String hint;
	private final String lengthMsg;

	public ChangeNickDialog(Context context, SingleStringListener stringListener, String title,
							String hint, String lengthMsg) {
		super(context, stringListener, title, hint, "");
		this.hint = hint;
		this.lengthMsg = lengthMsg;
	}

	@Override
	protected boolean accept(String text) {
		if (text.length() == 0) {
			T.s(hint);
			return false;
		}
		// Length counts UTF-16 units, so six Chinese characters are refused.
		if (text.length() > 5) {
			T.s(lengthMsg);
			return false;
		}
		return true;
	}
}
