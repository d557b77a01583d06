/*
 * Bridges calls from a Cordova JavaScript layer to the native SDK. execute dispatches on the
 * action string: the init action starts the SDK and replies at once. The enter action reads five
 * user fields from the argument array and, on the UI thread, launches MainMenu with them. Each
 * call stores its callback context in a field, so jkezinit replies on the context of the latest
 * call.
 */
package bridaVo;

import android.content.Intent;
import android.os.Bundle;

import com.ralvalix.jkezt.MainMenu;
import com.ralvalix.jkezt.cust.CustJkezData;
import com.ralvalix.jkezt.cust.JkezMain;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class BridaVo extends CordovaPlugin {

	// 当前的上下文
	private CallbackContext callbackContext;

	@Override
	public boolean execute(String action, final JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		// Kept in a field because jkezinit takes no parameters and replies through it; each later
		// call replaces it.
		this.callbackContext = callbackContext;
		if (action.equals("JkezInit")) {
			jkezinit();
		} else if (action.equals("JkezEnter")) {
			final JSONArray args1 = args;
			final CallbackContext cb = callbackContext;
			// The activity is started on the UI thread. A JSONException from a missing or mistyped
			// element is reported to JavaScript through the captured callback cb.
			cordova.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					try {
						startActivity(args1);
					} catch (JSONException e) {
						e.printStackTrace();
						cb.error(e.getMessage());
					}
				}
			});
		} else {
			// Returning false tells Cordova the action is not handled here.
			return false;
		}

		return true;
	}

	/**
	 * 初始化问诊监管SDK
	 */
	public void jkezinit() {
		JkezMain.initSDK(cordova.getActivity());
		JkezMain.setDebug(true);
		// 将执行结果返回给js层
		callbackContext.success();
	}

	/**
	 * 将用户信息保存起来并跳转到问诊监管首页
	 * 
	 * 
	 * @param args
	 *            json数组,包含5个字段
	 *            account：用户账号，必填；pwd：用户登录密码，必填；
	 *            companymark：用户所在公司标识，
	 *            必填；name：用户名称，选填;sex：用户性别（0男1女2未知）
	 * @throws JSONException
	 */
	public void startActivity(JSONArray args) throws JSONException {
		// Elements are read by position 0 to 4. getString and getInt throw JSONException when an
		// index is absent, or when index 4 cannot be read as an int.
		String account = args.getString(0);
		String pwd = args.getString(1);
		String companymark = args.getString(2);
		String name = args.getString(3);
		int sex = args.getInt(4);
		Intent intent = new Intent(cordova.getActivity(), MainMenu.class);
		Bundle bundle = new Bundle();
		CustJkezData data = new CustJkezData();
		data.setAccount(account);
		data.setPwd(pwd);
		data.setCompanymark(companymark);
		data.setName(name);
		data.setSex(sex);
		data.setMessageUrl("http://messages.example");
		bundle.putSerializable(CustJkezData.KEY, data);
		intent.putExtras(bundle);
		// Request code 200 identifies this launch when its result returns to onActivityResult.
		cordova.startActivityForResult(this, intent, 200);
	}

	/**
	 * 接受MainMenu页面的返回值
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}
}
