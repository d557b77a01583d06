/*
 * Stores cholesterol results in the chol table as CholData, over the connection shared through
 * DatabaseManager. Each row holds four lipid values plus a ratio, all as strings, along with time,
 * status and device fields. open and close are empty. Inserts can be grouped between
 * beginTransaction and commitTransaction. getCholById reads one row by the id column, getAll
 * returns every row ordered by time, descending, and deleteAll clears the table.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.jkezt.health.chol.CholData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 胆固醇测量数据表
 */
public final class CholDao {

    /**
     * Shared connection from DatabaseManager, set once in the constructor.
     */
    private SQLiteDatabase database;
    
    public CholDao(Context context) {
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
     * Gets the chol by id.
     *
     * @param id the id
     * @return the chol by id
     */
    public final CholData getCholById(String id) {
    	CholData data = null;
    	
	    	// Twenty columns are selected, and their order sets indexes 0–19 below. The key is the
	    	// id column, which is filled from getServerId. Only the first match is read, and when
	    	// there is none the method returns null.
	    	Cursor cur = database.rawQuery(
	    			"select _id,res,Hdl,Ldl,Trig,TcHdl,time,week,upload,restype,HdlType,LdlType,TrigType,TcHdlType,id,commMode,fac,meaMode,realRec,productMode from chol "
	    					+ "where id=?",
	    				new String[] { id });
	    	// Exceptions while reading are swallowed, so the caller may receive null or a partly
	    	// filled CholData.
	    	try {
	    		if(cur.moveToNext()){
	    			data = new CholData();
	    			data.setRecordId(cur.getInt(0));
	    			// res holds the total value (Tc). Hdl, Ldl, Trig and TcHdl follow at indexes
	    			// 2–5, all read as strings.
	    			data.setTc(cur.getString(1));
	    			data.setHdl(cur.getString(2));
	    			data.setLdl(cur.getString(3));
	    			data.setTg(cur.getString(4));
	    			data.setTcHdlRatio(cur.getString(5));
	    			data.setCreateTime(cur.getString(6));
	    			data.setWeekday(cur.getInt(7));
	    			data.setUploadState(cur.getInt(8));
	    			// The type columns map by position, not by name: restype→stage, HdlType→level,
	    			// LdlType→flag, TrigType→deviceType, TcHdlType→source. insert writes them back
	    			// in that same order.
	    			data.setStage(cur.getInt(9));
	    			data.setLevel(cur.getInt(10));
	    			data.setFlag(cur.getInt(11));
	    			data.setDeviceType(cur.getInt(12));
	    			data.setSource(cur.getInt(13));
	    			data.setServerId(cur.getString(14));
	    			data.setMsgType(cur.getInt(15));
	    			data.setFactory(cur.getInt(16));
	    			data.setFacilityType(cur.getInt(17));	    			
	    			data.setVoiceType(cur.getInt(18));
	    			data.setFacilityModel(cur.getString(19));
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
    	// Needs a matching commitTransaction on the same thread; until endTransaction runs, the
    	// transaction stays open.
    	database.beginTransaction();
    }

    /**
     * Insert.
     *
     * @param data the data
     */
    public final void insert(CholData data){
    	// There are 19 placeholders for 19 columns, with _id left out. The values array must
    	// mirror the column order exactly. For example, getStage fills restype and getSource fills
    	// TcHdlType, while the create time is converted by DateUtils.toDbTime.
    	database.execSQL("insert into chol (res,Hdl,Ldl,Trig,TcHdl,time,week,upload,restype,HdlType,LdlType,TrigType,TcHdlType,id,commMode,fac,meaMode,realRec,productMode) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
        		new Object[]{data.getTc(), data.getHdl(), data.getLdl(),
    					data.getTg(), data.getTcHdlRatio(), DateUtils.toDbTime(data.getCreateTime()),
    					data.getWeekday(), data.getUploadState(), data.getStage(),
    					data.getLevel(), data.getFlag(), data.getDeviceType(),
    					data.getSource(), data.getServerId(), data.getMsgType(),
    					data.getFactory(), data.getFacilityType(), data.getVoiceType(),
    					data.getFacilityModel()});
    }

    /**
     * Commit transaction.
     */
    public final void commitTransaction(){
    	// Calling setTransactionSuccessful before endTransaction is what keeps the batched
    	// inserts; otherwise they are rolled back.
    	database.setTransactionSuccessful();
    	database.endTransaction();
    }
    
    /**
     * List chol.
     *
     * @return the list
     */
    public final List getAll(){
    	List dataList = new ArrayList();
    	// With select *, indexes 0–19 rely on the table's column order matching the explicit list
    	// in getCholById. On a read error, the rows gathered so far are returned.
    	Cursor cur = database.rawQuery("select * from chol order by time desc", null);
    	try {
            while (cur.moveToNext())
            {
            	CholData data = new CholData();
            	
            	data.setRecordId(cur.getInt(0));
    			data.setTc(cur.getString(1));
    			data.setHdl(cur.getString(2));
    			data.setLdl(cur.getString(3));
    			data.setTg(cur.getString(4));
    			data.setTcHdlRatio(cur.getString(5));
    			data.setCreateTime(cur.getString(6));
    			data.setWeekday(cur.getInt(7));
    			data.setUploadState(cur.getInt(8));
    			data.setStage(cur.getInt(9));
    			data.setLevel(cur.getInt(10));
    			data.setFlag(cur.getInt(11));
    			data.setDeviceType(cur.getInt(12));
    			data.setSource(cur.getInt(13));
    			data.setServerId(cur.getString(14));
    			data.setMsgType(cur.getInt(15));
    			data.setFactory(cur.getInt(16));
    			data.setFacilityType(cur.getInt(17));	    			
    			data.setVoiceType(cur.getInt(18));
    			data.setFacilityModel(cur.getString(19));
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
     * 删除胆固醇测量数据.
     */
    public final void deleteAll(){
    	// Deletes every row and leaves the table in place.
    	database.execSQL("delete from chol");
    }
}
