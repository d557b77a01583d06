/*
 * Saves and reads ECG results in the ecg table through the shared DatabaseManager connection.
 * insertEcg writes all 28 columns after _id, passing ResultTimes through DateUtils.toDbTime. Both
 * query methods fill only the diagnostic and file fields of EcgData, and updateNetPath later
 * rewrites NetPath on matching rows.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ecg.EcgData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：ECG数据库操作
 */
public final class EcgDao {

	private SQLiteDatabase database;

	public EcgDao(Context context) {
		database = DatabaseManager.getDatabase(context);
	}

	/**
	 * 开启事务
	 */
	public final void beginTransaction() {
		database.beginTransaction();
	}

	/**
	 * 插入心电数据
	 * 
	 * @param ecgData
	 */
	public final void insertEcg(EcgData ecgData) {
		String insql = "insert into ecg (ResultCode,HeartRate,PwaveT,QRSwaveT,PwaveAxis,RwaveAxis,TwaveAxis,PR,QT,QTc,RV5,SV1,RV6,SV2,DGSResult,NormalECG,ResultImagePath,NetPath,ResultTimes,filename,week,upload,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The 28 placeholders and 28 values pair up by position with the column list in insql, so
		// a new column must be added to both in the same order.
		database.execSQL(insql, new Object[] { ecgData.getResultCode(),
				ecgData.getHeartRate(), ecgData.getPwaveT(),
				ecgData.getQRSwaveT(), ecgData.getPwaveAxis(),
				ecgData.getRwaveAxis(), ecgData.getTwaveAxis(),
				ecgData.getPR(), ecgData.getQT(), ecgData.getQTc(),
				ecgData.getRV5(), ecgData.getSV1(), ecgData.getRV6(),
				ecgData.getSV2(), ecgData.getDGSResult(),
				ecgData.getNormalECG(), ecgData.getResultImagePath(),
				ecgData.getNetPath(), DateUtils.toDbTime(ecgData.getResultTimes()), ecgData.getFileName(),
				ecgData.getWeek(), ecgData.getUpLoad(),ecgData.getId(),ecgData.getCommMode(),ecgData.getFac(),ecgData.getMeaMode(),
				ecgData.getRealRec(),ecgData.getProductMode() });
	}

	/**
	 * 关闭事务
	 */
	public final void endTransaction() {
		// As in EcgCacheDao, this always commits and offers no rollback path. A caller that hits
		// an error between the two calls still commits the earlier statements if it reaches
		// endTransaction.
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * 查询单个心电数据
	 * 
	 * @param id
	 * @return
	 */
	public final EcgData findEcgById(String id) {
		EcgData ecgData = null;
		String sql = "select _id,DGSResult,NormalECG,ResultImagePath,NetPath,ResultTimes,filename"
				+ " from ecg where id=?";
		Cursor c = database.rawQuery(sql, new String[] { id });
		try {
			// Only the first matching row is used because of the break below, and with no match
			// null is returned. An exception is swallowed, and whatever object was built by then
			// is returned.
			while (c.moveToNext()) {

				ecgData = new EcgData();
				// column indexes follow the select list above
				ecgData.setDGSResult(c.getString(1));
				ecgData.setNormalECG(c.getString(2));
				ecgData.setResultImagePath(c.getString(3));
				ecgData.setNetPath(c.getString(4));
				// Stores the raw string from the column; no reverse of DateUtils.toDbTime is
				// applied here.
				ecgData.setResultTimes(c.getString(5));
				ecgData.setFileName(c.getString(6));
				break;
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
		}
		return ecgData;

	}

	/**
	 * 更新个人心电数据
	 * 
	 * @param ecgData
	 */
	public final void updateNetPath(EcgData ecgData) {
		String upsql = "update ecg set NetPath=? where id=?";
		// Every row whose id matches is updated; nothing changes if no row has that id.
		database.execSQL(upsql, new Object[] { ecgData.getNetPath(), ecgData.getId() });
	}

	/**
	 * 查询所有的心电
	 * 
	 * @return
	 */
	public final List getAllEcg() {
		List ecgList = new ArrayList();
		// Rows come newest first by ResultTimes. select * also fetches _id and columns 1 to 14,
		// but they are not copied into EcgData.
		Cursor c = database.rawQuery("select * from ecg order by ResultTimes desc",
				null);
		try {
			while (c.moveToNext()) {
				EcgData ecgData = new EcgData();
				ecgData.setDGSResult(c.getString(15));
				ecgData.setNormalECG(c.getString(16));
				ecgData.setResultImagePath(c.getString(17));
				ecgData.setNetPath(c.getString(18));
				ecgData.setResultTimes(c.getString(19));
				ecgData.setFileName(c.getString(20));
				ecgList.add(ecgData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}

		return ecgList;
	}

	/**
	 * 删除所有心电数据
	 */
	public final void deleteAllEcg() {
		// Clears only the ecg table; ecgCache rows stay.
		database.execSQL("delete from ecg");
	}

}
