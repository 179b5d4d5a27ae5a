/*
 * Update prompt built on SimpleBaseDialog that adds only the force check.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;
import android.view.View;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

/**
 * 版本更新框；force 1 为强制更新：无取消按钮，返回键和点击外部都不能关闭。
 */
public class SimpleVersionDialog extends SimpleBaseDialog {

	public SimpleVersionDialog(Context context, String title, CharSequence msg, String msg2,
							   String cancel, String ok, int force,
							   SimpleClickListener clickListener) {
		super(context, title, msg, msg2, cancel, ok, clickListener);
		// Any force value other than 1 keeps the normal behaviour, so 0 or 2 still show cancel and
		// allow closing; with 1, ok is the only way out.
		if (force == 1) {
			findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
			setCancelable(false);
		}
	}
}
