/*
 * Same shape as the monitoring dialog but with the recruit strings, read through the Activity: one
 * close button, no second message, no listener.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Activity;

import com.ixriren.healthcare.wjk.R;

//招募说明
public class RecruitDialog extends SimpleBaseDialog {

	public RecruitDialog(Activity activity) {
		super(activity, activity.getString(R.string.dialog_recruit_title),
				activity.getString(R.string.dialog_recruit_msg), "", "",
				activity.getString(R.string.dialog_close), null);
	}
}
