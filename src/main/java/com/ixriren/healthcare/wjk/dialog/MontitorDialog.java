/*
 * Shows the monitoring title and message with just a close button; the empty second message and
 * cancel label hide those views, and no listener is set.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.R;

//监护说明
public class MontitorDialog extends SimpleBaseDialog {

	public MontitorDialog(Context context) {
		super(context, context.getString(R.string.dialog_monitor_title),
				context.getString(R.string.dialog_monitor_msg), "", "",
				context.getString(R.string.dialog_close), null);
	}
}
