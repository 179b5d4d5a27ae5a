/*
 * Shows a titled list of strings on dialog_list, one row each in the platform's simple_list_item_1
 * layout. The tapped string goes to the listener after the dialog closes.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.listener.SingleStringListener;

import java.util.List;

/**
 * 列表选择：点击一项即把该项交给监听并关闭。
 */
public class StringDialog extends Dialog {

	public StringDialog(Context context, List<String> dataList, String select, String title,
						String msg, final SingleStringListener stringListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
		// The adapter shows dataList in order; an empty list gives no rows, so the dialog can only
		// be dismissed and nothing is selected.
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, dataList));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				// Reports the row's own text, so duplicate entries can't be told apart: tapping
				// either of two "A" rows reports "A".
				stringListener.onSelect((String) parent.getItemAtPosition(position));
			}
		});
	}
}
