/*
 * Looks up UseDevice rows whose device_id matches any id in a comma-separated string and returns
 * them as a list. getAllDevice cleans the input with splitIds, builds one "?" per id and passes
 * the ids as bind arguments to a raw query. Each result row is then copied into a new UseDevice by
 * getDeviceFromArray, which matches column names to declared fields by reflection. The result is
 * null when the application helper is null or the query throws SQLException, and a possibly empty
 * list otherwise.
 */
package com.ixriren.healthcare.wjk.utils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.UseDevice;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
	
	public static List<UseDevice> getAllDevice(String idStr) {
		DbHelper<UseDevice> useDeviceDB;
		SqliteHelper dataHelper = BaseApplication.getBaseHelper();
		if (dataHelper!=null) {
			useDeviceDB = new DbHelper<UseDevice>(BaseApplication.getBaseHelper(), UseDevice.class);

			Dao<UseDevice, Integer> useDeviceDao=useDeviceDB.getDao();
			String[] idArgs = splitIds(idStr);
			StringBuilder placeholders = new StringBuilder();
			// The placeholder count must equal idArgs.length so each bind argument has a slot; for
			// three ids this builds "?,?,?".
			for (int i = 0; i < idArgs.length; i++) {
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}
			String rawWhereStr = "select * from UseDevice where device_id IN ( "+placeholders+")";
			L.e("SQL 语句:"+rawWhereStr);
			GenericRawResults<UseDevice> rawResults;
			try {
				// The mapper builds a fresh UseDevice for every row, so rows never share an
				// instance.
				rawResults = useDeviceDao.queryRaw(rawWhereStr, new RawRowMapper<UseDevice>() {

					@Override
					public UseDevice mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
						UseDevice device=new UseDevice();
						return getDeviceFromArray(device, columnNames, resultColumns);
					}
				}, idArgs);
				ArrayList<UseDevice> deviceList=new ArrayList<UseDevice>();
				for (UseDevice deviceInfo : rawResults) {
					deviceList.add(deviceInfo);
				}
				return deviceList;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
		return null;
	}

	/**
	 * Splits on commas, trims each part, strips one matching pair of single or double quotes and
	 * drops empty parts. For example " 'a1', \"b2\" ,,c3" yields a1, b2, c3, while a lone quote
	 * character is kept because it is shorter than two. Null input yields an empty array.
	 */
	private static String[] splitIds(String idStr) {
		List<String> ids = new ArrayList<String>();
		if (idStr != null) {
			for (String part : idStr.split(",")) {
				String id = part.trim();
				if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'"))
						|| (id.startsWith("\"") && id.endsWith("\"")))) {
					id = id.substring(1, id.length() - 1);
				}
				if (id.length() > 0) {
					ids.add(id);
				}
			}
		}
		return ids.toArray(new String[ids.size()]);
	}

	
	/**
	 * A column is copied only if it has the exact name of a field declared on UseDevice. Integer
	 * and Long fields get parsed numbers, and a null cell leaves them null. Every other field gets
	 * the raw text. No accessibility is changed, so any failure skips just that column: a missing
	 * field, non-numeric text, a field reflection may not write, or a type that rejects a String.
	 */
	private static UseDevice getDeviceFromArray(UseDevice device,String[] columnNames, String[] resultColumns) {
		for (int j = 0; j < columnNames.length; j++) {
			try {
				Field field = UseDevice.class.getDeclaredField(columnNames[j]);
				if (field.getType().getCanonicalName().equals(Integer.class.getCanonicalName())) {
					if (resultColumns[j] != null) {
						field.set(device, Integer.parseInt(resultColumns[j]));
					}else {
						field.set(device, resultColumns[j]);
					}
				} else if (field.getType().getCanonicalName().equals(Long.class.getCanonicalName())) {
					if (resultColumns[j] != null) {
						field.set(device, Long.parseLong(resultColumns[j]));
					}else{
						field.set(device, resultColumns[j]);
					}
				}else if (field.getType().getCanonicalName().equals(Integer.class.getCanonicalName())) {
					if (resultColumns[j] != null) {
						field.set(device, Integer.parseInt(resultColumns[j]));
					}else{
						field.set(device, resultColumns[j]);
					}
				}else {
					field.set(device, resultColumns[j]);
				}
			} catch (Exception e) {
				// 表中没有此字段时跳过
			}
		}
		return device;
	}
}
