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
        Cursor query = database
                .rawQuery(
                        "select _id,res,time,week,upload,restype,id,commMode,"
                                + "fac,meaMode,realRec,productMode from " + "tpt"
                                + " where id=?", new String[] { id });
        try {
            if (query.moveToNext()) {
                data = new TptData();
                data.setRowId(query.getInt(0));
                data.setRes(query.getString(1));
                data.setTime(query.getString(2));
                data.setWeek(query.getInt(3));
                data.setUpload(query.getInt(4));
                data.setRestype(query.getInt(5));
                data.setId(query.getString(6));
                data.setCommMode(query.getInt(7));
                data.setFac(query.getInt(8));
                data.setMeaMode(query.getInt(9));
                data.setRealRec(query.getInt(10));
                data.setProductMode(query.getString(11));
            }
        } catch (Exception e) {
        } finally {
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
            String sql = "insert into tpt (res,time,week,upload,restype,id,commMode,"
                    + "fac,meaMode,realRec,productMode)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = {
                    entity.getRes(),
                    DateUtils.toDbTime(entity.getTime()),
                    Integer.valueOf(entity.getWeek()),
                    Integer.valueOf(entity.getUpload()),
                    Integer.valueOf(entity.getRestype()),
                    entity.getId(),
                    Integer.valueOf(entity.getCommMode()),
                    Integer.valueOf(entity.getFac()),
                    Integer.valueOf(entity.getMeaMode()),
                    Integer.valueOf(entity.getRealRec()),
                    entity.getProductMode() };
            database.execSQL(sql, bindArgs);
        }
    }

    /**
     * 提交事务
     */
    public final void commitTransaction() {
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询所有数据
     */
    public final List findAll() {
        List<TptData> entitys = new ArrayList<TptData>();
        String groupSql = "select * from " + "tpt" + " order by time desc";
        Cursor cursor = database.rawQuery(groupSql, null);
        try {
            while (cursor.moveToNext()) {
                TptData tptData = new TptData();
                tptData.setRowId(cursor.getInt(0));
                tptData.setRes(cursor.getString(1));
                tptData.setTime(cursor.getString(2));
                tptData.setWeek(cursor.getInt(3));
                tptData.setUpload(cursor.getInt(4));
                tptData.setRestype(cursor.getInt(5));
                tptData.setId(cursor.getString(6));
                tptData.setCommMode(cursor.getInt(7));
                tptData.setFac(cursor.getInt(8));
                tptData.setMeaMode(cursor.getInt(9));
                tptData.setRealRec(cursor.getInt(10));
                tptData.setProductMode(cursor.getString(11));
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
        database.execSQL("delete from " + "tpt");
    }
}
