/*
 * Two-button confirm that has only a title: the empty messages hide both message lines, and the
 * buttons carry fixed labels.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.content.Context;

import com.ixriren.healthcare.wjk.listener.SimpleClickListener;

public class VaccineSelectDialog extends SimpleBaseDialog {

	public VaccineSelectDialog(Context context, String title, SimpleClickListener clickListener) {
		super(context, title, "", "", "取消", "确定", clickListener);
	}
}
