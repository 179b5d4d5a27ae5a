/*
 * Builds a SimpleBaseDialog whose message and confirm label depend on status: 0 picks the set
 * strings, and any other value picks the change strings. Confirming passes status unchanged to the
 * FamilyDialogListener; cancelling does nothing.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.FamilyDialogListener;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

/**
 * 家人关怀：status 0 设置，1 修改；确定后把 status 交给监听。
 */
public class FamilySettingDialog extends SimpleBaseDialog {

	public FamilySettingDialog(Context context, final int status,
							   final FamilyDialogListener dialogListener) {
		super(context, context.getString(R.string.dialog_family_title),
				context.getString(status == 0 ? R.string.dialog_family_set
						: R.string.dialog_family_change), "",
				context.getString(R.string.dialog_cancel),
				context.getString(status == 0 ? R.string.dialog_family_set_ok
						: R.string.dialog_family_change_ok),
				new SimpleClickListener() {
					@Override
					public void ok() {
						// onChoose receives the same status, so 0 means set and anything else
						// means change.
						dialogListener.onChoose(status);
					}

					@Override
					public void cancle() {
					}
				});
	}
}
