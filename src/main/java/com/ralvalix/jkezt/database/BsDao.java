/*
 * Stores blood-sugar readings in the bs table as BsData, over the connection shared through
 * DatabaseManager. open and close do nothing. Inserts can be batched between beginTransaction and
 * commitTransaction. getBsById reads one row keyed by the id column, and getAll reads every row
 * ordered by time, descending. All readers swallow exceptions and close their cursor in finally.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.bloodsugar.BsData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖测量数据表
 */
public final class BsDao {

    /**
     * Shared connection from DatabaseManager, set once in the constructor.
     */
    private SQLiteDatabase database;
    
    public BsDao(Context context) {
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
     * Gets the bs by id.
     *
     * @param id the id
     * @return the bs by id
     */
    public final BsData getBsById(String id) {
    	BsData data = null;
	    	// The key is the id column, which insert fills from getServerId. Only the first match
	    	// is used, and when nothing matches the method returns null.
	    	Cursor cur = database.rawQuery(
	    			"select _id,res,time,week,upload,timetype,restype,id,commMode,fac,meaMode,realRec,productMode from bs "
	    					+ "where id=?",
	    				new String[] { id });
	    	try {
	    		if(cur.moveToNext()){
	    			data = new BsData();
	    			data.setRecordId(cur.getInt(0));
	    			// The result column res is read and written as a string, not a number.
	    			data.setValue(cur.getString(1));
	    			data.setDateTime(cur.getString(2));
	    			data.setWeekday(cur.getInt(3));
	    			data.setUploadState(cur.getInt(4));
	    			data.setTimeType(cur.getInt(5));
	    			data.setMealFlag(cur.getInt(6));
	    			data.setServerId(cur.getString(7));	    			
	    			// From commMode onward, columns map to setters as commMode→minute, fac→second,
	    			// meaMode→duration, realRec→flag, productMode→note. insert writes them back in
	    			// the same order, so both lists must change together.
	    			data.setMinute(cur.getInt(8));
	    			
	    			data.setSecond(cur.getInt(9));
	    			data.setDuration(cur.getInt(10));
	    			data.setFlag(cur.getInt(11));
	    			data.setNote(cur.getString(12));
	    		}
	    	} catch (Exception e) {
	    	}
	    	finally{
	    		if(cur != null){
	    			cur.close();
	    		}
	    	}
        return data;
    }

    /**
     * Begin transaction.
     */
    public final void beginTransaction(){
    	// Must be paired with commitTransaction on the same thread; the transaction stays open
    	// until endTransaction runs there.
    	database.beginTransaction();
    }

    /**
     * Insert.
     *
     * @param data the data
     */
    public final void insert(BsData data){
    	// The 12 placeholders match the 12 listed columns; _id is not supplied. The date goes
    	// through DateUtils.toDbTime before storage.
    	database.execSQL("insert into bs (res,time,week,upload,timetype,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?)", 
        		new Object[]{data.getValue(), DateUtils.toDbTime(data.getDateTime()), data.getWeekday(), data.getUploadState(),
    					data.getTimeType(), data.getMealFlag(), data.getServerId(),
    					data.getMinute(), data.getSecond(), data.getDuration(),
    					data.getFlag(), data.getNote()});
    }
    

    /**
     * Commit transaction.
     */
    public final void commitTransaction(){
    	// Marking the transaction successful first is what keeps the inserts; endTransaction alone
    	// would roll them back.
    	database.setTransactionSuccessful();
    	database.endTransaction();
    }
    
    /**
     * List bs.
     *
     * @return the list
     */
    public final List getAll(){
    	List dataList = new ArrayList();
    	// With select *, indexes 0–12 depend on the table's column order matching getBsById's
    	// explicit list. A read exception is swallowed, and the rows collected so far are
    	// returned.
    	Cursor cur = database.rawQuery("select * from bs order by time desc", null);
    	try {
            while (cur.moveToNext())
            {
            	BsData data = new BsData();
            	
            	data.setRecordId(cur.getInt(0));
            	data.setValue(cur.getString(1));
            	data.setDateTime(cur.getString(2));
    			data.setWeekday(cur.getInt(3));
    			data.setUploadState(cur.getInt(4));
    			data.setTimeType(cur.getInt(5));
    			data.setMealFlag(cur.getInt(6));
    			data.setServerId(cur.getString(7));	    			
    			data.setMinute(cur.getInt(8));	    			
    			data.setSecond(cur.getInt(9));
    			data.setDuration(cur.getInt(10));
    			data.setFlag(cur.getInt(11));
    			data.setNote(cur.getString(12));
            	dataList.add(data);
            }
        } catch (Exception e) {
        } finally {
            if(cur != null) {
            	cur.close();
            }
        }
        return dataList;
    }

    /**
     * 删除血糖测量数据
     */
    public final void deleteAll(){
    	// Empties the table without dropping it.
    	database.execSQL("delete from bs");
    }
}
