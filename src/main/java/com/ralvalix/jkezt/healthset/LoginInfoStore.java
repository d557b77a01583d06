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
  @SuppressLint({"HandlerLeak"})
  static Handler handler = new HeadImageHandler();

  public LoginInfoStore(Context paramContext) {
    this.context = paramContext;
  }
	
  public static void saveUserPrefs(Context paramContext, int paramInt1, int paramInt2, int paramInt3) {
     
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(AppFileKeys.loginKey, 0).edit();
    localEditor.putInt(UserInfo2.KEY_SEX, paramInt2);
    localEditor.putInt(UserInfo2.KEY_HEIGHT, paramInt1);
    localEditor.putInt(UserInfo2.KEY_AGE, paramInt3);
    localEditor.commit();
    
    AppState.instance.setSex(paramInt2);
    AppState.instance.setHeight(paramInt1);
    AppState.instance.setAge(paramInt3);
  }
	      
  public final void loadUserPrefs(){
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences(AppFileKeys.loginKey, 0);
    AppState.instance.setId(localSharedPreferences.getString(UserInfo2.KEY_ID, null));
    AppState.instance.setName(localSharedPreferences.getString(UserInfo2.KEY_NAME, ""));
    AppState.instance.setMobile(localSharedPreferences.getString(UserInfo2.KEY_MOBILE, null));
    AppState.instance.setPassword(localSharedPreferences.getString(UserInfo2.KEY_PASSWORD, null));
    AppState.instance.setSex(localSharedPreferences.getInt(UserInfo2.KEY_SEX, 0));
    AppState.instance.setBlood(localSharedPreferences.getString(UserInfo2.KEY_BLOOD, "O"));
    AppState.instance.setHeight(localSharedPreferences.getInt(UserInfo2.KEY_HEIGHT, 165));
    AppState.instance.setBirthday(localSharedPreferences.getString(UserInfo2.KEY_BIRTHDAY, "1994-01-01"));
    AppState.instance.setAddress(localSharedPreferences.getString(UserInfo2.KEY_ADDRESS, null));
    AppState.instance.setLiveAddress(localSharedPreferences.getString(UserInfo2.KEY_LIVE_ADDRESS, null));
    AppState.instance.setMailbox(localSharedPreferences.getString(UserInfo2.KEY_MAILBOX, null));
    AppState.instance.setTel(localSharedPreferences.getString(UserInfo2.KEY_TEL, null));
    // default age: years since the birthday, else 23
    int i =23;
    
    if( AppState.instance.getBirthday() != null ) {
    	i=(new Date().getYear()) >= DateUtils.parseDate(AppState.instance.getBirthday()).getYear()?(new Date().getYear() - DateUtils.parseDate(AppState.instance.getBirthday()).getYear()):23;
    	
    }
    
    AppState.instance.setAge(localSharedPreferences.getInt(UserInfo2.KEY_AGE, i));
    AppState.instance.setIdCard(localSharedPreferences.getString(UserInfo2.KEY_ID_CARD, ""));
    AppState.instance.setAccountType(localSharedPreferences.getInt(UserInfo2.KEY_ACCOUNT_TYPE, 0));
    AppState.instance.setEnabled(localSharedPreferences.getBoolean(UserInfo2.KEY_ENABLED, true));
    AppState.instance.getMobile();
    AppState.instance.setHeadImage(localSharedPreferences.getString(UserInfo2.KEY_HEAD_IMAGE, null));
    AppState.instance.setRole(localSharedPreferences.getInt(UserInfo2.KEY_ROLE, 0));
    AppState.instance.setUserId(localSharedPreferences.getString(UserInfo2.KEY_USER_ID, null));
  }

  public final void fetchUserInfo(TokenListener paramTokenListener){
    if (AppState.instance.getId() != null) {
        if (NetworkUtils.isNetworkConnected(this.context)) {
          if (AppState.instance.getMobile() != null) {
            DeviceInfo localDeviceInfo = new DeviceInfo(this.context);
           
            String url = "http://" + AppState.serverHost+ ":80/jkezapp/login";
            
            StringBuilder localStringBuilder = new StringBuilder();
                        
            localStringBuilder.append("mo=").append(AppState.instance.getMobile());
            localStringBuilder.append("&psd=").append(AppState.instance.getPassword());
            localStringBuilder.append("&cmid=03");
            localStringBuilder.append("&csid=37");
            localStringBuilder.append("&vs=LS_JKEZ_0337_2.5");
            localStringBuilder.append("&loginType=").append("" + AppState.loginType);
            localStringBuilder.append("&lac=").append("" + localDeviceInfo.getLac());
            localStringBuilder.append("&cid=").append("" + localDeviceInfo.getCid());
            new StringBuilder("URL:").append(url).append("?").append(localStringBuilder.toString());
           
            RequestParams localRequestParams = new RequestParams();
            localRequestParams.setRootKeys(new String[] { "userinfo" });
            
            localRequestParams.setFieldNames(new String[] { "id", "mo", "psd", "name", "mailbox", "tel", "sex", "height", "age", "headNewImg", "blood", "birthday", "address", "liveaddress", "idCard" });
            localRequestParams.setSuccessCode("success");
            ConnectUtils.postModelAsync(url, localStringBuilder.toString(), localRequestParams, new LoginCallback2(this, paramTokenListener));
          }
        }
    }
  }
	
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
    		
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences(AppFileKeys.loginKey, 0).edit();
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
    localEditor.commit();
   
    AppState.instance.setId(id);
    AppState.instance.setName(name);
    AppState.instance.setMobile(mobile);
    AppState.instance.setPassword(password);
    AppState.instance.setSex(NumberUtils.parseInt(sex));
    AppState.instance.setBlood(blood);
    AppState.instance.setHeight(NumberUtils.parseInt(height));
    AppState.instance.setBirthday(birthday);
    AppState.instance.setAddress(address);
    AppState.instance.setLiveAddress(liveAddress);
    AppState.instance.setMailbox(mailbox);
    AppState.instance.setTel(tel);
    AppState.instance.setAge(NumberUtils.parseInt(age));
    AppState.instance.setHeadImageUrl(headNewImg);
    AppState.instance.setIdCard(idcard);
    
    if (AppState.instance.getHeadImageUrl() != null){
      HttpUtil.loadBitmap("http://" + AppState.serverHost+ "/jkezapp" + AppState.instance.getHeadImageUrl(), new HeadImageCallback(this));
    }
  }

  public final void clearUserPrefs() {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences(AppFileKeys.loginKey, 0).edit();
    localEditor.putString(UserInfo2.KEY_ID, null);
    localEditor.putInt(UserInfo2.KEY_ROLE, 0);
    localEditor.putString(UserInfo2.KEY_USER_ID, null);
    localEditor.commit();
    AppState.instance.setRole(0);
    AppState.instance.setId(null);
  }
}
