/*
 * Stores ECG cache rows in the ecgCache table through the shared writable database from
 * DatabaseManager. Inserts and deletes can be wrapped between beginTransaction and endTransaction.
 * getAllEcgCache rebuilds EcgCacheData objects by column position.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ecg.bean.EcgCacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：心电ECG缓存
 */
public final class EcgCacheDao {

	private SQLiteDatabase database;

	public EcgCacheDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * 开启事务
	 */
	public final void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * 插入心电缓存数据
	 * 
	 * @param cacheData
	 */
	public final void insertEcgCache(EcgCacheData cacheData) {
		String insql = "insert into ecgCache (userid,id,url,localpath,filename,result) values(?,?,?,?,?,?)";
		database.execSQL(insql, new Object[] { cacheData.getUserId(),
				cacheData.getId(), cacheData.getUrl(), cacheData.getLocalUrl(),
				cacheData.getFileName(), cacheData.getResult() });
	}

	/**
	 * 删除单个心电缓存
	 * 
	 * @param id
	 */
	public final void deleteEcgCacheById(String id) {
		// A null id deletes nothing. Otherwise every row with that id is removed, not just one.
		if (id != null) {
			database.delete(DbSchema.TABLE_ECG_CACHE, "id=?",
					new String[] { id });
		}
	}

	/**
	 * 关闭事务
	 */
	public final void endTransaction() {
		// Marks the transaction successful unconditionally, so everything run since
		// beginTransaction is committed. Without a prior beginTransaction,
		// setTransactionSuccessful throws IllegalStateException.
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * 查询缓存的所有心电
	 * 
	 * @return
	 */
	public final List getAllEcgCache() {
		List cacheList = new ArrayList();
		Cursor c = database.rawQuery("select * from ecgCache", null);
		try {
			// Positions 1 to 6 follow the ecgCache column order after _id. An exception mid-scan
			// is swallowed, and the rows read so far are returned.
			while (c.moveToNext()) {
				EcgCacheData cacheData = new EcgCacheData();
				cacheData.setUserId(c.getString(1));
				cacheData.setId(c.getString(2));
				cacheData.setUrl(c.getString(3));
				cacheData.setLocalUrl(c.getString(4));
				cacheData.setFileName(c.getString(5));
				cacheData.setResult(c.getString(6));
				cacheList.add(cacheData);
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}

		return cacheList;
	}

}
