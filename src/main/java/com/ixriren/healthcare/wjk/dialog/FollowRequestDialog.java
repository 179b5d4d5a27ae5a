/*
 * Accepts every entered text, empty included, since accept always returns true; title, hint and
 * msg go straight to InputDialog.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SingleStringListener;

/**
 * 跟随申请：输入的申请内容交给监听。
 */
public class FollowRequestDialog extends InputDialog {

	public FollowRequestDialog(Context context, SingleStringListener stringListener, String title,
							   String hint, String msg) {
		super(context, stringListener, title, hint, msg);
	}

	@Override
	protected boolean accept(String text) {
		return true;
	}
}
