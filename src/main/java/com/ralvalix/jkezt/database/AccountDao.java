/*
 * Reads and writes the accountlist table as AccountData objects, through the SQLiteDatabase that
 * DatabaseManager hands out when the object is built. The read methods run rawQuery, copy each
 * row's columns by position into a new AccountData, and close the cursor in a finally block. The
 * write methods run execSQL with bound arguments. Lookup, update and delete all match rows on the
 * userid column. Insert and update pass the login time through DateUtils.toDbTime, so both store
 * it in the same form.
 */
package com.ralvalix.jkezt.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户表
 */
public final class AccountDao {	  
		/**
		 * Connection obtained from DatabaseManager in the constructor; no method in this class
		 * closes it.
		 */
		private SQLiteDatabase db;
		
		/**
		 * Instantiates a new account dao.
		 *
		 * @param context the context
		 */
		public AccountDao(Context context) {
			db = DatabaseManager.getDatabase(context);
		}
		
		
		/**
		 * 查询用户信息
		 */
		public final AccountData getAccountByUserId(String userId){
			AccountData accountData = null;
			// The column order in this select fixes the cursor indexes 0–6 used below. Only the
			// first matching row is read, so further rows with the same userid are ignored. When
			// no row matches, the method returns null.
			Cursor cur = db.rawQuery("select _id,username,password,initpwd,name,userid,time from accountlist where userid=?", new String[]{userId});
			// Any exception while reading is swallowed, and the caller gets whatever was built so
			// far: null, or a partly filled AccountData.
			try {
				if(cur.moveToNext()){
					accountData = new AccountData();
					accountData.setAccountId(cur.getInt(0));
					accountData.setLoginName(cur.getString(1));
					accountData.setPassword(cur.getString(2));
					// The initpwd column is stored as the nickname. insert and update write
					// getNickname back into initpwd, so a round trip keeps the value in the same
					// column.
					accountData.setNickname(cur.getString(3));
					accountData.setDisplayName(cur.getString(4));
					accountData.setUserId(cur.getString(5));
					accountData.setLoginTime(cur.getString(6));
				}
			} catch (Exception e) {
			}
			finally{
				if(cur != null){
					cur.close();
				}
			}
			return accountData;
		}
		
		/**
		 * 查询所有用户信息
		 */
		public final List getAccountAll(){
			List accountList = new ArrayList();
			// Because of select *, indexes 0–6 below depend on the table's physical column order
			// matching the explicit list in getAccountByUserId. Rows come back ordered by the
			// stored time column, descending.
			Cursor cur = db.rawQuery("select * from accountlist order by time desc", null);
			try {
				while(cur.moveToNext()){
					AccountData accountData = new AccountData();
					accountData.setAccountId(cur.getInt(0));
					accountData.setLoginName(cur.getString(1));
					accountData.setPassword(cur.getString(2));
					accountData.setNickname(cur.getString(3));
					accountData.setDisplayName(cur.getString(4));
					accountData.setUserId(cur.getString(5));
					accountData.setLoginTime(cur.getString(6));
					
					accountList.add(accountData);
				}
			} catch (Exception e) {
			}
			finally{
				if(cur != null){
					cur.close();
				}
			}
			return accountList;
		}
		
		/**
		 * 插入账户信息
		 */
		public final void insert(AccountData accountData){
			// _id is not supplied here. The six values must stay in the same order as the column
			// list, with nickname going to initpwd and display name going to name.
			db.execSQL("insert into accountlist (username,password,initpwd,name,userid,time) values(?,?,?,?,?,?)", 
					new Object[]{accountData.getLoginName(), accountData.getPassword(), accountData.getNickname(),
					accountData.getDisplayName(), accountData.getUserId(), DateUtils.toDbTime(accountData.getLoginTime())});
		}
		
		public final List search(String search){
			List list=new ArrayList();
			// The term is wrapped in % on both sides, so it matches anywhere in username or name.
			// For example, "li" becomes "%li%". A null term becomes the literal pattern "%null%"
			// through Java string concatenation. Any % or _ inside the term act as LIKE wildcards.
			Cursor cur = db.rawQuery("select _id,username,password,initpwd,name,userid,time from accountlist where username like ? or name like ?",
					new String[]{"%"+search+"%", "%"+search+"%"});
			try {
				while(cur.moveToNext()){
					AccountData accountData = new AccountData();
					accountData.setAccountId(cur.getInt(0));
					accountData.setLoginName(cur.getString(1));
					accountData.setPassword(cur.getString(2));
					accountData.setNickname(cur.getString(3));
					accountData.setDisplayName(cur.getString(4));
					accountData.setUserId(cur.getString(5));
					accountData.setLoginTime(cur.getString(6));
					
					list.add(accountData);
				}
			} catch (Exception e) {
			        // Unlike the other readers, this one prints the stack trace before returning
			        // the rows collected so far.
			        ThrowableExtension.printStackTrace(e);
			} finally {
				if(cur != null){
					cur.close();
				}
			}
			return list;
		}
		
		/**
		 * 更新用户信息
		 */
		public final void update(AccountData accountData){
			// userid is only the match key and is never changed. Every row with that userid is
			// overwritten, and if none matches, nothing happens and no error is raised.
			db.execSQL("update accountlist set username=?,password=?,initpwd=?,name=?,time=? where userid=?",
					new Object[]{accountData.getLoginName(), accountData.getPassword(), accountData.getNickname(), 
					accountData.getDisplayName(), DateUtils.toDbTime(accountData.getLoginTime()), accountData.getUserId()});
		}
		
		/**
		 * 删除用户信息
		 */
		public final void deleteByUserId(String userId){
			// Removes every row carrying this userid. When none matches, this does nothing.
			db.execSQL("delete from accountlist where userid=?",
					new Object[]{userId});
		}
	    
	
	}
