/*
 * Date dialog: the time picker is hidden and the date picker opens on the given yyyy-MM-dd date.
 * OK dismisses the dialog and returns the picked date in the same format; Cancel only dismisses.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择（yyyy-MM-dd）；showYear 为 0 时不显示年份。
 */
public class BirthdayDialog extends Dialog {

	public BirthdayDialog(Context context, String title, String date, int showYear,
						  final SingleStringListener stringListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_date);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		findViewById(R.id.tp_dialog_time).setVisibility(View.GONE);
		final DatePicker datePicker = (DatePicker) findViewById(R.id.dp_dialog_date);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			//格式不对时从今天开始
		}
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		if (showYear == 0) {
			// The year spinner is looked up by the platform's internal id "year". When that id or
			// view is not found, the year stays visible.
			int yearId = Resources.getSystem().getIdentifier("year", "id", "android");
			View year = yearId == 0 ? null : datePicker.findViewById(yearId);
			if (year != null) {
				year.setVisibility(View.GONE);
			}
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
				dismiss();
				// DatePicker months start at 0, hence the +1: 2 March 1950 reads as 1950, 2, 2 and
				// is sent as "1950-03-02".
				stringListener.onSelect(String.format(Locale.CHINA, "%04d-%02d-%02d",
						datePicker.getYear(), datePicker.getMonth() + 1,
						datePicker.getDayOfMonth()));
			}
		});
	}
}
