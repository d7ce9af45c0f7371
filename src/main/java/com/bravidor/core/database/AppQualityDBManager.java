/*
 * Tracks per-app usage figures in t_appquality, such as install and uninstall counts, hasad, last
 * launch time and evaluation fields. save checks exist and then updates or inserts, and every
 * write made through toValues stamps uploadtime with the current clock. batchUpdateLaunchTime
 * touches only lastlaunchtime for a list of packages and leaves the other columns alone. Each
 * method opens the database, does its work and closes it in finally; exceptions are logged or
 * printed and never rethrown.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.AppQuality;
import com.bravidor.core.proto.Logger;

import java.util.List;

/**
 * App使用习惯，包括安装，卸载等情况;
 *
 */
public class AppQualityDBManager extends BaseDbManager {
	
	private final String tableName = "t_appquality";
	
	private final String[] columns = {"id","packagename","suggest","installnum","uninstallnum","hasad","lastlaunchtime", "limitgprsnum","evaluate","harm","level", "uploadtime"};
	
	
	public AppQualityDBManager(Context context) {
		super(context,"appQuality",2);
	}
	
	private ContentValues toValues(AppQuality appQuality){
		ContentValues values = new ContentValues();
		values.put("packagename", appQuality.getPackageName());
		values.put("suggest", appQuality.getSuggest());
		values.put("installnum", appQuality.getInstallNum());
		values.put("uninstallnum", appQuality.getUninstallNum());
		values.put("hasad", appQuality.getHasad());
		values.put("lastlaunchtime", appQuality.getLastlaunchtime());
		values.put("limitgprsnum", appQuality.getLimitGprsNum());
		values.put("evaluate", appQuality.getEvaluate());
		values.put("harm", appQuality.getHarm());
		values.put("level", appQuality.getLevel());
		// Taken from the clock rather than from appQuality, so any insert or update overwrites
		// uploadtime with the time of the write, in epoch milliseconds.
		values.put("uploadtime", System.currentTimeMillis());
		return values;
	}

	public long insert(AppQuality appQuality){
		long id = 0;
		try{
			openWritable();
			ContentValues values = toValues(appQuality);
			id = database.insert(tableName, null, values);
		} catch (Exception e) {
			Logger.error("AppQualityDBManager.insert() error! "+e.getMessage());
		} finally{
			closeDatabase();
		}
		return id;
	}
	
	/**
	 * True when t_appquality has rows.
	 */
	public boolean hasTable(){
		return !isTableEmpty(tableName);
	}
	
	
	public boolean exist(String packagename){
		Cursor cursor = null;
		try {
			openReadable();
			// No ordering is needed, since only the presence of a row is tested.
			cursor = database.query(tableName, columns, " packagename = ? ", new String[]{packagename}, null, null, null);
			if(cursor == null || !cursor.moveToFirst()){
				return false;
			}
			return true;
		} catch (Exception e) {
			Logger.error("AppQualityDBManager.exist() error! "+e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return false;
	}
	
	/**
	 * Appends every entry without checking exist, all inside one transaction that rolls back if an
	 * exception is thrown first.
	 */
	public boolean batchInsert(List<AppQuality> list){
		boolean result = false;
		try{
			openWritable();
			database.beginTransaction();
			for (AppQuality ai : list) {
				ContentValues values = toValues(ai);
				database.insert(tableName, null, values);
			}
			database.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			Logger.error("AppQualityDBManager.batchInsert() error! "+e.getMessage());
		}finally{
			try {
				database.endTransaction();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			closeDatabase();
		}
		return result;
	}
	
	
	/**
	 * Only new rows get lastlaunchtime set to now. An existing row takes whatever lastlaunchtime
	 * the passed object carries, through update.
	 */
	public void save(AppQuality appQuality){
		if(exist(appQuality.getPackageName())){
			update(appQuality);
		}else{
			appQuality.setLastlaunchtime(System.currentTimeMillis());
			insert(appQuality);
		}
	}
	
	public void update(AppQuality appQuality){
		try{
			openWritable();
			ContentValues values = toValues(appQuality);
			database.update(tableName, values, " packagename = ? ", new String[]{appQuality.getPackageName()});
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase();
		}
	}
	
	/**
	 * The clock is read once per package, so rows updated in one call may differ slightly.
	 * Packages with no row match nothing and are skipped.
	 */
	public void batchUpdateLaunchTime(List<String> packages){
		try{
			openWritable();
			database.beginTransaction();
			for (String pkg : packages) {
				ContentValues values = new ContentValues();
				values.put("lastlaunchtime", System.currentTimeMillis());
				database.update(tableName, values, " packagename = ? ", new String[]{pkg});
			}
			database.setTransactionSuccessful();
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				database.endTransaction();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			closeDatabase();
		}
	}
	
	
	/**
	 * The result only says the delete did not throw; it is true even when no row matched.
	 */
	public boolean delete(String packageName){
		boolean result = false;
		try {
			openWritable();
			database.delete(tableName, " packagename = ? ", new String[]{packageName});
			result = true;
		} catch (Exception e) {
			Logger.error("AppQualityDBManager.delete() error! "+e.getMessage());
		}finally{
			closeDatabase();
		}
		return result;
	}

}
