/*
 * Confirm box without a title: the empty title hides the title view, and the messages, both
 * buttons and the listener work as in SimpleBaseDialog.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

public class SimpleSingleMsgDialog extends SimpleBaseDialog {

	public SimpleSingleMsgDialog(Context context, String msg, String msg2, String cancel,
								 String ok, SimpleClickListener clickListener) {
		super(context, "", msg, msg2, cancel, ok, clickListener);
	}
}
