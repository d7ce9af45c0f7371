/*
 * Stores per-month traffic-saving figures in the t_savetraffic table, one row per title per month.
 * replaceMonth rewrites a whole month inside one transaction. hasMonth and queryByMonth read that
 * month back. Each method opens the database through BaseDbManager, uses the inherited database
 * field, and calls closeDatabase in its finally block, so no connection is held between calls.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.SavedTraffic;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.ResourceItem;

import java.util.ArrayList;
import java.util.List;

public class SaveTrafficDao extends BaseDbManager {

	private final String tableName = "t_savetraffic";

	public SaveTrafficDao(Context context) {
		super(context, "savetraffic", 2);
	}

	/**
	 * Replaces every row for the month with the given items. A null list returns without opening
	 * the database, so any existing rows for that month stay as they are.
	 */
	public void replaceMonth(List<ResourceItem> items, String month) {
		if(items == null) {
			return;
		}
		try {
			openWritable();
			database.beginTransaction();
			// Deleting first makes repeated calls for the same month replace rows rather than add
			// duplicates, since the inserts below never check for existing titles.
			database.delete(tableName, " month=? ", new String[] { month });
			
			// if items empty, insert four line data to record month
			if(items.size() == 0) {
				// The four placeholder rows all have before and after of 0. They make hasMonth
				// return true for the month, while queryByMonth filters them out.
				String[] titles = new String[] { "adblock", "image", "other", "text" };
				for(String title : titles) {
					ContentValues values = new ContentValues();
					values.put("title", title);
					values.put("month", month);
					values.put("before", 0);
					values.put("after", 0);
					database.insert(tableName, null, values);
				}
			} else {
				// insert one row per item
				for(ResourceItem item : items) {
					ContentValues values = new ContentValues();
					values.put("title", item.getTitle());
					values.put("month", month);
					values.put("before", item.getBefore());
					values.put("after", item.getAfter());
					database.insert(tableName, null, values);
				}
			}
			// This line is reached only when every insert ran without throwing. If an exception is
			// caught, endTransaction rolls back, so the delete is undone along with any partial
			// inserts.
			database.setTransactionSuccessful();
		
		} catch (Exception ex) {
			Logger.error("Exception:" + ex.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch(Exception e) {
				e.printStackTrace();
			}
			closeDatabase();
		}
	}
	
	
	
	/**
	 * Judge exist or not
	 * @param month month
	 * @return exist	true,  no exist		false
	 */
	public boolean hasMonth(String month) {
		Cursor cursor =  null;
		try {
			openReadable();
			cursor = database.query(tableName, new String[] { "_id", "title", "month", "before", "after" },
					" month = ? ", new String[] { month }, null, null, " _id desc ");
			// One matching row is enough, including the zero placeholders written by replaceMonth.
			// The finally block still closes the cursor and database after this return.
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			}
		} catch (Exception ex) {
			Logger.error("RecordDBManager.exist() error!!! ");
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return false;
	}
	
	
	/**
	 * query records by month
	 */
	public List<SavedTraffic> queryByMonth(String month) {
		Cursor cursor =  null;
		List<SavedTraffic> result = new ArrayList<SavedTraffic>();
		try {
			openReadable();
			// Sorting by before minus after lists the largest saving first. For example, 500/200
			// (saving 300) comes before 80/50 (saving 30).
			cursor = database.query(tableName, new String[] { "_id", "title", "month", "before", "after" },
					" month = ? ", new String[] { month }, null, null, " before - after desc ");

			while (cursor != null && cursor.moveToNext()) {
				// Keeps only rows where something was saved. Rows with equal or rising values,
				// such as the 0/0 placeholders, are dropped.
				if (cursor.getInt(3) > cursor.getInt(4)) {
					SavedTraffic record = new SavedTraffic();
					record.setId(cursor.getInt(0));
					record.setTitle(cursor.getString(1));
					record.setMonth(cursor.getString(2));
					record.setBefore(cursor.getInt(3));
					record.setAfter(cursor.getInt(4));
					result.add(record);
				}
			}
		} catch (Exception ex) {
			Logger.error("RecordDBManager.query(String month) error!!! ");
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return result;
	}
}
