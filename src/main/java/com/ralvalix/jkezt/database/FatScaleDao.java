/*
 * Reads and writes body-fat scale records in the fatscale table, using the SQLiteDatabase that
 * DatabaseManager supplies in the constructor. findById fetches one record by its id column, and
 * findAll returns all records sorted by descending stored time. Both fill FatData with the same
 * 31-column positional mapping, so a column's index, not its name, decides which setter receives
 * it. insert binds 30 values in a fixed order, and a batch is meant to run as beginTransaction,
 * any number of insert calls, then commitTransaction. deleteById and deleteAll run at once on the
 * same connection.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 脂肪称记录表数据库操作
 */
public final class FatScaleDao {

    /**
     * Assigned once in the constructor and never replaced, so every call on one instance shares
     * this connection and its transaction state.
     */
    private SQLiteDatabase database;

    public FatScaleDao(Context context) {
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
     * 根据数据ID查询该条数据
     */
    public final FatData findById(String id) {
        FatData data = null;
        Cursor cursor = database
                .rawQuery(
                        "select _id,weight,bodyAge,protein,"
                                + "score,bone,bodyfat,muscle,"
                                + "bodywater,visceralfat,bmr,bmi,"
                                + "time,week,upload,weighttype,"
                                + "proteintype,bodywatertype,bonetype,bodyfattype,"
                                + "muscletype,visfattype,bmrtype,bmitype,id,"
                                + "height,commMode,fac,meaMode,realRec,productMode"
                                + " from fatscale where id=?",
                        new String[] { id });
        try {
            // Only the first matching row is read. If several rows share an id, which comes first
            // is not fixed, because the query has no ORDER BY. With no match, data stays null and
            // null is returned.
            if (cursor.moveToNext()) {
                data = new FatData();
                // The mapping is positional, and setter names differ from column names: index 0
                // (_id) goes to setUserType, 2 (bodyAge) to setPhysicalAge, 13 (week) to setTier
                // and 24 (id) to setDtid. insert writes the matching getters into the same
                // columns, so a record reads back into the same fields.
                data.setUserType(cursor.getInt(0));
                data.setWeight(cursor.getString(1));
                data.setPhysicalAge(cursor.getString(2));
                data.setProtein(cursor.getString(3));
                data.setHealthScore(cursor.getString(4));
                data.setSkeleton(cursor.getString(5));
                data.setFat(cursor.getString(6));
                data.setMuscle(cursor.getString(7));
                data.setMoisture(cursor.getString(8));
                data.setVisceralFat(cursor.getString(9));
                data.setBmr(cursor.getString(10));
                data.setBmi(cursor.getString(11));
                data.setMeasureTime(cursor.getString(12));
                data.setTier(cursor.getInt(13));
                data.setSex(cursor.getInt(14));
                data.setBodyAge(cursor.getInt(15));
                data.setHeight(cursor.getInt(16));
                data.setDataSource(cursor.getInt(17));
                data.setUnit(cursor.getInt(18));
                data.setStatus(cursor.getInt(19));
                data.setMeasureType(cursor.getInt(20));
                data.setDeviceId(cursor.getInt(21));
                data.setMsgSource(cursor.getInt(22));
                data.setFlag(cursor.getInt(23));
                data.setDtid(cursor.getString(24));
                data.setAge(cursor.getString(25));
                data.setMsgType(cursor.getInt(26));
                data.setFactory(cursor.getInt(27));
                data.setFacilityType(cursor.getInt(28));
                data.setVoiceType(cursor.getInt(29));
                data.setFacilityModel(cursor.getString(30));
            }
        } catch (Exception e) {
        } finally {
            // The empty catch swallows any exception thrown while mapping, so the caller gets the
            // object as far as it was filled, or null. The cursor is closed in every case.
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
        // Starts a transaction on this connection; commitTransaction is the only method here that
        // ends it.
        database.beginTransaction();
    }

    /**
     * 插入数据
     */
    public final void insert(FatData entity) {
        {
            // The list has 30 columns and 30 placeholders, and bindArgs below must keep exactly
            // this order. _id is not listed, so this insert never sets it.
            String sql = "insert into fatscale (weight,bodyAge,protein,score,bone,bodyfat,muscle,bodywater,"
                    + "visceralfat,bmr,bmi,time,week,upload,weighttype,proteintype,bodywatertype,bonetype,"
                    + "bodyfattype,muscletype,visfattype,bmrtype,bmitype,id,height,commMode,"
                    + "fac,meaMode,realRec,productMode)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Only the measure time is transformed, by DateUtils.toDbTime; every other getter is
            // bound as returned. Reads hand back the stored time through getString without
            // converting it back. Example: getPhysicalAge lands in bodyAge and is read back at
            // index 2 into setPhysicalAge.
            Object[] bindArgs = { entity.getWeight(), entity.getPhysicalAge(), entity.getProtein(),
                    entity.getHealthScore(), entity.getSkeleton(), entity.getFat(),
                    entity.getMuscle(), entity.getMoisture(),
                    entity.getVisceralFat(), entity.getBmr(), entity.getBmi(),
                    DateUtils.toDbTime(entity.getMeasureTime()), entity.getTier(), entity.getSex(),
                    entity.getBodyAge(), entity.getHeight(), entity.getDataSource(), entity.getUnit(),
                    entity.getStatus(), entity.getMeasureType(), entity.getDeviceId(),
                    entity.getMsgSource(), entity.getFlag(), entity.getDtid(), entity.getAge(),
                    entity.getMsgType(), entity.getFactory(), entity.getFacilityType(),
                    entity.getVoiceType(), entity.getFacilityModel()};
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        // setTransactionSuccessful marks the open transaction for commit, and endTransaction then
        // commits it. Without a prior beginTransaction, the Android API throws
        // IllegalStateException here.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 根据数据ID删除记录
     */
    public final void deleteById(String id) {
        // Removes every row whose id equals the argument, whether that is none, one or several.
        database.execSQL("delete from " + "fatscale" + " where id=?", new Object[] { id });
    }

    /**
     * 获取脂肪称所有的记录，按时间倒序
     */
    public final List findAll() {
        List<FatData> entitys = new ArrayList<FatData>();
        // select * returns the table's own column order, so the indices below match findById only
        // if the table declares its columns in that same order.
        String groupSql = "select * from " + "fatscale" + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            // Each row becomes a new FatData, added in cursor order. An empty table yields an
            // empty list, never null. An exception mid-loop is swallowed, leaving the rows added
            // so far.
            while (cursor.moveToNext()) {
                FatData fatData = new FatData();
                fatData.setUserType(cursor.getInt(0));
                fatData.setWeight(cursor.getString(1));
                fatData.setPhysicalAge(cursor.getString(2));
                fatData.setProtein(cursor.getString(3));
                fatData.setHealthScore(cursor.getString(4));
                fatData.setSkeleton(cursor.getString(5));
                fatData.setFat(cursor.getString(6));
                fatData.setMuscle(cursor.getString(7));
                fatData.setMoisture(cursor.getString(8));
                fatData.setVisceralFat(cursor.getString(9));
                fatData.setBmr(cursor.getString(10));
                fatData.setBmi(cursor.getString(11));
                fatData.setMeasureTime(cursor.getString(12));
                fatData.setTier(cursor.getInt(13));
                fatData.setSex(cursor.getInt(14));
                fatData.setBodyAge(cursor.getInt(15));
                fatData.setHeight(cursor.getInt(16));
                fatData.setDataSource(cursor.getInt(17));
                fatData.setUnit(cursor.getInt(18));
                fatData.setStatus(cursor.getInt(19));
                fatData.setMeasureType(cursor.getInt(20));
                fatData.setDeviceId(cursor.getInt(21));
                fatData.setMsgSource(cursor.getInt(22));
                fatData.setFlag(cursor.getInt(23));
                fatData.setDtid(cursor.getString(24));
                fatData.setAge(cursor.getString(25));
                fatData.setMsgType(cursor.getInt(26));
                fatData.setFactory(cursor.getInt(27));
                fatData.setFacilityType(cursor.getInt(28));
                fatData.setVoiceType(cursor.getInt(29));
                fatData.setFacilityModel(cursor.getString(30));
                entitys.add(fatData);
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
     * 清除表的所有记录
     */
    public final void deleteAll() {
        // Empties the table in one statement, outside any transaction unless the caller has opened
        // one.
        database.execSQL("delete from " + "fatscale");
    }
}
