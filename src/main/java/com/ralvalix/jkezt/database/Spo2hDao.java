/*
 * Handles blood-oxygen readings in the spo2h table as SPO2HData: one reading by its id column, all
 * readings by descending stored time, single inserts and a full clear. findById names 13 columns
 * without _id and reads them from index 0. findAll uses select * and reads from index 1. The two
 * mappings agree only if the table's first column is one neither maps and the rest follow
 * findById's order. Inserts are meant to be grouped between beginTransaction and
 * commitTransaction.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.spo2h.SPO2HData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧数据库的操作类,获取血氧仪的信息
 */
public final class Spo2hDao {

    private SQLiteDatabase database;

    public Spo2hDao(Context context) {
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
     * 根据id查询数据
     */
    public final SPO2HData findById(String id) {
        SPO2HData data = null;
        // The id is bound as a selection argument and compared with the id column. Only the first
        // returned row is mapped, and null comes back when none match.
        Cursor query = database
                .rawQuery(
                        "select bloodOxygen,pulseRate,pi,timeLongStr,time,id,commMode,fac,meaMode,realRec,productMode,"
                                + "restype,pulseType"
                                + " from " + "spo2h" + " where id=?",
                        new String[] { id });
        try {
            if (query.moveToNext()) {
                data = new SPO2HData();
                // 此查询不含_id列，下标从0开始
                data.setBloodOxygen(query.getString(0));
                data.setPulseRate(query.getString(1));
                data.setPi(query.getString(2));
                data.setTestingTime(query.getString(3));
                data.setTime(query.getString(4));
                data.setId(query.getString(5));
                data.setCommMode(query.getInt(6));
                data.setFac(query.getInt(7));
                data.setMeaMode(query.getInt(8));
                data.setRealRec(query.getInt(9));
                data.setProductMode(query.getString(10));
                // restype feeds setResType and pulseType feeds setResultFlag; insert binds the
                // matching getters into the same two columns.
                data.setResType(query.getInt(11));
                data.setResultFlag(query.getInt(12));
            }
        } catch (Exception e) {
        } finally {
            // An exception thrown while mapping is swallowed, so the caller may receive a partly
            // filled object; the cursor is closed in every case.
            if (query != null) {
                query.close();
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
    public final void insert(SPO2HData entity) {
        {
            // Thirteen columns and thirteen placeholders, in the same order as bindArgs.
            // timeLongStr takes getTestingTime as is, while time is converted by
            // DateUtils.toDbTime.
            String sql = "insert into spo2h (bloodOxygen,pulseRate,pi,timeLongStr,time,id,"
                    + "commMode,fac,meaMode,realRec,productMode,restype,pulseType)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = { entity.getBloodOxygen(),
                    entity.getPulseRate(), entity.getPi(),
                    entity.getTestingTime(),
                    DateUtils.toDbTime(entity.getTime()), entity.getId(),
                    Integer.valueOf(entity.getCommMode()),
                    Integer.valueOf(entity.getFac()),
                    Integer.valueOf(entity.getMeaMode()),
                    Integer.valueOf(entity.getRealRec()),
                    entity.getProductMode(),
                    Integer.valueOf(entity.getResType()),
                    Integer.valueOf(entity.getResultFlag()) };
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        // Commits the inserts made since beginTransaction. With no transaction open,
        // setTransactionSuccessful throws IllegalStateException.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询血氧仪的所有数据
     */
    public final List findAll() {
        List<SPO2HData> entitys = new ArrayList<SPO2HData>();
        String groupSql = "select * from " + "spo2h" + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            // An empty table gives an empty list, not null. An exception stops the loop silently
            // and keeps the rows added so far.
            while (cursor.moveToNext()) {
                SPO2HData spO2HEntity = new SPO2HData();
                // Every index here is one more than in findById; for example, bloodOxygen is read
                // at 1 instead of 0. select * puts the table's first column at index 0, and that
                // column is not mapped.
                spO2HEntity.setBloodOxygen(cursor.getString(1));
                spO2HEntity.setPulseRate(cursor.getString(2));
                spO2HEntity.setPi(cursor.getString(3));
                spO2HEntity.setTestingTime(cursor.getString(4));
                spO2HEntity.setTime(cursor.getString(5));
                spO2HEntity.setId(cursor.getString(6));
                spO2HEntity.setCommMode(cursor.getInt(7));
                spO2HEntity.setFac(cursor.getInt(8));
                spO2HEntity.setMeaMode(cursor.getInt(9));
                spO2HEntity.setRealRec(cursor.getInt(10));
                spO2HEntity.setProductMode(cursor.getString(11));
                spO2HEntity.setResType(cursor.getInt(12));
                spO2HEntity.setResultFlag(cursor.getInt(13));
                entitys.add(spO2HEntity);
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
     * 删除血氧仪的所有数据
     */
    public final void deleteAll() {
        // Clears all readings at once unless a transaction is open.
        database.execSQL("delete from " + "spo2h");
    }
}
