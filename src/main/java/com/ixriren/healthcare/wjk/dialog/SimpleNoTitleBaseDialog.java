/*
 * Confirm box that always passes an empty title up, so the title view is hidden whatever title the
 * caller gives; everything else behaves as in SimpleBaseDialog.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

/**
 * 无标题的确认框（标题参数不显示）。
 */
public class SimpleNoTitleBaseDialog extends SimpleBaseDialog {

	public SimpleNoTitleBaseDialog(Context context, String title, String msg, String msg2,
								   String cancel, String ok, SimpleClickListener clickListener) {
		super(context, "", msg, msg2, cancel, ok, clickListener);
	}
}
