/*
 * Keeps the current user's profile in a private preferences file and mirrors it in the shared
 * AppState.userInfo object. saveUserInfo stores a server record in both places, and loadUserPrefs
 * copies the file back into AppState. fetchUserInfo repeats the login with the stored account and
 * password, and clearUserPrefs drops the id and the role. Each writer here updates both the file
 * and AppState, so the two stay in step only when callers go through these methods.
 */
package com.ralvalix.jkezt.healthset;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.ralvalix.jkezt.calc.AppFileKeys;
import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.h.ParsedRecord;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.HttpUtil;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.Date;

public final class LoginInfoStore {
  static String TAG = "LoginInfoAdapter";
  Context context;
  /**
   * One handler is created when the class loads, and every instance shares it.
   */
  @SuppressLint({"HandlerLeak"})
  static Handler handler = new HeadImageHandler();

  public LoginInfoStore(Context paramContext) {
    this.context = paramContext;
  }
	
  /**
   * The argument order is height, sex, age. The values are committed to the file first and then
   * copied into AppState.
   */
  public static void saveUserPrefs(Context paramContext, int paramInt1, int paramInt2, int paramInt3) {
     
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
    localEditor.putInt(UserInfo2.KEY_SEX, paramInt2);
    localEditor.putInt(UserInfo2.KEY_HEIGHT, paramInt1);
    localEditor.putInt(UserInfo2.KEY_AGE, paramInt3);
    localEditor.commit();
    
    AppState.userInfo.setSex(paramInt2);
    AppState.userInfo.setHeight(paramInt1);
    AppState.userInfo.setAge(paramInt3);
  }
	      
  /**
   * Missing keys fall back to defaults: null for id, account, password, addresses, email and tel;
   * "" for name and identity card; sex 0, blood "O", height 165, account type 0, and enabled true.
   * The head image, login state, set flag, account type, enabled and save-password keys read here
   * are never written in this class.
   */
  public final void loadUserPrefs(){
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE);
    AppState.userInfo.setUserId(localSharedPreferences.getString(UserInfo2.KEY_ID, null));
    AppState.userInfo.setName(localSharedPreferences.getString(UserInfo2.KEY_NAME, ""));
    AppState.userInfo.setAccount(localSharedPreferences.getString(UserInfo2.KEY_MOBILE, null));
    AppState.userInfo.setPassword(localSharedPreferences.getString(UserInfo2.KEY_PASSWORD, null));
    AppState.userInfo.setSavePassword(localSharedPreferences.getBoolean(UserInfo2.KEY_SAVE_PASSWORD, false));
    AppState.userInfo.setSex(localSharedPreferences.getInt(UserInfo2.KEY_SEX, 0));
    AppState.userInfo.setBlood(localSharedPreferences.getString(UserInfo2.KEY_BLOOD, "O"));
    AppState.userInfo.setHeight(localSharedPreferences.getInt(UserInfo2.KEY_HEIGHT, 165));
    AppState.userInfo.setBirthday(localSharedPreferences.getString(UserInfo2.KEY_BIRTHDAY, "1994-01-01"));
    AppState.userInfo.setAddress(localSharedPreferences.getString(UserInfo2.KEY_ADDRESS, null));
    AppState.userInfo.setLiveAddress(localSharedPreferences.getString(UserInfo2.KEY_LIVE_ADDRESS, null));
    AppState.userInfo.setEmail(localSharedPreferences.getString(UserInfo2.KEY_MAILBOX, null));
    AppState.userInfo.setTel(localSharedPreferences.getString(UserInfo2.KEY_TEL, null));
    // default age: years since the birthday, else 23
    int i =23;
    
    // The fallback age counts calendar years only, since both getYear values carry the same 1900
    // offset. A birthday year 30 years back gives 30 even before this year's birthday. A birthday
    // year later than the current year gives 23.
    if( AppState.userInfo.getBirthday() != null ) {
    	i=(new Date().getYear()) >= DateUtils.parseDate(AppState.userInfo.getBirthday()).getYear()?(new Date().getYear() - DateUtils.parseDate(AppState.userInfo.getBirthday()).getYear()):23;
    	
    }
    
    // A stored age always wins, and the computed value is used only when the key is absent.
    AppState.userInfo.setAge(localSharedPreferences.getInt(UserInfo2.KEY_AGE, i));
    AppState.userInfo.setIdentity(localSharedPreferences.getString(UserInfo2.KEY_ID_CARD, ""));
    AppState.userInfo.setAccountType(localSharedPreferences.getInt(UserInfo2.KEY_ACCOUNT_TYPE, 0));
    AppState.userInfo.setEnabled(localSharedPreferences.getBoolean(UserInfo2.KEY_ENABLED, true));
    AppState.userInfo.getAccount();
    AppState.userInfo.setHeadImageUrl(localSharedPreferences.getString(UserInfo2.KEY_HEAD_IMAGE, null));
    AppState.userInfo.setRole(localSharedPreferences.getInt(UserInfo2.KEY_ROLE, 0));
    AppState.userInfo.setLoginState(localSharedPreferences.getInt(UserInfo2.KEY_LOGIN_STATE, 0));
    AppState.userInfo.setSetFlag(localSharedPreferences.getInt(UserInfo2.KEY_USER_SET, 0));
    AppState.userInfo.setUserId(localSharedPreferences.getString(UserInfo2.KEY_ID, null));
  }

  /**
   * Repeats the login in the background with the stored credentials. It does nothing, and never
   * calls the listener, unless a user id, a network connection and an account are all present.
   */
  public final void fetchUserInfo(TokenListener paramTokenListener){
    if (AppState.userInfo.getUserId() != null) {
        if (NetworkUtils.isNetworkConnected(this.context)) {
          if (AppState.userInfo.getAccount() != null) {
            DeviceInfo localDeviceInfo = new DeviceInfo(this.context);
           
            String url = "http://" + AppState.serverHost+ ":80/jkezapp/login";
            
            StringBuilder localStringBuilder = new StringBuilder();
                        
            localStringBuilder.append("mo=").append(AppState.userInfo.getAccount());
            // The stored password is sent exactly as kept, with no hashing here.
            localStringBuilder.append("&psd=").append(AppState.userInfo.getPassword());
            localStringBuilder.append("&cmid=03");
            localStringBuilder.append("&csid=37");
            localStringBuilder.append("&vs=LS_JKEZ_0337_2.5");
            localStringBuilder.append("&loginType=").append("" + AppState.loginType);
            localStringBuilder.append("&lac=").append("" + localDeviceInfo.getLocationAreaCode());
            localStringBuilder.append("&cid=").append("" + localDeviceInfo.getCellId());
            new StringBuilder("URL:").append(url).append("?").append(localStringBuilder.toString());
           
            RequestParams localRequestParams = new RequestParams();
            localRequestParams.setListKeys(new String[] { "userinfo" });
            
            // The same list key and field names as LoginRequest.login, and the names saveUserInfo
            // looks up; adding a field means changing every list.
            localRequestParams.setFieldNames(new String[] { "id", "mo", "psd", "name", "mailbox", "tel", "sex", "height", "age", "headNewImg", "blood", "birthday", "address", "liveaddress", "idCard" });
            localRequestParams.setResultKey("success");
            // LoginCallback2 handles the reply and receives this store and the token listener.
            ConnectUtils.postModelAsync(url, localStringBuilder.toString(), localRequestParams, new LoginCallback2(this, paramTokenListener));
          }
        }
    }
  }
	
  /**
   * Copies one server record into the file and into AppState. Sex, height and age go through
   * NumberUtils.parseInt before both writes. The head image path goes only into AppState and is
   * never saved to the file.
   */
  public final void saveUserInfo(ParsedRecord paramHashMap) {
    
    String id = paramHashMap.lookup("id");
    String mobile = paramHashMap.lookup("mo");
    String password = paramHashMap.lookup("psd");
    String name = paramHashMap.lookup("name");
    String sex = paramHashMap.lookup("sex");
    String blood = paramHashMap.lookup("blood");
    String height = paramHashMap.lookup("height");
    String birthday = paramHashMap.lookup("birthday");
    String address = paramHashMap.lookup("address");
    String liveAddress = paramHashMap.lookup("liveaddress");
    String mailbox = paramHashMap.lookup("mailbox");
    String tel = paramHashMap.lookup("tel");
    String age = paramHashMap.lookup("age");
    String headNewImg = paramHashMap.lookup("headNewImg");
    String idcard = paramHashMap.lookup("idCard");
    		
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
    localEditor.putString(UserInfo2.KEY_ID, id);
    localEditor.putString(UserInfo2.KEY_NAME, name);
    localEditor.putString(UserInfo2.KEY_MOBILE, mobile);
    localEditor.putString(UserInfo2.KEY_PASSWORD, password);
    localEditor.putInt(UserInfo2.KEY_SEX, NumberUtils.parseInt(sex));
    localEditor.putString(UserInfo2.KEY_BLOOD, blood);
    localEditor.putInt(UserInfo2.KEY_HEIGHT, NumberUtils.parseInt(height));
    localEditor.putString(UserInfo2.KEY_BIRTHDAY, birthday);
    localEditor.putString(UserInfo2.KEY_ADDRESS, address);
    localEditor.putString(UserInfo2.KEY_LIVE_ADDRESS, liveAddress);
    localEditor.putString(UserInfo2.KEY_MAILBOX, mailbox);
    localEditor.putString(UserInfo2.KEY_TEL, tel);
    localEditor.putInt(UserInfo2.KEY_AGE, NumberUtils.parseInt(age));
    localEditor.putString(UserInfo2.KEY_ID_CARD, idcard);
    // commit writes synchronously, so the file is updated before AppState changes.
    localEditor.commit();
   
    AppState.userInfo.setUserId(id);
    AppState.userInfo.setName(name);
    AppState.userInfo.setAccount(mobile);
    AppState.userInfo.setPassword(password);
    AppState.userInfo.setSex(NumberUtils.parseInt(sex));
    AppState.userInfo.setBlood(blood);
    AppState.userInfo.setHeight(NumberUtils.parseInt(height));
    AppState.userInfo.setBirthday(birthday);
    AppState.userInfo.setAddress(address);
    AppState.userInfo.setLiveAddress(liveAddress);
    AppState.userInfo.setEmail(mailbox);
    AppState.userInfo.setTel(tel);
    AppState.userInfo.setAge(NumberUtils.parseInt(age));
    AppState.userInfo.setHeadImageUrl(headNewImg);
    AppState.userInfo.setIdentity(idcard);
    
    if (AppState.userInfo.getHeadImageUrl() != null){
      // The path is appended directly after "/jkezapp", so a path of "/a.png" becomes
      // "/jkezapp/a.png". HeadImageCallback receives this store.
      HttpUtil.loadBitmap("http://" + AppState.serverHost+ "/jkezapp" + AppState.userInfo.getHeadImageUrl(), new HeadImageCallback(this));
    }
  }

  /**
   * Clears only the id and the role, in the file and in AppState. The account, password and other
   * profile fields remain. fetchUserInfo then does nothing until a new login stores an id.
   */
  public final void clearUserPrefs() {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences(AppFileKeys.loginKey, Context.MODE_PRIVATE).edit();
    localEditor.putString(UserInfo2.KEY_ID, null);
    localEditor.putInt(UserInfo2.KEY_ROLE, 0);
    localEditor.putString(UserInfo2.KEY_ID, null);
    localEditor.commit();
    AppState.userInfo.setRole(0);
    AppState.userInfo.setUserId(null);
  }
}
