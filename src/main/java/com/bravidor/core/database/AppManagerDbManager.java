/*
 * Stores per-app traffic records in the t_appmanager table of the db_speedy database, and converts
 * between AppTraffic objects and rows. Every public method opens the connection inherited from
 * BaseDbManager, runs one statement or one transaction, and closes it in a finally block. Writes
 * go through toContentValues and reads through readAppTraffic, so the type mapping of 0 for THIRD
 * and 1 otherwise sits in those two places plus queryByType. Rows are matched by package name.
 * Errors are logged or printed and swallowed, so callers get an empty list, null or no change.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.model.AppType;
import com.bravidor.core.proto.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppManagerDbManager extends BaseDbManager {
	private final String tableName = "t_appmanager";
	private final String[] columns = { "id", "packagename", "useduptraffic",
			"useddowntraffic", "uptraffic", "downtraffic", "type", "limited" };

	public AppManagerDbManager(Context context) {
		// Version 8 is what makes DbOpenHelper.onUpgrade run its db_speedy steps on older files:
		// below 7 it creates t_appmanager, and at exactly 7 it adds the limited column.
		super(context, "db_speedy", 8);
	}

	public boolean isEmpty() {
		return super.isTableEmpty("t_appmanager");
	}

	private AppTraffic readAppTraffic(Cursor cursor) {
		AppTraffic appTraffic = new AppTraffic();
		try {
			appTraffic.setPackageName(cursor.getString(cursor
					.getColumnIndex("packagename")));
			appTraffic.setUsedUpTraffic(cursor.getLong(cursor
					.getColumnIndex("useduptraffic")));
			appTraffic.setUsedDownTraffic(cursor.getLong(cursor
					.getColumnIndex("useddowntraffic")));
			appTraffic.setUpTraffic(cursor.getLong(cursor
					.getColumnIndex("uptraffic")));
			appTraffic.setDownTraffic(cursor.getLong(cursor
					.getColumnIndex("downtraffic")));
			// Any stored type other than 0 reads back as SYSTEM, so 1 and 2 both give SYSTEM.
			appTraffic.setType(cursor.getInt(cursor.getColumnIndex("type")) == 0 ? AppType.THIRD
					: AppType.SYSTEM);
			// The inner try keeps the fields already set if limited cannot be read, and the outer
			// catch returns a partly filled AppTraffic instead of throwing.
			try {
				appTraffic.setHaslimited(cursor.getInt(cursor
						.getColumnIndex("limited")) == 1 ? true : false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return appTraffic;
	}

	/**
	 * The limited column is never written here, so insert leaves it unset and update keeps its
	 * current value; only updateLimited changes it.
	 */
	private ContentValues toContentValues(AppTraffic traffic) {
		ContentValues values = new ContentValues();
		values.put("packagename", traffic.getPackageName());
		values.put("useduptraffic", traffic.getUsedUpTraffic());
		values.put("useddowntraffic", traffic.getUsedDownTraffic());
		values.put("uptraffic", traffic.getUpTraffic());
		values.put("downtraffic", traffic.getDownTraffic());
		// Written as 0 for THIRD and 1 for everything else, which matches readAppTraffic and
		// queryByType.
		values.put("type",
				traffic.getType() == AppType.THIRD ? 0 : 1);
		return values;
	}

	public void insert(AppTraffic traffic) {
		try {
			openWritable();
			ContentValues values = toContentValues(traffic);
			// Nothing checks for an existing row, so inserting the same package twice gives two
			// rows, and findByPackageName then returns the one with the higher id.
			database.insert("t_appmanager", null, values);
		} catch (Exception e) {
			Logger.error("AppDBManager.insert() error! " + e.getMessage());
		} finally {
			closeDatabase();
		}
	}

	public void update(AppTraffic traffic) {
		try {
			openWritable();
			ContentValues values = toContentValues(traffic);
			// Updates every row with this package name; if none exists, nothing is written and no
			// row is added.
			database.update("t_appmanager", values, " packagename= ? ",
					new String[] { traffic.getPackageName() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	/**
	 * val is stored as given. queryLimitedPackageNames and readAppTraffic only treat 1 as limited.
	 */
	public void updateLimited(String pkg, int val) {
		try {
			openWritable();
			ContentValues values = new ContentValues();
			values.put("limited", val);
			database.update("t_appmanager", values, " packagename= ? ",
					new String[] { pkg });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public boolean deleteByPackageName(String packageName) {
		boolean res = false;
		try {
			openWritable();
			int r = database.delete("t_appmanager", " packagename = ? ",
					new String[] { packageName });
			Logger.debug("delete: " + packageName + " rows : " + r);
			// res becomes true once delete runs without throwing, even when no row matched and r
			// is 0.
			res = true;
		} catch (Exception e) {
			Logger.error("AppDBManager.delete() error! " + e.getMessage());
		} finally {
			closeDatabase();
		}
		return res;
	}

	public void batchInsert(List list) {
		try {
			openWritable();
			// All inserts share one transaction, so an exception before setTransactionSuccessful,
			// such as a list item that is not an AppTraffic, makes endTransaction roll back the
			// whole batch.
			database.beginTransaction();
			for (Object item : list) {
				AppTraffic traffic = (AppTraffic) item;
				ContentValues values = toContentValues(traffic);
				database.insert("t_appmanager", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.batchInsert() error! "
					+ e.getMessage());
		} finally {
			// endTransaction has its own try so that a failure there, such as when no transaction
			// was begun, still lets closeDatabase run.
			try {
				database.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			closeDatabase();
		}
	}

	public void batchUpdate(List list) {
		try {
			openWritable();
			// Same single-transaction rule as batchInsert; items whose package has no row change
			// nothing.
			database.beginTransaction();
			for (Object item : list) {
				AppTraffic traffic = (AppTraffic) item;
				ContentValues values = toContentValues(traffic);
				database.update("t_appmanager", values, " packagename = ? ",
						new String[] { traffic.getPackageName() });
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.batchUpdate() error! "
					+ e.getMessage());
		} finally {
			try {
				database.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			closeDatabase();
		}
	}

	public List queryAll() {
		List list = new ArrayList();
		Cursor cursor = null;
		try {
			openReadable();
			// Sorted by total used traffic, largest first: a row with 100 up and 50 down (150)
			// comes before one with 30 up and 100 down (130).
			cursor = database.query("t_appmanager", columns,
					null, null, null, null,
					" useduptraffic + useddowntraffic desc ");
			while (cursor != null && cursor.moveToNext()) {
				list.add(readAppTraffic(cursor));
			}
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.queryAll() error! "
					+ e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}

	/**
	 * Returns null both when no row matches and when the query fails; with duplicate rows, the id
	 * desc order picks the latest inserted one.
	 */
	public AppTraffic findByPackageName(String packageName) {
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query("t_appmanager", columns,
					" packagename = ? ", new String[] { packageName }, null,
					null, " id desc ");
			if (cursor != null && cursor.moveToFirst()) {
				return readAppTraffic(cursor);
			} else {
				return null;
			}
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.exist() error! " + e.getMessage());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
	}

	/**
	 * 查询所有的限制app的包名
	 */
	public List queryLimitedPackageNames() {
		List res = new ArrayList();
		Cursor cursor = null;
		try {
			openReadable();
			// Matches only rows whose limited value is exactly 1; rows with a null package name
			// are skipped.
			cursor = database.query("t_appmanager", columns,
					"limited = ? ", new String[] { "1" }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String s = cursor.getString(cursor.getColumnIndex("packagename"));
				if (null != s) {
					res.add(s);
				}
			}
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.queryAll() error! "
					+ e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return res;
	}

	public List queryByType(AppType type) {
		Cursor cursor = null;
		List list = new ArrayList();
		try {
			openReadable();
			// The filter uses the same mapping as toContentValues: THIRD becomes "0", and any
			// other value, including null, becomes "1".
			cursor = database.query("t_appmanager", columns,
					"type = ? ", new String[] { type == AppType.THIRD ? "0"
                                    : "1" }, null, null,
					" useduptraffic + useddowntraffic desc ");
			while (cursor != null && cursor.moveToNext()) {
				list.add(readAppTraffic(cursor));
			}
		} catch (Exception e) {
			Logger.error("AppManagerDBManager.queryAll() error! "
					+ e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}
}

/**
 * 保存在数据库中表 t_appmanager，用于记录每个app的流量情况
 */
