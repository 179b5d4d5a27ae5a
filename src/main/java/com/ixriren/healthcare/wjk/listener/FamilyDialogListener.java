/*
 * Callback taking one int status, either 0 or 1, as the comment below defines.
 */
package com.ixriren.healthcare.wjk.listener;

public interface FamilyDialogListener {
	//status 0 设置, 1 修改
	void onChoose(int status);
}
