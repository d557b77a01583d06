/*
 * Stores health-information items in the healthinfo table and reads them back as HealthInfoData,
 * either by the dataid column or as a list sorted by descending stored time for one type value.
 * Reads and insert map fields by position to names that differ from the columns. For example, link
 * is stored in dataid, author in clicknum, summary in imgurl, level in type and image in
 * description. Inserts are meant to run between beginTransaction and commitTransaction, while
 * deleteByType removes rows at once.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.healthinfo.view.HealthInfoData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地的健康资讯数据列表
 */
public final class HealthInfoDao {

    private SQLiteDatabase database;

    public HealthInfoDao(Context context) {
        database = DatabaseManager.getDatabase(context);
    }

    /**
     * 根据id查询某个资讯
     */
    public final HealthInfoData findById(String id) {
        HealthInfoData data = null;
        // Matches on dataid, the column insert fills from getLink, not on _id; setId below
        // receives _id.
        Cursor cursor = database
                .rawQuery(
                        "select _id,dataid,collectionid,title,clicknum,time,imgurl,type,description from "
                                + "healthinfo" + " where dataid=?",
                        new String[] { id });
        try {
            // Only the first matching row is used, and null is returned when none match. An
            // exception while mapping is swallowed, leaving the object as far as it was filled.
            if (cursor.moveToNext()) {
                data = new HealthInfoData();
                data.setId(cursor.getInt(0));
                data.setLink(cursor.getString(1));
                data.setCategory(cursor.getString(2));
                data.setTitle(cursor.getString(3));
                data.setAuthor(cursor.getString(4));
                data.setTime(cursor.getString(5));
                data.setSummary(cursor.getString(6));
                data.setLevel(cursor.getInt(7));
                data.setImage(cursor.getString(8));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 查询类型为1的资讯列表，按时间倒序（参数type未使用）
     */
    public final List findByType(int type) {
        List<HealthInfoData> entitys = new ArrayList<HealthInfoData>();
        String typeSql = "select _id,dataid,collectionid,title,clicknum,time,imgurl,type,description from "
                + "healthinfo" + " where type=? order by time desc";
        // Selection arguments are strings, so the fixed value is bound as "1" and compared with
        // the type column, which insert fills from getLevel.
        Cursor cursor = database.rawQuery(typeSql,
                new String[] { String.valueOf(1) });
        try {
            while (cursor.moveToNext()) {
                HealthInfoData healthInfoData = new HealthInfoData();
                healthInfoData.setId(cursor.getInt(0));
                healthInfoData.setLink(cursor.getString(1));
                healthInfoData.setCategory(cursor.getString(2));
                healthInfoData.setTitle(cursor.getString(3));
                healthInfoData.setAuthor(cursor.getString(4));
                healthInfoData.setTime(cursor.getString(5));
                healthInfoData.setSummary(cursor.getString(6));
                healthInfoData.setLevel(cursor.getInt(7));
                healthInfoData.setImage(cursor.getString(8));
                entitys.add(healthInfoData);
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
     * 开启事务
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * 存入数据
     */
    public final void insert(HealthInfoData entity) {
        {
            // Eight columns and eight placeholders, which bindArgs must follow in order. Only the
            // time passes through DateUtils.toDbTime before binding.
            String sql = "insert into healthinfo (dataid,collectionid,title,clicknum,time,imgurl,type,description)"
                    + " values(?,?,?,?,?,?,?,?)";
            Object[] bindArgs = { entity.getLink(), entity.getCategory(),
                    entity.getTitle(), entity.getAuthor(),
                    DateUtils.toDbTime(entity.getTime()), entity.getSummary(),
                    Integer.valueOf(entity.getLevel()), entity.getImage() };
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
     * 删除数据
     */
    public final void deleteByType(int type) {
        // Unlike findByType, this binds the caller's value, so deleteByType(2) removes rows whose
        // type column is 2.
        database.execSQL("delete from " + "healthinfo" + " where type=?",
                new Object[] { Integer.valueOf(type) });
    }
}
