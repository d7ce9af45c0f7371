/*
 * Records per-app details in t_appinfo: name, package name, md5 and signature. save chooses
 * between update and insert by first checking exist on the package name, while batchInsert appends
 * a list inside one transaction. Reads go through fromCursor and return all rows newest id first.
 * Each call opens the database and closes it in finally, and exceptions are printed rather than
 * rethrown, so failures only show up as default return values.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录App详细信息
 *
 */
public class AppInfoDBManager extends BaseDbManager {
	
	private final String tableName = "t_appinfo";
	
	private final String[] columns = {"id","name","packagename","md5", "signature" };
	
	
	public AppInfoDBManager(Context context) {
		super(context,"appQuality",2);
	}
	
	private ContentValues toValues(AppInfo appInfo){
		ContentValues values = new ContentValues();
		values.put("name", appInfo.getAppName());
		values.put("packagename", appInfo.getPkgName());
		values.put("md5", appInfo.getMd5());
		values.put("signature", appInfo.getSignature());
		return values;
	}

	public long insert(AppInfo appInfo){
		long id = 0;
		try{
			openWritable();
			ContentValues values = toValues(appInfo);
			id = database.insert(tableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase();
		}
		return id;
	}
	
	public void update(AppInfo app){
		try{
			openWritable();
			ContentValues values = toValues(app);
			database.update(tableName, values, " packagename= ? ", new String[]{app.getPkgName()});
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase();
		}
	}
	
	public void save(AppInfo appInfo){
		// A null appInfo returns without touching the database. Otherwise exist and the chosen
		// write each open and close the database separately.
		if (appInfo != null) {
			if(exist(appInfo.getPkgName())){
				update(appInfo);
			}else{
				insert(appInfo);
			}
		}
	}
	
	/**
	 * Unlike save, rows are appended without checking exist. All inserts roll back together if an
	 * exception skips setTransactionSuccessful.
	 */
	public boolean batchInsert(List<AppInfo> list){
		boolean result = false;
		try{
			openWritable();
			database.beginTransaction();
			for (AppInfo ai : list) {
				ContentValues values = toValues(ai);
				database.insert(tableName, null, values);
			}
			database.setTransactionSuccessful();
			result = true;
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
		return result;
	}
	
	/**
	 * queryAll fetches the id column, but it is not copied onto the AppInfo.
	 */
	private AppInfo fromCursor(Cursor cursor){
		AppInfo app = new AppInfo();
		app.setAppName(cursor.getString(cursor.getColumnIndex("name")));
		app.setPkgName(cursor.getString(cursor.getColumnIndex("packagename")));
		app.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
		app.setSignature(cursor.getString(cursor.getColumnIndex("signature")));
		return app;
	}
	
	public List<AppInfo> queryAll(){
		List<AppInfo> list = new ArrayList<AppInfo>();
		
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, null, null, null, null, " id desc ");
			while(cursor!=null && cursor.moveToNext()){
				AppInfo app = fromCursor(cursor);
				list.add(app);
			}
	   } catch (Exception e) {
			e.printStackTrace();
	   }finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}
	
	/**
	 * Only whether the cursor has a first row matters, so the selected columns and ordering do not
	 * affect the result. A caught exception yields false.
	 */
	public boolean exist(String packagename){
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, " packagename = ? ", new String[]{packagename}, null, null, " id desc ");
			if(cursor!=null &&cursor.moveToFirst()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		
		return false;
	}
	
	/**
	 * Returns true whenever the delete call does not throw, including when no row matched.
	 */
	public boolean delete(String packageName){
		boolean result = false;
		try {
			openWritable();
			database.delete(tableName, " packagename = ? ", new String[]{packageName});
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
		return result;
	}

}
