/*
 * Keeps one star rating per package name in t_download of the db_download database. saveRating
 * updates the row if exists finds one and inserts one otherwise. getRating reads the rating back,
 * with 5 as the default when there is no row or the query fails.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.proto.Logger;

public class DownloadDbManager extends BaseDbManager {
	private final String tableName = "t_download";

	private final String[] columns = new String[] { "_id", "rating",
			"packagename" };

	public DownloadDbManager(Context context) {
		super(context, "db_download", 1);
	}

	private int readRating(Cursor cursor) {
		return cursor.getInt(cursor.getColumnIndex("rating"));
	}

	private ContentValues toContentValues(int rating, String pkg) {
		ContentValues values = new ContentValues();
		values.put("rating", rating);
		values.put("packagename", pkg);
		return values;
	}

	public void saveRating(int rating, String packageName) {
		try {
			// exists opens and closes its own connection, so it must finish before openWritable.
			// If it ran afterwards, its openReadable would wait about 10 s on the open writable
			// connection and then close it.
			if (exists(packageName)) {
				openWritable();
				ContentValues values = new ContentValues();
				values.put("rating", rating);
				database.update(tableName, values, " packagename = ? ",
						new String[] { packageName });
			} else {
				openWritable();
				ContentValues values = toContentValues(rating, packageName);
				database.insert(tableName, null, values);
			}
		} catch (Exception e) {
			Logger.error("insert() error! " + e.getMessage());
		} finally {
			closeDatabase();
		}

	}

	public boolean exists(String packageName) {
        Cursor cursor = null;
        try {
            openReadable();
            cursor = database.query(tableName, columns, " packagename = ? ",
                    new String[]{packageName}, null, null, null);
            // True as soon as one row matches; duplicate rows do not change the answer.
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.error("query() error! " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

    }

	public int getRating(String packageName){
        Cursor cursor = null;
        try {
            openReadable();
            cursor = database.query(tableName, columns, " packagename = ? ",
                    new String[]{packageName }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return readRating(cursor);
            } else {
                // A package with no row reads as 5, the same as a failed query.
                return 5;
            }
        } catch (Exception e) {
            Logger.error("query() error! " + e.getMessage());
            return 5;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

    }
}
