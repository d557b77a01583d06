/*
 * Stores uric-acid meter results in the ua table as UaData and reads them back, either one row by
 * the id column or all rows by descending stored time. Both reads use the same 12-column
 * positional mapping: _id goes to setSerialNumber and the id column to setServerId. insert binds
 * the matching getters in the same order, so changing one column list means changing all three.
 * Insert batches belong between beginTransaction and commitTransaction, and deleteAll clears the
 * table at once.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.ua.UaData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 尿酸仪数据库的操作类
 */
public final class UaDao {

    private SQLiteDatabase database;

    public UaDao(Context context) {
        database = DatabaseManager.getDatabase(context);
    }

    /**
     * 打开数据库：连接在构造时已由 DatabaseManager 打开，各表共用
     */
    public final void open() {
    }

    /**
     * 关闭：共用的连接由 DatabaseManager 管理，此处不关闭
     */
    public final void close() {
    }

    /**
     * 根据id查询尿酸仪的数据
     */
    public final UaData findById(String id) {
        UaData data = null;
        // Only the first row with this id is mapped; no match leaves the result null.
        Cursor cursor = database
                .rawQuery(
                        "select _id,res,time,week,upload,restype,id,commMode,fac,"
                                + "meaMode,realRec,productMode from " + "ua"
                                + " where id=?", new String[] { id });
        try {
            if (cursor.moveToNext()) {
                data = new UaData();
                data.setSerialNumber(cursor.getInt(0));
                data.setResult(cursor.getString(1));
                data.setMeasureTime(cursor.getString(2));
                data.setWeekday(cursor.getInt(3));
                data.setUploadState(cursor.getInt(4));
                data.setLevel(cursor.getInt(5));
                data.setServerId(cursor.getString(6));
                data.setMsgType(cursor.getInt(7));
                data.setFactory(cursor.getInt(8));
                data.setFacilityType(cursor.getInt(9));
                data.setVoiceType(cursor.getInt(10));
                data.setFacilityModel(cursor.getString(11));
            }
        } catch (Exception e) {
        } finally {
            // Exceptions while mapping are swallowed, so a partly filled UaData may be returned;
            // the cursor is closed regardless.
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 开启事务
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * 插入数据
     */
    public final void insert(UaData entity) {
        {
            // Eleven columns and eleven placeholders; _id is not set here. Only the measure time
            // is converted by DateUtils.toDbTime, and reads return the stored value through
            // getString without converting it back.
            String sql = "insert into ua (res,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = { entity.getResult(),
                    DateUtils.toDbTime(entity.getMeasureTime()),
                    entity.getWeekday(), entity.getUploadState(),
                    entity.getLevel(), entity.getServerId(),
                    Integer.valueOf(entity.getMsgType()),
                    Integer.valueOf(entity.getFactory()),
                    Integer.valueOf(entity.getFacilityType()),
                    Integer.valueOf(entity.getVoiceType()),
                    entity.getFacilityModel() };
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        // Needs a transaction opened by beginTransaction; setTransactionSuccessful then
        // endTransaction commits the inserts made since.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询数据
     */
    public final List findAll() {
        List<UaData> entitys = new ArrayList<UaData>();
        // select * returns the table's own column order, which the indices below assume matches
        // findById's explicit list, with _id at 0.
        String groupSql = "select * from " + "ua" + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            // An empty table gives an empty list, not null. An exception mid-loop is swallowed,
            // leaving the rows read so far.
            while (cursor.moveToNext()) {
                UaData uaData = new UaData();
                uaData.setSerialNumber(cursor.getInt(0));
                uaData.setResult(cursor.getString(1));
                uaData.setMeasureTime(cursor.getString(2));
                uaData.setWeekday(cursor.getInt(3));
                uaData.setUploadState(cursor.getInt(4));
                uaData.setLevel(cursor.getInt(5));
                uaData.setServerId(cursor.getString(6));
                uaData.setMsgType(cursor.getInt(7));
                uaData.setFactory(cursor.getInt(8));
                uaData.setFacilityType(cursor.getInt(9));
                uaData.setVoiceType(cursor.getInt(10));
                uaData.setFacilityModel(cursor.getString(11));
                entitys.add(uaData);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entitys;
    }

    /**
     * 清空数据
     */
    public final void deleteAll() {
        // Clears all rows at once unless the caller has a transaction open.
        database.execSQL("delete from " + "ua");
    }
}
