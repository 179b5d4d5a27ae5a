/*
 * Picks a 24-hour time on the shared dialog_date layout with its date picker hidden. It starts
 * from an optional "H:m" string and returns the choice to the listener as "HH:mm". Cancel closes
 * the dialog without a callback.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TimePicker;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

import java.util.Locale;

/**
 * 时间选择（HH:mm，24小时制）。
 */
public class SelectTimeDialog extends Dialog {

	public SelectTimeDialog(Context context, String title, String time,
							final SingleStringListener stringListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_date);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		findViewById(R.id.dp_dialog_date).setVisibility(View.GONE);
		final TimePicker timePicker = (TimePicker) findViewById(R.id.tp_dialog_time);
		timePicker.setIs24HourView(true);
		// Only strings shaped like "9:5" or "09:30" preset the picker; null or any other shape
		// leaves it at its default.
		if (time != null && time.matches("\\d{1,2}:\\d{1,2}")) {
			String[] parts = time.split(":");
			timePicker.setCurrentHour(Integer.valueOf(parts[0]));
			timePicker.setCurrentMinute(Integer.valueOf(parts[1]));
		}
		findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes first, then reports. Hour 9 and minute 5 give "09:05", and the fixed
				// locale keeps the digits the same whatever the device language.
				dismiss();
				stringListener.onSelect(String.format(Locale.CHINA, "%02d:%02d",
						timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
			}
		});
	}
}
