/*
 * Builds and migrates the schema at version 9. A new database gets every table in onCreate, while
 * onUpgrade replays steps from the old version onward by falling through the switch cases.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 管理数据库连接
 * 
 * 
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

	final DatabaseManager owner;

	public DatabaseOpenHelper(final DatabaseManager dbManager,
			final Context context) {
		// The 9 passed here is the version SQLiteOpenHelper compares against the file on disk. A
		// table added for existing installs needs this number raised and a matching step in
		// onUpgrade.
		super(context, DbSchema.DATABASE_NAME, null, 9);
		owner = dbManager;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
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
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// 数据库升级 版本逐级往上加，数字代表版本号。
		switch (oldVersion) {
		// With no break statements, each case runs its own statements and then every later case.
		// For example, an upgrade from 6 creates ecg and ecgCache, drops and recreates chol and
		// fatscale (losing their rows), re-issues ecgCache as a no-op thanks to IF NOT EXISTS,
		// then creates spo2h.
		case 1:
		case 5:
			db.execSQL(DbSchema.CREATE_TABLE_CHOL);
			db.execSQL(DbSchema.CREATE_TABLE_UA);
			db.execSQL(DbSchema.CREATE_TABLE_TPT);
		case 6:
			db.execSQL(DbSchema.CREATE_TABLE_ECG);
			db.execSQL(DbSchema.CREATE_TABLE_ECG_CACHE);

		case 7:
			db.execSQL(DatabaseManager.dropTableSql(DbSchema.TABLE_CHOL));
			db.execSQL(DatabaseManager.dropTableSql(DbSchema.TABLE_FATSCALE));
			db.execSQL(DbSchema.CREATE_TABLE_FATSCALE);
			db.execSQL(DbSchema.CREATE_TABLE_CHOL);
			db.execSQL(DbSchema.CREATE_TABLE_ECG_CACHE);
		case 8:
			db.execSQL(DbSchema.CREATE_TABLE_SPO2H);
			
		};
	}
}
