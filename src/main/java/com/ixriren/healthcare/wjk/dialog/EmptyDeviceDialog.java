/*
 * Fills SimpleBaseDialog with the empty-device title and message, blank middle texts, the close
 * label and a null listener.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.R;

//未绑定手表提示
public class EmptyDeviceDialog extends SimpleBaseDialog {

	public EmptyDeviceDialog(Context context) {
		super(context, context.getString(R.string.dialog_empty_device_title),
				context.getString(R.string.dialog_empty_device_msg), "", "",
				context.getString(R.string.dialog_close), null);
	}
}
