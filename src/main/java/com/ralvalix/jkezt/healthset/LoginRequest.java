/*
 * Starts a login by posting a form body with the account and password, fixed client fields, the
 * login type and the device's cell location. The reply goes to LoginCallback along with the given
 * listener and context. clearLocalData empties the same nine measurement tables that LoginCallback
 * empties when the account changes.
 */
package com.ralvalix.jkezt.healthset;

import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.database.BpDao;
import com.ralvalix.jkezt.database.BsDao;
import com.ralvalix.jkezt.database.CholDao;
import com.ralvalix.jkezt.database.EcgDao;
import com.ralvalix.jkezt.database.FatScaleDao;
import com.ralvalix.jkezt.database.HumanScaleDao;
import com.ralvalix.jkezt.database.Spo2hDao;
import com.ralvalix.jkezt.database.TptDao;
import com.ralvalix.jkezt.database.UaDao;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;

public final class LoginRequest {
  private static String TAG = "LoginAdapter";

  /**
   * paramString1 is sent as the account "mo" and paramString2 as the password "psd", both appended
   * exactly as given. No network check is made here.
   */
  public static void login(Context paramContext, final String paramString1, final String paramString2, LoginListener paramLoginStateListener){
     
    DeviceInfo localDeviceInfo = new DeviceInfo(paramContext);
   
    String url = "http://" + AppState.serverHost + ":80/jkezapp/login";
     
    StringBuilder localStringBuilder = new StringBuilder();
    
    localStringBuilder.append("mo=").append(paramString1);
    localStringBuilder.append("&psd=").append(paramString2);
    localStringBuilder.append("&cmid=03");
    localStringBuilder.append("&csid=37");
    localStringBuilder.append("&vs=LS_JKEZ_0337_2.5");
    localStringBuilder.append("&loginType=").append("" + AppState.loginType);
    // The location area code and cell id are read from DeviceInfo at call time and concatenated
    // into text, so the body always gets some string for them.
    localStringBuilder.append("&lac=").append("" + localDeviceInfo.getLocationAreaCode());
    localStringBuilder.append("&cid=").append("" + localDeviceInfo.getCellId());
    new StringBuilder("URL:").append(url).append("?").append(localStringBuilder.toString());
    
    RequestParams localRequestParams = new RequestParams();
    // Names the "userinfo" list and its fields for parsing. LoginCallback then reads the first
    // record, and saveUserInfo looks up these same names.
    localRequestParams.setListKeys(new String[] { "userinfo" });
     
    localRequestParams.setFieldNames(new String[] { "id", "mo", "psd", "name", "mailbox", "tel", "sex", "height", "age", "headNewImg", "blood", "birthday", "address", "liveaddress", "idCard" });
    
    localRequestParams.setResultKey("success");
    ConnectUtils.postModelAsync(url, localStringBuilder.toString(), localRequestParams, new LoginCallback(paramLoginStateListener, paramContext));
  }

  /**
   * Runs each delete in turn, in the same order as LoginCallback; ECG data uses its own
   * deleteAllEcg.
   */
  public static void clearLocalData(Context paramContext) {
    new BpDao(paramContext).deleteAll();
    new BsDao(paramContext).deleteAll();
    new FatScaleDao(paramContext).deleteAll();
    new HumanScaleDao(paramContext).deleteAll();
    new CholDao(paramContext).deleteAll();
    new UaDao(paramContext).deleteAll();
    new TptDao(paramContext).deleteAll();
    new EcgDao(paramContext).deleteAllEcg();
    new Spo2hDao(paramContext).deleteAll();
  }
}
