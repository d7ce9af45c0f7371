/*
 * Serves as the base for the table managers: each instance holds one SQLiteDatabase field, opened
 * from its DbOpenHelper before a statement and closed right after it. The synchronized open
 * methods first wait for any connection still open on this instance, so each operation works on a
 * connection it opened itself.
 */
package com.bravidor.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravidor.core.proto.Logger;

public class BaseDbManager {
	protected SQLiteDatabase database;
	protected DbOpenHelper openHelper;
	
	public BaseDbManager(Context ctx, String dbName, int dbVersion){
		openHelper = new DbOpenHelper(ctx,dbName,dbVersion);
	}
	
    protected synchronized void openWritable(){
    	try {
			long curr = 0l;
			// Polls every 5 ms. curr counts the sleeps, so after 2001 polls (curr 10005, about 10
			// s) the old connection is closed and the loop ends. closeDatabase is not
			// synchronized, so a close from another thread also ends the wait.
			while(null != database && database.isOpen()){
				if(curr > 10000L){
					database.close();
				}
				curr += 5;
				Thread.sleep(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	database = openHelper.getWritableDatabase();
    }
	
    protected synchronized void openReadable(){
    	try {
			long curr = 0l;
			while(null != database && database.isOpen()){
				if(curr > 10000L){
					database.close();
				}
				curr += 5;
				Thread.sleep(5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	database = openHelper.getReadableDatabase();
    }
    
    public synchronized boolean isTableEmpty(String tableName) {
        boolean empty = true;
        Cursor cursor = null;
        try {
            openReadable();
            // tableName goes straight into the SQL text, so it must be a plain table name; a
            // failed query also yields true.
            cursor = database.rawQuery("select * from " + tableName + " ", null);
            if(cursor != null && cursor.getCount() > 0){
                empty = false;
            }
        } catch (Exception e) {
            Logger.error("isNull() error! " + e.getMessage());
        } finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
        return empty;
    }
    
	public void closeDatabase(){
		if(database != null && database.isOpen()){
			try {
				database.close();
			} catch (Exception e) {
			}
		}
	}
}
