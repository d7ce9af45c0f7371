/*
 * Creates and upgrades the SQLite schemas for the table managers, choosing which tables to build
 * from the database name passed in. onCreate builds the full schema for that name through
 * createTables. onUpgrade applies only the steps needed to bring an older file with that name to
 * the current layout. Names without a matching branch get no tables.
 */
package com.bravidor.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
	private String databaseName;

	public DbOpenHelper(Context context, String dbName, int dbVersion) {
		super(context, dbName, null, dbVersion);
		databaseName = dbName;
	}

	private void createTables(SQLiteDatabase db) {
		// Every statement uses create table if not exists, so running it on a database that
		// already has these tables changes nothing.
		if (databaseName.equals("db_speedy")) {
			// 存储app基本信息
			db.execSQL("create table if not exists t_app( id integer primary key autoincrement, name varchar(50), packagename varchar(50), versioncode integer, versionname varchar(20), uid integer, initialtx integer, initialrx integer);");

			// 系统统计的流量数据
			db.execSQL("create table if not exists t_traffic( id integer primary key autoincrement, usedgprsuptraffic integer, usedgprsdowntraffic integer, usedwifiuptraffic integer, usedwifidowntraffic integer, date integer, timetype integer, appid integer);");

			// 流量管理使用的流量数据
			db.execSQL("create table if not exists t_appmanager( id integer primary key autoincrement, packagename varchar(50), useduptraffic integer, useddowntraffic integer, uptraffic integer, downtraffic integer, type integer, limited integer);");
		} else if (databaseName.equals("trafficsms")) {
			// 查询的流量
			db.execSQL("create table if not exists t_trafficsms( id integer primary key autoincrement, province varchar(50), city varchar(20), operator varchar(20), brand varchar(20), code varchar(20), telnum varchar(20));");
		} else if (databaseName.equals("appQuality")) {
			// 存储广告应用基本信息
			db.execSQL("create table if not exists t_ad( id integer primary key autoincrement, name varchar(50), packagename varchar(50), type integer);");

			// 存储app测评结果
			db.execSQL("create table if not exists t_appquality( id integer primary key autoincrement, packagename varchar(50), suggest integer, installnum integer, uninstallnum integer, hasad integer, lastlaunchtime integer, limitgprsnum integer, evaluate integer, harm varchar(100), level integer, uploadtime integer);");

			// 存储游览器
			db.execSQL("create table if not exists t_explorer( id integer primary key autoincrement, name varchar(50), packagename varchar(50));");

			// 存储app的摘要信息
			db.execSQL("create table if not exists t_appinfo( id integer primary key autoincrement, name varchar(50), packagename varchar(50), md5 varchar(40), signature varchar(40));");
		}else if(databaseName.equals("user")){
			//t_user
			db.execSQL("create table if not exists t_user( _id integer primary key autoincrement, host varchar(50) , port varchar(50) , token varchar(50) );");
		}else if(databaseName.equals("savetraffic")){
			//t_savetraffic
			db.execSQL("create table if not exists t_savetraffic( _id integer primary key autoincrement, before integer , after integer , month varchar(50), title varchar(50));");

		}else if(databaseName.endsWith("db_download")){
			// This branch matches any name ending in db_download, not only that exact name.
			db.execSQL("create table if not exists t_download( _id integer primary key autoincrement, rating integer , packagename varchar(50));");
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Exceptions are swallowed here, so onUpgrade returns normally and SQLiteOpenHelper still
		// records the new version even when a statement failed.
		try {
			// == compares references, so this holds only when the name is the same String instance
			// as the literal, for example an interned literal passed by a caller. The other
			// branches compare contents with equals.
			if (oldVersion < 2 && databaseName == "savetraffic") {
				db.execSQL("DROP TABLE IF EXISTS t_savetraffic");
				db.execSQL("create table if not exists t_savetraffic( _id integer primary key autoincrement, before integer , after integer , month varchar(50), title varchar(50));");
			} else if (databaseName.equals("db_speedy")) {
				// For db_speedy: from version 6 or lower, t_appmanager is created with limited
				// already in it; from 7, only the column is added; from 8 on, nothing runs.
				if (oldVersion < 7) {// 之前没有这个表
					db.execSQL("DROP TABLE IF EXISTS t_appquality");
					db.execSQL("create table if not exists t_appmanager( id integer primary key autoincrement, packagename varchar(50), useduptraffic integer, useddowntraffic integer, uptraffic integer, downtraffic integer, type integer, limited integer);");
				}
				if (oldVersion == 7) {// 之前有这个表, 但是少limited这一列
					db.execSQL("alter table t_appmanager add 'limited' integer");
				}
			} else if (oldVersion < 2 && databaseName.equals("appQuality")) {
				// 存储app的摘要信息
				db.execSQL("create table if not exists t_appinfo( id integer primary key autoincrement, name varchar(50), packagename varchar(50), md5 varchar(40), signature varchar(40));");
			}
		} catch (Exception e) {
             e.printStackTrace();
		}
	}

}
