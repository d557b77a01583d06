/*
 * Persists human scale measurements in the humanscale table as HumanData. findById reads one row
 * by its id column, findAll lists all rows by descending stored time, insert writes one row and
 * deleteAll empties the table. Both reads use the same 13-column positional mapping: _id goes to
 * setRecordId and the id column to setServerId. Index order must therefore stay in step with the
 * insert column list. Insert batches belong between beginTransaction and commitTransaction.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 人体秤记录表数据库操作
 */
public final class HumanScaleDao {

    private SQLiteDatabase database;

    public HumanScaleDao(Context context) {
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
     * 根据id查询人体秤的记录
     */
    public final HumanData findById(String id) {
        HumanData data = null;
        // The lookup is on id, the value insert takes from getServerId, not on _id. With no match,
        // null is returned. When several rows share the id, only the first row the cursor yields
        // is used.
        Cursor cursor = database.rawQuery(
                "select _id,weight,bmi,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode from "
                        + "humanscale" + " where id=?", new String[] { id });
        try {
            if (cursor.moveToNext()) {
                data = new HumanData();
                data.setRecordId(cursor.getInt(0));
                data.setWeight(cursor.getString(1));
                data.setBmi(cursor.getString(2));
                data.setTime(cursor.getString(3));
                data.setWeekday(cursor.getInt(4));
                data.setUploadState(cursor.getInt(5));
                data.setBmiLevel(cursor.getInt(6));
                data.setServerId(cursor.getString(7));
                data.setMsgType(cursor.getInt(8));
                data.setFactory(cursor.getInt(9));
                data.setFacilityType(cursor.getInt(10));
                data.setVoiceType(cursor.getInt(11));
                data.setFacilityModel(cursor.getString(12));
            }
        } catch (Exception e) {
        } finally {
            // Exceptions while mapping are swallowed, so a partly filled object can be returned;
            // the cursor is closed either way.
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
     * 插入
     */
    public final void insert(HumanData entity) {
        {
            // Twelve columns and twelve placeholders; _id is not listed, so this insert never sets
            // it. Only time is converted by DateUtils.toDbTime. week, upload and restype receive
            // getWeekday, getUploadState and getBmiLevel.
            String sql = "insert into humanscale (weight,bmi,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = { entity.getWeight(), entity.getBmi(),
                    DateUtils.toDbTime(entity.getTime()), entity.getWeekday(),
                    entity.getUploadState(), entity.getBmiLevel(),
                    entity.getServerId(), entity.getMsgType(),
                    entity.getFactory(), entity.getFacilityType(),
                    entity.getVoiceType(), entity.getFacilityModel() };
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        // Must follow beginTransaction on this connection; setTransactionSuccessful then
        // endTransaction commits every insert made since.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询数据
     */
    public final List findAll() {
        List<HumanData> entitys = new ArrayList<HumanData>();
        // select * gives the table's declared column order, and the indices below assume it equals
        // findById's explicit list, with _id at 0.
        String groupSql = "select * from " + "humanscale"
                + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            // An empty table returns an empty list rather than null. An exception mid-loop is
            // swallowed, and the rows added so far are returned.
            while (cursor.moveToNext()) {
                HumanData humanScaleEntity = new HumanData();
                humanScaleEntity.setRecordId(cursor.getInt(0));
                humanScaleEntity.setWeight(cursor.getString(1));
                humanScaleEntity.setBmi(cursor.getString(2));
                humanScaleEntity.setTime(cursor.getString(3));
                humanScaleEntity.setWeekday(cursor.getInt(4));
                humanScaleEntity.setUploadState(cursor.getInt(5));
                humanScaleEntity.setBmiLevel(cursor.getInt(6));
                humanScaleEntity.setServerId(cursor.getString(7));
                humanScaleEntity.setMsgType(cursor.getInt(8));
                humanScaleEntity.setFactory(cursor.getInt(9));
                humanScaleEntity.setFacilityType(cursor.getInt(10));
                humanScaleEntity.setVoiceType(cursor.getInt(11));
                humanScaleEntity.setFacilityModel(cursor.getString(12));
                entitys.add(humanScaleEntity);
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
     * 删除数据
     */
    public final void deleteAll() {
        // Deletes every row in one statement. With no transaction open, it takes effect
        // immediately.
        database.execSQL("delete from " + "humanscale");
    }
}
