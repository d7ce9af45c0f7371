/*
 * Keeps one record per app in t_app, holding names, version, uid and the initialtx and initialrx
 * counters. Updates, lookups and deletes are all matched by package name. Single-row writes go
 * through insert or update, and save picks between them by first asking exist. batchInsert
 * replaces the whole table, while batchUpdate rewrites matching rows. Reads map rows back through
 * fromCursor, which depends on the names in columns. Each public method opens the database, does
 * its work and closes it in a finally block; errors are logged and swallowed, so callers only see
 * a default result.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.App;
import com.bravidor.core.proto.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppDBManager extends BaseDbManager {
	
	private final String tableName = "t_app";
	
	private final String[] columns = {"id","name","packagename","versioncode","versionname","uid","initialtx","initialrx"};
	
	
	public AppDBManager(Context context) {
		// Passes a different name and version than the other managers here, which all pass
		// appQuality and 2.
		super(context,"db_speedy",8);
	}
	
	private ContentValues toValues(App app){
		ContentValues values = new ContentValues();
		values.put("name", app.getAppName());
		values.put("packagename", app.getPackageName());
		values.put("versioncode", app.getVersionCode());
		values.put("versionname", app.getVersionName());
		values.put("uid", app.getUid());
		values.put("initialtx", app.getInitialTx());
		values.put("initialrx", app.getInitialRx());
		return values;
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails without
	 * throwing. The id stays 0 when an exception is caught.
	 */
	public long insert(App app){
		long id = 0;
		try{
			openWritable();
			
			ContentValues values = toValues(app);
			id = database.insert(tableName, null, values);
		} catch (Exception e) {
			Logger.error("AppDBManager.insert() error! "+e.getMessage());
		} finally{
			closeDatabase();
		}
		return id;
	}
	
	public void update(App app){
		try{
			openWritable();
			
			ContentValues values = toValues(app);
			// Every row with this package name is overwritten, and toValues fills every column
			// except id, so all stored values except id are replaced by those on app.
			database.update(tableName, values, " packagename= ? ", new String[]{app.getPackageName()});
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase();
		}
	}
	
	/**
	 * exist and the write that follows each open and close the database on their own, with no
	 * transaction around the pair.
	 */
	public void save(App app){
		if(exist(app.getPackageName())){
			update(app);
		}else{
			insert(app);
		}
	}
	
	/**
	 * Replaces the whole table content with the given list.
	 */
	public boolean batchInsert(List<App> list){
		boolean result = false;
		try{
			openWritable();
			database.beginTransaction();
			// The delete runs inside the same transaction as the inserts, so a failure part way
			// through leaves the old rows in place once endTransaction rolls back.
			database.delete(tableName, null, null);
			for (App app : list) {
				ContentValues values = toValues(app);
				database.insert(tableName, null, values);
			}
			database.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			Logger.error("AppDBManager.batchInsert() error! "+e.getMessage());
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
	 * Apps whose package name has no row are skipped silently, because an update with no match
	 * changes nothing and inserts nothing.
	 */
	public void batchUpdate(List<App> list){
		try{
			openWritable();
			database.beginTransaction();
			for (App app : list) {
				ContentValues values = toValues(app);
				database.update(tableName, values, " packagename = ? ", new String[]{app.getPackageName()});
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("AppDBManager.batchUpdate() error! "+e.getMessage());
		}finally{
			try {
				database.endTransaction();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			closeDatabase();
		}
			
	}
	
	private App fromCursor(Cursor cursor){
		App app = new App();
		app.setId(cursor.getInt(cursor.getColumnIndex("id")));
		app.setAppName(cursor.getString(cursor.getColumnIndex("name")));
		app.setPackageName(cursor.getString(cursor.getColumnIndex("packagename")));
		app.setVersionCode(cursor.getInt(cursor.getColumnIndex("versioncode")));
		app.setVersionName(cursor.getString(cursor.getColumnIndex("versionname")));
		app.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
		app.setInitialTx(cursor.getLong(cursor.getColumnIndex("initialtx")));
		app.setInitialRx(cursor.getLong(cursor.getColumnIndex("initialrx")));
		return app;
	}
	
	/**
	 * The return inside try still runs the finally block, so the cursor and database are closed
	 * before the app is returned. Only the first matching row is used.
	 */
	public App query(String packagename){
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, " packagename = ? ", new String[]{packagename}, null, null, null);
			if(cursor == null || !cursor.moveToFirst()){
				return null;
			}
			return fromCursor(cursor);
		} catch (Exception e) {
			Logger.error("AppDBManager.query() error! "+e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return null;
	}
	
	public List<App> queryAll(){
		List<App> list = new ArrayList<App>();
		
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, null, null, null, null, " id desc ");
			while(cursor!=null && cursor.moveToNext()){
				App app = fromCursor(cursor);
				list.add(app);
			}
	   } catch (Exception e) {
			Logger.error("AppDBManager.queryAll() error! "+e.getMessage());
	   }finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}
	
	public boolean exist(String packagename){
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, " packagename = ? ", new String[]{packagename}, null, null, " id desc ");
			if(cursor!=null &&cursor.moveToFirst()){
				return true;
			}
		} catch (Exception e) {
			Logger.error("AppDBManager.exist() error! "+e.getMessage());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		
		return false;
	}
	
	public boolean delete(String packageName){
		boolean result = false;
		try {
			openWritable();
			int rows = database.delete(tableName, " packagename = ? ", new String[]{packageName});
			Logger.debug("delete: "+packageName+" rows : "+rows);
			result = true;
		} catch (Exception e) {
			Logger.error("AppDBManager.delete() error! "+e.getMessage());
		}finally{
			closeDatabase();
		}
		return result;
	}

}
