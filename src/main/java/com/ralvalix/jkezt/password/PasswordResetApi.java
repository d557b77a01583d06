package com.ralvalix.jkezt.password;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.register.SignHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;

/**
 * Password related requests: requesting a reset verification code and resetting the password.
 */
public final class PasswordResetApi {

	private static String TAG = "ForgetPwdAdapter";

	/**
	 * Request the server to send a password reset verification code to the mobile.
	 *
	 * @param mobile   Mobile number
	 * @param time     Value sent as t, also used in the sign
	 * @param listener Receives the result state
	 */
	public static void sendResetCode(String mobile, String time, ResetStateListener listener) {
		// request parameters
		String url = "http://" + AppState.serverHost + ":80/jkezapp/resetPassCode";

		// Parameters form a body of the form key=value&key=value. Values are appended without
		// encoding, so mobile and time must not contain & or =.
		StringBuilder params = new StringBuilder();
		params.append("mo=").append(mobile);
		params.append("&cmid=").append("03");
		params.append("&csid=").append("37");
		params.append("&t=").append(time);
		// p is the uppercase md5 of time + mobile + salt, so p must be built from the exact string
		// sent as t.
		params.append("&p=").append(SignHelper.buildSign(time, mobile));

		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		RequestParams responseParams = new RequestParams();
		responseParams.setResultKey("success");
		// Returns at once. The listener hears the result later through ResetCodeCallback.
		ConnectUtils.postModelAsync(url, params.toString(), responseParams, new ResetCodeCallback(listener));
	}

	/**
	 * Submits the verification code for the mobile. Unlike sendResetCode, it sends no cmid, csid,
	 * t or sign.
	 */
	public static void resetPassword(String mobile, String code, ResetStateListener listener) {
		// request parameters
		String url = "http://" + AppState.serverHost + ":80/jkezapp/resetPass";

		StringBuilder params = new StringBuilder();
		params.append("mo=").append(mobile);
		params.append("&code=").append(code);

		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		RequestParams responseParams = new RequestParams();
		responseParams.setResultKey("success");
		ConnectUtils.postModelAsync(url, params.toString(), responseParams, new ResetPasswordCallback(listener));
	}

}
