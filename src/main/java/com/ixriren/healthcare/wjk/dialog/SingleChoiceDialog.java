/*
 * One-button box: the empty cancel label hides the cancel button, so only ok stays on screen,
 * while the back key still cancels and calls cancle.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

/**
 * 只有一个按钮的提示框。
 */
public class SingleChoiceDialog extends SimpleBaseDialog {

	public SingleChoiceDialog(Context context, String title, String msg, String msg2, String ok,
							  SimpleClickListener clickListener) {
		super(context, title, msg, msg2, "", ok, clickListener);
	}
}
