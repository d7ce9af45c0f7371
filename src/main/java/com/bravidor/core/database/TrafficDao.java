/*
 * Records data-traffic usage in t_traffic, one row per date and appid, split into mobile (gprs)
 * and wifi, up and down. Access goes through the singleton from getInstance. saveBatch adds
 * incoming amounts onto today's row for each app, or inserts a new row. The query methods read
 * rows back by date: appid 0 rows through queryDayTraffic and queryMonthTraffic, and rows with
 * appid above 0 through queryAllAppTraffic. Every method opens the inherited database, then closes
 * it in finally.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.Traffic;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 流量保存
 * 
 */
public class TrafficDao extends BaseDbManager {

	/**
	 * Shared by all callers. The context passed on the first getInstance call is the only one ever
	 * used.
	 */
	private static TrafficDao instance;
	
	private final String tableName = "t_traffic";

	private final String[] columns = new String[] { 
			"id", 						//0
			"usedgprsuptraffic",		//1
			"usedgprsdowntraffic",		//2
			"usedwifiuptraffic",		//3
			"usedwifidowntraffic",		//4
			"date", 					//5
			"timetype",					//6
			"appid" };					//7

	private TrafficDao(Context context) {
		super(context, "db_speedy", 8);
	}
	
	/**
	 * Reads by position, so it depends on the order of the columns array. In saveBatch it is
	 * applied to a SELECT * cursor, so the table's own column order must match that array. Index 6
	 * is not read.
	 */
	private Traffic readTraffic(Cursor cursor) {
		Traffic traffic = new Traffic();
		traffic.setId(cursor.getInt(0));
		traffic.setUsedGprsUpTraffic(cursor.getLong(1));
		traffic.setUsedGprsDownTraffic(cursor.getLong(2));
		traffic.setUsedWifiUpTraffic(cursor.getLong(3));
		traffic.setUsedWifiDownTraffic(cursor.getLong(4));
		traffic.setDate(cursor.getInt(5));
		traffic.setAppId(cursor.getInt(7));
		return traffic;
	}
	
	public static TrafficDao getInstance(Context context) {
		if (instance == null) {
			instance = new TrafficDao(context);
		}
		return instance;
	}

	/**
	 * Leaves out id, so inserts let the database assign one and updates keep the row's existing
	 * id.
	 */
	private ContentValues toValues(Traffic traffic) {
		ContentValues values = new ContentValues();
		values.put("usedgprsuptraffic", traffic.getUsedGprsUpTraffic());
		values.put("usedgprsdowntraffic", traffic.getUsedGprsDownTraffic());
		values.put("usedwifiuptraffic", traffic.getUsedWifiUpTraffic());
		values.put("usedwifidowntraffic", traffic.getUsedWifiDownTraffic());
		values.put("date", traffic.getDate());
		values.put("appid", traffic.getAppId());
		return values;
	}

	public long insertTraffic(Traffic traffic) {
		try {
			openWritable();
			ContentValues values = toValues(traffic);
			return database.insert(tableName, null, values);
		} catch (Exception ex) {
			Logger.error("TrafficDBManager.insertInTransaction() error! " + ex.getMessage());
		} finally {
			closeDatabase();
		}
		// A caught exception makes this return 0, whereas a failed insert that does not throw
		// returns SQLite's -1.
		return 0l;
	}
	

	/**
	 * 查询每一天的流量
	 */
	public Traffic queryDayTraffic(String date) {
		
		Cursor cursor = null;
		Traffic traffic = null;
		try {
			openReadable();
			// Only the appid 0 row is considered. If no row matches, null is returned.
			cursor = database.query(tableName, columns, " date = ? AND appid = ? ",
					new String[] { date, "0" }, null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				traffic = readTraffic(cursor);
			}
		} catch (Exception ex) {
			Logger.error("TrafficDBManager.queryDayTraffic() error! " + ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return traffic;
	}

	/*
	 * 删除某个app的全部流量记录
	 */
	public void deleteByApp(int appId) {
		try {
			openWritable();
			database.delete(tableName, " appid = ? ",
					new String[] { appId + "" });
		} catch (Exception ex) {
			Logger.error("TrafficDBManager.delete(int appId) error! " + ex.getMessage());
		} finally {
			closeDatabase();
		}
	}

	/**
	 * 刷新数据库
	 */
	public synchronized void saveBatch(List<Traffic> data) {

		// A null list throws inside the try. The exception is printed and the transaction rolls
		// back with nothing written.
		try {
			openWritable();
			database.beginTransaction();
			for(Traffic traffic : data) {
				
				if(traffic == null) {
					continue;
				}
				
				// Matches on today's date from DateUtils, not on the incoming record's own date.
				// An app's amounts therefore accumulate in one row per day.
				Cursor cursor = database.rawQuery(
						" SELECT * FROM t_traffic WHERE date = ? AND appid = ? ", 
						new String[] { DateUtils.getToday(), traffic.getAppId()+"" });
				
				if(cursor != null && cursor.moveToFirst()) {   // existing record
					
					// Adds the incoming amounts onto the stored ones field by field. For example,
					// stored gprs up 100 plus incoming 30 is written back as 130.
					Traffic traffic_db = readTraffic(cursor);
					traffic_db.setUsedGprsUpTraffic(traffic.getUsedGprsUpTraffic() + traffic_db.getUsedGprsUpTraffic());
					traffic_db.setUsedGprsDownTraffic(traffic.getUsedGprsDownTraffic() + traffic_db.getUsedGprsDownTraffic());
					traffic_db.setUsedWifiUpTraffic(traffic.getUsedWifiUpTraffic() + traffic_db.getUsedWifiUpTraffic());
					traffic_db.setUsedWifiDownTraffic(traffic.getUsedWifiDownTraffic() + traffic_db.getUsedWifiDownTraffic());
					
					ContentValues values = toValues(traffic_db);
					database.update(tableName, values, " id = ? ", new String[] { traffic_db.getId() + "" });
				} else { 		// else insert new record
					ContentValues values = toValues(traffic);
					// With no row for today, the incoming record is stored using its own date and
					// amounts.
					database.insert(tableName, null, values);
				}
				
				if(cursor != null) {
					cursor.close();
				}
			}
			
			// If any statement throws, this is skipped and endTransaction discards the whole
			// batch.
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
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
	 * 查询一月内的每天流量数据
	 * 
	 * @param date 起始日期
	 */
	public List<Traffic> queryMonthTraffic(String date) {

		Cursor cursor = null;
		List<Traffic> data = new ArrayList<Traffic>();
		try {
			openReadable();
			// Returns every appid 0 row on or after the start date, ordered by id, which is
			// insertion order, not by date.
			cursor = database.query(tableName, columns, " date >= ? AND appid = ? ",
					new String[] { date, "0" }, null, null, " id asc ");

			while (cursor != null && cursor.moveToNext()) {
				Traffic traffic = readTraffic(cursor);
				data.add(traffic);
			}

		} catch (Exception ex) {
			Logger.error("TrafficDBManager.queryMonthUsedTraffic() error! "	+ ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}

		return data;
	}

	public void updateTraffic(Traffic traffic) {
		try {
			openWritable();
			ContentValues values = toValues(traffic);
			// The row is matched on the record's id, so a record never saved before changes
			// nothing.
			database.update(tableName, values, " id = ? ",
					new String[] { traffic.getId() + "" });
		} catch (Exception ex) {
			Logger.error("TrafficDBManager.update() error! " + ex.getMessage());
		} finally {
			closeDatabase();
		}
	}

	public List<Traffic> queryAllAppTraffic(String date) {

		List<Traffic> result = new ArrayList<Traffic>();
		Cursor cursor = null;
		try {
			openReadable();
			// Sums only the mobile (gprs) up and down columns per app for one date, excluding
			// appid 0. Apps are sorted by combined total, highest first.
			cursor = database
					.rawQuery(
							"select appid, sum(usedgprsuptraffic) as uptraffic, sum(usedgprsdowntraffic) as downtraffic from t_traffic where date = ? AND appid > ? group by appid order by uptraffic+downtraffic desc ",
							new String[] { date, "0" });

			while (cursor != null && cursor.moveToNext()) {

				final long uptraffic = cursor.getLong(cursor
						.getColumnIndex("uptraffic"));
				final long downtraffic = cursor.getLong(cursor
						.getColumnIndex("downtraffic"));
				// Apps whose gprs total is 0 are omitted. The wifi fields of the returned records
				// stay unset.
				if ((uptraffic + downtraffic) > 0) {
					Traffic traffic = new Traffic();
					traffic.setAppId(cursor.getInt(cursor
							.getColumnIndex("appid")));
					traffic.setUsedGprsUpTraffic(uptraffic);
					traffic.setUsedGprsDownTraffic(downtraffic);
					result.add(traffic);
				}
			}

		} catch (Exception ex) {
			Logger.error("TrafficDBManager.queryAllAppTraffic() error! "
					+ ex.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return result;
	}

	public void deleteByDate(String date) {
		try {
			openWritable();
			// Removes every row whose date compares below the given value, across all apps.
			database.delete(tableName, " date < ? ", new String[] { date });
		} catch (Exception ex) {
			Logger.error("TrafficDBManager.deleteByDate(String date) error! " + ex.getMessage());
		} finally {
			closeDatabase();
		}
	}
	
}
