/*
 * Keeps traffic-query SMS settings in t_trafficsms, keyed by province, city, operator and brand,
 * each with a code and a telephone number. querySms reads one entry, updateSms changes the code
 * and number of a matching entry, and hasRecords reports whether the table holds any rows. Each
 * method opens the inherited database and closes it in finally.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.TrafficSms;
import com.bravidor.core.proto.Logger;

/**
 * 
 * @Description 流量查询短信保存
 * 
 */
public class TrafficSmsDao extends BaseDbManager {

	private final String tableName = "t_trafficsms";

	private final String[] columns = new String[] { 
			"id", 						// 0
			"province",					// 1
			"city",						// 2
			"operator",					// 3
			"brand",					// 4
			"code",						// 5
			"telnum" };					// 6

	public TrafficSmsDao(Context context) {
		super(context, "trafficsms", 1);
	}

	/**
	 * Looks columns up by name, so the result does not depend on the order of the columns array.
	 */
	private TrafficSms readSms(Cursor cursor) {
		TrafficSms trafficSms = new TrafficSms();
		trafficSms.setId(cursor.getInt(cursor.getColumnIndex("id")));
		trafficSms.setProvince(cursor.getString(cursor.getColumnIndex("province")));
		trafficSms.setCity(cursor.getString(cursor.getColumnIndex("city")));
		trafficSms.setOperator(cursor.getString(cursor.getColumnIndex("operator")));
		trafficSms.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
		trafficSms.setSmsCode(cursor.getString(cursor.getColumnIndex("code")));
		trafficSms.setTelnum(cursor.getString(cursor.getColumnIndex("telnum")));
		return trafficSms;
	}
	
	public TrafficSms querySms(String province, String city, String operator, String brand) {
		
		Cursor cursor = null;
		// Starts with an empty object, so the method never returns null. Callers get blank fields
		// when nothing matches or the query throws.
		TrafficSms trafficSms = new TrafficSms();
		try {
			openReadable();
			cursor = database.query(tableName, columns,
					" province = ? AND city = ? AND operator = ? AND brand = ? ",
					new String[]{province, city, operator, brand}, null, null, null);

			// If several rows share all four keys, only the first one returned is read.
			if (cursor != null && cursor.moveToFirst()) {
				trafficSms = readSms(cursor);
			}
		} catch (Exception ex) {
			Logger.error("query() error! " + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return trafficSms;
	}

	/**
	 * 刷新数据库
	 */
	public void updateSms(TrafficSms data) {
		try {
			openWritable();
			
			// Only code and telnum change. When no row matches all four keys, nothing is inserted,
			// so the entry must already exist.
			ContentValues values = new ContentValues();
			values.put("code", data.getSmsCode());
			values.put("telnum", data.getTelnum());
			database.update(tableName, values, " province = ? AND city = ? AND operator = ? AND brand = ? ",
					new String[] { data.getProvince(), data.getCity(), data.getOperator(), data.getBrand() });
			
		} catch (Exception ex) {
			Logger.error("update() error! " + ex.getMessage());
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 判断是否有数据
	 */
	public boolean hasRecords() {
		boolean hasRecord = false;
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, null, null, null, null, " id desc ");

			// Reads the row count instead of moving the cursor. Any single row makes this return
			// true.
			if (cursor != null && cursor.getCount() > 0) {
				hasRecord = true;
			}
		} catch (Exception ex) {
			Logger.error("isNull() error! " + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return hasRecord;
	}
}
