/*
 * Stores blood-pressure readings in the bp table and reads them back as BpData, using the
 * connection shared through DatabaseManager. open and close are empty, because the connection is
 * already open after construction. Several insert calls can be grouped between beginTransaction
 * and commitTransaction so they are stored together. getBpById finds a single reading by its id
 * column, and getAll returns every reading ordered by time, descending. deleteAll clears the
 * table.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.bloodpressure.BpData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压测量数据表
 */
public final class BpDao {

	/**
	 * Shared connection from DatabaseManager, set once in the constructor.
	 */
	private SQLiteDatabase database;
	
	  /**
 	 * Instantiates a new bp dao.
 	 *
 	 * @param context the context
 	 */
 	public BpDao(Context context) {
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
     * 查询血压测量数据
     *
     * @param id the id
     * @return the bp by id
     */
    public final BpData getBpById(String id) {
    	BpData data = null;
    	
	    	// The key is the id column, which insert fills from getServerId; it is not the local
	    	// _id. Only the first match is read, and when there is none the method returns null.
	    	Cursor cur = database.rawQuery(
	    			"select _id,pcp,pdp,pm,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode from bp "
	    					+ "where id=?",
	    				new String[] { id });
	    	// Exceptions during reading are swallowed, so a failure yields null or a partly filled
	    	// BpData.
	    	try {
	    		if(cur.moveToNext()){
	    			data = new BpData();
	    			data.setRecordId(cur.getInt(0));
	    			data.setHighPressure(cur.getInt(1));
	    			data.setLowPressure(cur.getInt(2));
	    			data.setPulse(cur.getInt(3));
	    			data.setMeasureTime(cur.getString(4));
	    			data.setWeekday(cur.getInt(5));
	    			data.setUploadState(cur.getInt(6));
	    			// From restype onward, column names differ from setter names: restype→level,
	    			// id→serverId, commMode→msgType, fac→factory, meaMode→facilityType,
	    			// realRec→voiceType, productMode→facilityModel. insert writes the getters back
	    			// in the same order.
	    			data.setLevel(cur.getInt(7));
	    			data.setServerId(cur.getString(8));
	    			data.setMsgType(cur.getInt(9));
	    			data.setFactory(cur.getInt(10));
	    			data.setFacilityType(cur.getInt(11));
	    			data.setVoiceType(cur.getInt(12));
	    			data.setFacilityModel(cur.getString(13));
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
    public final void beginTransaction()
    {
    	// On an Android SQLiteDatabase, a transaction belongs to the calling thread and stays open
    	// until endTransaction. Each call here therefore needs a matching commitTransaction on the
    	// same thread.
    	database.beginTransaction();
    }

    /**
     * 插入血压测量数据
     *
     * @param data the data
     */
    public final void insert(BpData data)
    {
    	// The 13 placeholders line up one-to-one with the 13 listed columns, and _id is left out.
    	// Measure time goes through DateUtils.toDbTime before it is stored.
    	database.execSQL("insert into bp (pcp,pdp,pm,time,week,upload,restype,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?)", 
        		new Object[]{data.getHighPressure(), data.getLowPressure(), data.getPulse(),
    					DateUtils.toDbTime(data.getMeasureTime()),data.getWeekday(),data.getUploadState(),data.getLevel(),
    					data.getServerId(),data.getMsgType(), data.getFactory(), data.getFacilityType(), data.getVoiceType(), 
    					data.getFacilityModel()});
    }

    /**
     * Commit transaction.
     */
    public final void commitTransaction()
    {
    	// setTransactionSuccessful must come before endTransaction. Without it, endTransaction
    	// rolls back every insert made since beginTransaction.
    	database.setTransactionSuccessful();
    	database.endTransaction();
    }

    /**
     * List bp.
     *
     * @return the list
     */
    public final List getAll(){
    	List dataList = new ArrayList();
    	// With select *, indexes 0–13 rely on the table's column order matching the explicit list
    	// in getBpById. Any read exception is swallowed, and the rows gathered so far are
    	// returned.
    	Cursor cur = database.rawQuery("select * from bp order by time desc", null);
    	try {
            while (cur.moveToNext())
            {
            	BpData data = new BpData();
            	
            	data.setRecordId(cur.getInt(0));
    			data.setHighPressure(cur.getInt(1));
    			data.setLowPressure(cur.getInt(2));
    			data.setPulse(cur.getInt(3));
    			data.setMeasureTime(cur.getString(4));
    			data.setWeekday(cur.getInt(5));
    			data.setUploadState(cur.getInt(6));
    			data.setLevel(cur.getInt(7));
    			data.setServerId(cur.getString(8));
    			data.setMsgType(cur.getInt(9));
    			data.setFactory(cur.getInt(10));
    			data.setFacilityType(cur.getInt(11));
    			data.setVoiceType(cur.getInt(12));
    			data.setFacilityModel(cur.getString(13));
    			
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
     * 删除血压测量数据
     */
    public final void deleteAll(){
    	// Removes every row and leaves the table itself in place.
    	database.execSQL("delete from bp");
    }
}
