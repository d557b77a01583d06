/*
 * Keeps temperature records in the tpt table as TptData, with lookup by the id column, a list
 * sorted by descending stored time, single inserts and a full clear. Reads map 12 columns by
 * position to setters whose names differ from the columns. For example, week goes to
 * setMeasureMode, commMode to setSeq, fac to setHour and productMode to setRemark. insert writes
 * the matching getters to the same columns, and batches go between beginTransaction and
 * commitTransaction.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.tpt.TptData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温数据库的操作类
 */
public final class TptDao {

    private SQLiteDatabase database;

    public TptDao(Context context) {
        database = DatabaseManager.getDatabase(context);
    }

    /**
     * 根据id查询体温记录
     */
    public final TptData findById(String id) {
        TptData data = null;
        // Returns null when no row has this id, and uses only the first row when several do; _id
        // is read into setRowId.
        Cursor query = database
                .rawQuery(
                        "select _id,res,time,week,upload,restype,id,commMode,"
                                + "fac,meaMode,realRec,productMode from " + "tpt"
                                + " where id=?", new String[] { id });
        try {
            if (query.moveToNext()) {
                data = new TptData();
                data.setRowId(query.getInt(0));
                data.setValue(query.getString(1));
                data.setCreateTime(query.getString(2));
                data.setMeasureMode(query.getInt(3));
                data.setUploadState(query.getInt(4));
                data.setLevel(query.getInt(5));
                data.setId(query.getString(6));
                data.setSeq(query.getInt(7));
                data.setHour(query.getInt(8));
                data.setPeriod(query.getInt(9));
                data.setSlot(query.getInt(10));
                data.setRemark(query.getString(11));
            }
        } catch (Exception e) {
        } finally {
            // Exceptions during mapping are swallowed, so a partly filled TptData can be returned;
            // the cursor is closed in every case.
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
    public final void insert(TptData entity) {
        {
            // Eleven columns with eleven placeholders, matched in order by bindArgs. _id is
            // omitted, and only the create time passes through DateUtils.toDbTime before binding.
            String sql = "insert into tpt (res,time,week,upload,restype,id,commMode,"
                    + "fac,meaMode,realRec,productMode)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = {
                    entity.getValue(),
                    DateUtils.toDbTime(entity.getCreateTime()),
                    Integer.valueOf(entity.getMeasureMode()),
                    Integer.valueOf(entity.getUploadState()),
                    Integer.valueOf(entity.getLevel()),
                    entity.getId(),
                    Integer.valueOf(entity.getSeq()),
                    Integer.valueOf(entity.getHour()),
                    Integer.valueOf(entity.getPeriod()),
                    Integer.valueOf(entity.getSlot()),
                    entity.getRemark() };
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        // Commits everything inserted since beginTransaction. With no open transaction,
        // setTransactionSuccessful throws IllegalStateException.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询所有数据
     */
    public final List findAll() {
        List<TptData> entitys = new ArrayList<TptData>();
        // select * uses the table's own column order. The indices below assume it equals
        // findById's list, starting with _id at 0, and rows come in descending time order.
        String groupSql = "select * from " + "tpt" + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            // An empty table gives an empty list, not null. An exception mid-loop is swallowed,
            // keeping the rows added so far.
            while (cursor.moveToNext()) {
                TptData tptData = new TptData();
                tptData.setRowId(cursor.getInt(0));
                tptData.setValue(cursor.getString(1));
                tptData.setCreateTime(cursor.getString(2));
                tptData.setMeasureMode(cursor.getInt(3));
                tptData.setUploadState(cursor.getInt(4));
                tptData.setLevel(cursor.getInt(5));
                tptData.setId(cursor.getString(6));
                tptData.setSeq(cursor.getInt(7));
                tptData.setHour(cursor.getInt(8));
                tptData.setPeriod(cursor.getInt(9));
                tptData.setSlot(cursor.getInt(10));
                tptData.setRemark(cursor.getString(11));
                entitys.add(tptData);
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
     * 删除
     */
    public final void deleteAll() {
        // Removes all temperature rows in one statement.
        database.execSQL("delete from " + "tpt");
    }
}
