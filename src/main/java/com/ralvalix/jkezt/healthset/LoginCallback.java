/*
 * Processes the login reply. On code 200 it takes the first record, wipes the local measurement
 * tables if a different account logs in, and stores the record as the current user. It then
 * inserts or updates that user's saved-account row and reports CONNECT_200. Codes 600 to 603 map
 * to their own states. A missing code or a transport error becomes onNetworkError, and any other
 * code reports nothing.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.database.EcgDao;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.database.UaDao;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.ConnectUtils.ConnectStatus;
import com.ralvalix.jkezt.utils.DateUtils;

import java.util.List;

final class LoginCallback implements ConnectListener {
	
	final LoginListener listener;
	
	final Context context;
	
	
	LoginCallback(LoginListener paramLoginStateListener, Context paramContext) {
	   this.listener = paramLoginStateListener;
	   this.context = paramContext;
	 }

	@Override
	public final void onError(ConnectStatus paramConnectState, Exception paramException) {
	    if (this.listener != null)
	      this.listener.onNetworkError();
	}

	@Override
	public final void onFinish(ConnectStatus paramConnectState, ResponseData paramResponseData){
	    List localList = paramResponseData.getRecords();
	    String code = paramResponseData.getCode();
	    if (code == null) {
	      if (this.listener != null)
	        this.listener.onNetworkError();
	    } else if (code.equals("200")) {
	      // A 200 reply is expected to carry at least one record, and only the first one is used.
	      ParsedRecord localHashMap = (ParsedRecord)localList.get(0);
	      // "mo" is the account that just logged in. It is compared with the account still in
	      // AppState, so this check must run before saveUserInfo replaces that account. A null
	      // current account, as on a first login, keeps all local data.
	      String str1 = localHashMap.lookup("mo");
	      // another account logs in: drop the locally stored measurements
	      if ((AppState.userInfo.getAccount() != null) && (!AppState.userInfo.getAccount().equals(str1))) {
	        new BpDao(this.context).deleteAll();
	        new BsDao(this.context).deleteAll();
	        new FatScaleDao(this.context).deleteAll();
	        new HumanScaleDao(this.context).deleteAll();
	        new CholDao(this.context).deleteAll();
	        new UaDao(this.context).deleteAll();
	        new TptDao(this.context).deleteAll();
	        new EcgDao(this.context).deleteAllEcg();
	        new Spo2hDao(this.context).deleteAll();
	      }
	      // Writes the record to preferences and to AppState.userInfo. The account row below is
	      // filled from these fresh AppState values.
	      new LoginInfoStore(this.context).saveUserInfo(localHashMap);
	      
	      UserInfo2 localUserInfo2 = AppState.userInfo;
	      AccountDao localAccountDao = new AccountDao(context);
	      // The row is looked up by the new user id. A missing row is inserted and an existing one
	      // is updated, and either way it gets the same six values, including a new login time.
	      AccountData localAccountData = localAccountDao.getAccountByUserId(localUserInfo2.getUserId());
	      if (localAccountData == null)
	      {
	    	  localAccountData = new AccountData();
	    	  localAccountData.setDisplayName(localUserInfo2.getAccount());
	    	  localAccountData.setPassword(localUserInfo2.getPassword());
	    	  localAccountData.setUserId(localUserInfo2.getUserId());
	    	  localAccountData.setLoginName(localUserInfo2.getAccount());
	    	  localAccountData.setNickname(localUserInfo2.getName());
	    	  localAccountData.setLoginTime(DateUtils.now());
	      	  localAccountDao.insert(localAccountData);
	      
	      } else {
	    	  localAccountData.setDisplayName(localUserInfo2.getAccount());
	    	  localAccountData.setPassword(localUserInfo2.getPassword());
	    	  localAccountData.setUserId(localUserInfo2.getUserId());
	    	  localAccountData.setLoginName(localUserInfo2.getAccount());
	    	  localAccountData.setNickname(localUserInfo2.getName());
	    	  localAccountData.setLoginTime(DateUtils.now());
	    	  localAccountDao.update(localAccountData);
	        }
	      // The listener is told only after all local writes, so it sees the updated user.
	      if (this.listener != null)
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_200);
	    } else if (code.equals("600")) {
	      if (this.listener != null)
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_600); 
	    }
	    else if (code.equals("601")) {
	      if (this.listener != null)
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_601); 
	    }
	    else if (code.equals("602")) {
	      if (this.listener != null)
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_602); 
	    }
	    else if (code.equals("603"))
	      if (this.listener != null)
	        this.listener.onConnectState(ConnectUtils.CONNECTSTATE.CONNECT_603); 
	}
}
