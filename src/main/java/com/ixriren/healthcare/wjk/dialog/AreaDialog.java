/*
 * Picks a province and then one of its cities in the same list. The first tap stores the province,
 * puts it in the title and swaps in that province's cities. The second tap closes the dialog and
 * reports both names.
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
import com.ixriren.healthcare.wjk.listener.AreaListener;

/**
 * 地区选择：先选省份，再选该省的城市（area_province / area_city）。
 */
public class AreaDialog extends Dialog {

	private String province;

	public AreaDialog(final Context context, final AreaListener areaListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		final TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		tvTitle.setText(R.string.dialog_area_title);
		final ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
		// Entry i of area_city must hold the cities of entry i of area_province, separated by
		// commas; for example, "A,B,C" yields three rows.
		final String[] cities = context.getResources().getStringArray(R.array.area_city);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.area_province)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item = (String) parent.getItemAtPosition(position);
				// province stays set after the first tap, so every later tap reports a city.
				if (province == null) {
					province = item;
					tvTitle.setText(item);
					listView.setAdapter(new ArrayAdapter<String>(context,
							android.R.layout.simple_list_item_1, cities[position].split(",")));
				} else {
					dismiss();
					areaListener.onSelect(province, item);
				}
			}
		});
	}
}
