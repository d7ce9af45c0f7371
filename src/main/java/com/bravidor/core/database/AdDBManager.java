/*
 * Stores ad records in the t_ad table and reads them back split by the type column: getPestAds
 * returns rows with type 1 and getExplorerAds rows with type 2, each newest id first. Both read
 * paths keep their result in a static list shared by every instance. batchInsert clears both
 * lists, so the next read goes back to the table. Every method opens the database through the base
 * class and closes it again before returning.
 */
package com.bravidor.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bravidor.core.model.Ad;
import com.bravidor.core.proto.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdDBManager extends BaseDbManager {
	
	private final String tableName = "t_ad";
	
	private final String[] columns = {"id","name","packagename","type"};
	
	/**
	 * Shared by all instances. Only a non-empty list counts as a hit, so an empty result is
	 * queried again on every call.
	 */
	private static List<Ad> pestCache = null;
	
	private static List<Ad> explorerCache = null;
	
	public AdDBManager(Context context) {
		super(context,"appQuality",2);
	}
	
	private ContentValues toValues(Ad ad){
		ContentValues values = new ContentValues();
		values.put("name", ad.getName());
		values.put("packagename", ad.getPackageName());
		values.put("type", ad.getType());
		return values;
	}
	
	/**
	 * Appends rows without clearing the table first. If an exception is thrown before
	 * setTransactionSuccessful, endTransaction rolls back every insert made in this call.
	 */
	public void batchInsert(List<Ad> list){
		
		try{
			openWritable();
			database.beginTransaction();
			for (Ad ad : list) {
				ContentValues values = toValues(ad);
				database.insert(tableName, null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("batchInsert() error! "+e.getMessage());
		}finally{
			// Kept in its own try because endTransaction can throw when no transaction was begun,
			// for example when openWritable failed.
			try {
				database.endTransaction();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			
			closeDatabase();
		}
		
		// invalidate both caches so the next read reloads from the table
		pestCache = null;
		explorerCache = null;
	}
	
	
	private Ad fromCursor(Cursor cursor){
		Ad ad = new Ad();
		ad.setId(cursor.getInt(cursor.getColumnIndex("id")));
		ad.setName(cursor.getString(cursor.getColumnIndex("name")));
		ad.setPackageName(cursor.getString(cursor.getColumnIndex("packagename")));
		ad.setType(cursor.getInt(cursor.getColumnIndex("type")));
		return ad;
	}
	
	
	public boolean hasTable(){
		return !isTableEmpty(tableName);
	}
	
	public List<Ad> getPestAds(){
		if(null != pestCache && pestCache.size() >0){
			return pestCache;
		}
		// The new list is stored in the cache before the query runs, so a failed query leaves an
		// empty cache, and the next call tries the query again.
		pestCache = new ArrayList<Ad>();
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, " type = ? ", new String[]{"1"}, null, null, " id desc ");
			while(cursor!=null && cursor.moveToNext()){
				Ad ad = fromCursor(cursor);
				pestCache.add(ad);
			}
		} catch (Exception e) {
			Logger.error("query() error! "+e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return pestCache;
	}
	
	public List<Ad> getExplorerAds(){
		if(null != explorerCache && explorerCache.size() >0){
			return explorerCache;
		}
		explorerCache = new ArrayList<Ad>();
		Cursor cursor = null;
		try {
			openReadable();
			cursor = database.query(tableName, columns, " type = ? ", new String[]{"2"}, null, null, " id desc ");
			while(cursor!=null && cursor.moveToNext()){
				Ad ad = fromCursor(cursor);
				explorerCache.add(ad);
			}
		} catch (Exception e) {
			Logger.error("query() error! "+e.getMessage());
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			closeDatabase();
		}
		return explorerCache;
	}

}
