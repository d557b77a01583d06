/*
 * Hands out one shared SQLite database. A singleton that is built on first use wraps a
 * DatabaseOpenHelper. getDatabase opens the database for writing, which also runs that helper's
 * create or upgrade step. createTables re-runs the same thirteen CREATE statements as onCreate,
 * relies on IF NOT EXISTS, and swallows any failure.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 管理数据库连接
 * 
 * 
 */
public final class DatabaseManager {

	private static DatabaseManager instance;

	private DatabaseOpenHelper dbHelper;

	private DatabaseManager(final Context context) {
		dbHelper = new DatabaseOpenHelper(this, context);
	}

	/**
	 * Synchronized so two threads cannot both see a null instance and build two helpers. The
	 * Context from the first call is the only one ever handed to the helper.
	 */
	public static synchronized SQLiteDatabase getDatabase(Context context) {
		if (instance == null)
			instance = new DatabaseManager(context);

		return instance.dbHelper.getWritableDatabase();
	}

	public static String dropTableSql(String table) {
		String tableSql = " DROP TABLE IF EXISTS " + table;
		return tableSql;
	}

	public static void closeDatabase(SQLiteDatabase dbHelper) {
		try {

			dbHelper.close();
		} catch (Exception e) {
		}
		;
	}
	
	public static void createTables(Context context) {
		try {

			SQLiteDatabase db = getDatabase(context);
			db.execSQL(DbSchema.CREATE_TABLE_BP);
			db.execSQL(DbSchema.CREATE_TABLE_BS);
			db.execSQL(DbSchema.CREATE_TABLE_HUMANSCALE);
			db.execSQL(DbSchema.CREATE_TABLE_FATSCALE);
			db.execSQL(DbSchema.CREATE_TABLE_CHOL);
			db.execSQL(DbSchema.CREATE_TABLE_UA);
			db.execSQL(DbSchema.CREATE_TABLE_TPT);
			db.execSQL(DbSchema.CREATE_TABLE_ECG);
			db.execSQL(DbSchema.CREATE_TABLE_ACCOUNTLIST);
			db.execSQL(DbSchema.CREATE_TABLE_HEALTHINFO);
			db.execSQL(DbSchema.CREATE_TABLE_HEALTHCOLLECT);
			db.execSQL(DbSchema.CREATE_TABLE_ECG_CACHE);
			db.execSQL(DbSchema.CREATE_TABLE_SPO2H);
		} catch (Exception e) {
		}
		;
	}
}
