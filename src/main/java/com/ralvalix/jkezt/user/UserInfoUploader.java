/*
 * Saves one edited user-profile field in three places and then posts it to the server. The flag
 * picks the field. The value is written to the login SharedPreferences file and to the shared
 * AppState.userInfo object, and a name change also inserts or updates the matching row in the
 * account database. After the preferences are committed, a form-encoded request carrying the user
 * id, the field, and the device's location area code and cell id is posted asynchronously. The
 * reply goes to an UploadResultListener that wraps the caller's UploadCallback.
 */
package com.ralvalix.jkezt.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvalix.jkezt.accoutlist.AccountData;
import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.AccountDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UserInfoUploader {

	/**
	 * Opened on the first save and reused afterwards, so later calls use the Context passed the
	 * first time.
	 */
	private SharedPreferences prefs;
	
	
	/**
	 * The value arrives as text. Sex, height and age are stored as ints parsed with NumberUtils,
	 * while the other fields are stored as strings. The method throws only if URL encoding fails,
	 * which happens before the request is sent.
	 */
	public final void saveUserInfo(final Context context, String value, UserInfoListModel.USERINFOFLAG flag, UploadCallback callback) throws UnsupportedEncodingException{
		if(this.prefs == null){
			this.prefs = context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		// Only the name branch touches AccountDao; it stores the display name, nickname, password,
		// login name and login time taken from AppState.userInfo as it stands after setName.
		if(flag == UserInfoListModel.USERINFOFLAG.FLAG_NAME){
			editor.putString(UserInfo2.KEY_NAME, value);
			AppState.userInfo.setName(value);
			UserInfo2 userInfo = AppState.userInfo;
			// 添加或更新帐号
			AccountDao accountDao = new AccountDao(context);
			AccountData account = accountDao.getAccountByUserId(userInfo.getUserId());
			// With no account row yet for this user id, a new row is inserted; otherwise the
			// existing row is overwritten and updated.
			if (account == null) {
				AccountData accountData = new AccountData();
				accountData.setDisplayName(userInfo.getName());
				accountData.setPassword(userInfo.getPassword());
				accountData.setUserId(userInfo.getUserId());
				accountData.setLoginName(userInfo.getAccount());
				accountData.setNickname(userInfo.getName());
				accountData.setLoginTime(DateUtils.now());
				accountDao.insert(accountData);
			} else {
				account.setDisplayName(userInfo.getName());
				account.setPassword(userInfo.getPassword());
				account.setUserId(userInfo.getUserId());
				account.setLoginName(userInfo.getAccount());
				account.setNickname(userInfo.getName());
				account.setLoginTime(DateUtils.now());

				accountDao.update(account);
			}
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_SEX){
			// The sex value is parsed twice, once for the preferences and once for the in-memory
			// user.
			editor.putInt(UserInfo2.KEY_SEX, NumberUtils.parseInt(value));
			AppState.userInfo.setSex(NumberUtils.parseInt(value));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BLOOD){
			editor.putString(UserInfo2.KEY_BLOOD, value);
			AppState.userInfo.setBlood(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT){
			editor.putInt(UserInfo2.KEY_HEIGHT, NumberUtils.parseInt(value));
			AppState.userInfo.setHeight(NumberUtils.parseInt(value));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BIRTH){
			editor.putString(UserInfo2.KEY_BIRTHDAY, value);
			AppState.userInfo.setBirthday(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BIRTHADDR){
			editor.putString(UserInfo2.KEY_ADDRESS, value);
			AppState.userInfo.setAddress(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_LIVEADDR){
			editor.putString(UserInfo2.KEY_LIVE_ADDRESS, value);
			AppState.userInfo.setLiveAddress(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_EMAIL){
			editor.putString(UserInfo2.KEY_MAILBOX, value);
			AppState.userInfo.setEmail(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_TEL){
			editor.putString(UserInfo2.KEY_TEL, value);
			AppState.userInfo.setTel(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_AGE){
			editor.putInt(UserInfo2.KEY_AGE, NumberUtils.parseInt(value));
			AppState.userInfo.setAge(NumberUtils.parseInt(value));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_IDENTITY){
			editor.putString(UserInfo2.KEY_ID_CARD, value);
			AppState.userInfo.setIdentity(value);
		}
		
		// commit writes synchronously, so the preferences are updated before the request is built.
		// A flag that matches no branch still commits an unchanged editor and still posts a
		// request carrying only id, lac and cid.
		editor.commit();
		final DeviceInfo deviceInfo = new DeviceInfo(context);
		// The endpoint is plain HTTP on port 80 of AppState.serverHost.
		final String URL = "http://"+AppState.serverHost+":80/jkezapp/upuserinfo";
		final StringBuilder params = new StringBuilder();
		params.append("id=").append(AppState.userInfo.getUserId());
		// Free-text fields are URL-encoded as UTF-8, while sex, height and age are appended raw.
		// For example, height "175" produces "id=<userId>&height=175&lac=…&cid=…".
		if(flag == UserInfoListModel.USERINFOFLAG.FLAG_NAME){
			params.append("&name=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_SEX){
			params.append("&sex=").append(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BLOOD){
			params.append("&blood=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_HEIGHT){
			params.append("&height=").append(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BIRTH){
			params.append("&birthday=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_BIRTHADDR){
			params.append("&address=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_LIVEADDR){
			params.append("&liveaddress=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_EMAIL){
			params.append("&mailbox=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_TEL){
			params.append("&tel=").append(URLEncoder.encode(value,"utf-8"));
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_AGE){
			params.append("&age=").append(value);
		}else if(flag == UserInfoListModel.USERINFOFLAG.FLAG_IDENTITY){
			params.append("&idCard=").append(URLEncoder.encode(value,"utf-8"));
		}
		// Location area code and cell id from DeviceInfo are added to every upload, whatever the
		// field.
		params.append("&lac=").append(""+deviceInfo.getLocationAreaCode());
		params.append("&cid=").append(""+deviceInfo.getCellId());
		
		StringBuilder ulBuilder = new StringBuilder();
		ulBuilder.append("URL:").append(URL).append("?").append(params.toString());
		
		// RequestParams is told to read the reply's "success" key. postModelAsync returns at once,
		// and the outcome reaches the callback through UploadResultListener.
		RequestParams rp = new RequestParams();
		rp.setResultKey("success");

		// 立刻发送到服务器
		ConnectUtils.postModelAsync(URL, params.toString(), rp, new UploadResultListener(this, callback));
		
	}
}
