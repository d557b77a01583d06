package com.ralvalix.jkezt.register;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralvalix.jkezt.calc.AppState;
import com.ralvalix.jkezt.cust.CustJkezData;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.AndroidVersion;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DeviceInfo;
import com.ralvalix.jkezt.utils.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds registration requests as form bodies and posts them asynchronously. Results arrive
 * through the RegisterListener.
 */
public final class RegisterApi {

	private static String TAG = "RegisterAdapter";

	/**
	 * Company user registration
	 * @param context context
	 * @param model Data to be submitted
	 * @param listener Call backListener
	 */
	@SuppressLint("DefaultLocale")
	public static void registerCompanyUser(Context context, CustJkezData model, final RegisterListener listener) {

		// Get the SIM card information
		DeviceInfo deviceUtils = new DeviceInfo(context);
		// The subscriber id can be null, and the account is then used as imsi in both the sign and
		// the request.
		String imsi = deviceUtils.getSubscriberId();

		if (imsi == null) {
			imsi = model.getAccount();
		}

		// Get phone information
		String imei = deviceUtils.getDeviceId();

		// Uses an empty string instead of null so that the sign and the imei parameter do not
		// contain the text "null".
		if (imei == null) {
			imei = "";
		}

		// Default company mark when the model has none. The same value goes into both the sign and
		// coMark.
		String coMark = model.getCompanymark();
		if (coMark == null) {
			coMark = "fmdanyst";
		}

		// signature: md5 (vs+imei+userAcc+imsi+coMark)
		String childSign = "LS_JKEZ_0337_2.5" + imei
				+ model.getAccount() + imsi
				+ coMark;
		// The sign covers version, imei, account, imsi and coMark in exactly this order. It must
		// use the same values sent below, so changing any of them means rebuilding the sign.
		String sign = Md5Utils.md5(childSign).toUpperCase();

		// Request parameters
		String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/coUserRegister";
		StringBuilder params = new StringBuilder();
		params.append("vsNum=").append(AndroidVersion.getVersionCode(context));// Version number
		params.append("&appType=").append("3");// Client defines App type
		params.append("&sysType=").append(AppState.sysType + "");// Mobile type operating system
		params.append("&sysVs=").append(AndroidVersion.getOsVersion());// Mobile device operating system version
		params.append("&moType=").append(AppState.moType + "");// Mobile device model
		// Sent as width*height, for example 1080*1920.
		params.append("&res=").append(AndroidVersion.getScreenWidth(context)
				+ "*" + AndroidVersion.getScreenHeight(context));// Mobile terminal resolution width *height
		params.append("&cmid=").append("03");// Communication module Type
		params.append("&csid=").append("37");// Communication module version
		params.append("&imei=").append(imei);// imei
		params.append("&imsi=").append(imsi);// SIM Card of the International Mobile Subscriber Identity
		params.append("&mo=").append(model.getAccount());// Mobile phone number
		// The password is sent as uppercase md5, unlike registerAccount, which sends pass as
		// given.
		params.append("&psd=").append(Md5Utils.md5(model.getPwd()).toUpperCase());// user Password as uppercase md5
		params.append("&coMark=").append(coMark);// Company mark
		// Only the name is URL-encoded, and model.getName() must not be null. "&userName=" is
		// appended before encoding runs, so a failure leaves the value empty.
		try {
			params.append("&userName=").append(
					URLEncoder.encode(model.getName(), "utf-8"));// User's name
		} catch (UnsupportedEncodingException e) {
			// Only prints the trace, and the request is still sent.
			e.printStackTrace();
		}
		params.append("&sex=").append(model.getSex());// User gender
		params.append("&vs=").append("LS_JKEZ_0337_2.5");// Mobile terminal software version number
		params.append("&sign=").append(sign);
		params.append("&lac=").append(deviceUtils.getLocationAreaCode() + "");// Location Area code
		params.append("&cid=").append(deviceUtils.getCellId() + "");// Base station

		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		RequestParams responseParams = new RequestParams();
		responseParams.setResultKey("success");
		ConnectUtils.postModelAsync(url, params.toString(), responseParams,
				new CompanyRegisterCallback(listener));
	}

	/**
	 * Registered account
	 * @param context context
	 * @param account mobile number, also sent as imsi
	 * @param pass password
	 * @param cord verification code
	 * @param listener call back listener
	 */
	public static void registerAccount(Context context, String account,
									   String pass, String cord,final RegisterListener listener) {
		DeviceInfo deviceUtils = new DeviceInfo(context);

		String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/register";
		StringBuilder params = new StringBuilder();
		params.append("mo=").append(account);
		params.append("&psd=").append(pass);
		params.append("&cmid=").append("03");// Communication module Id
		params.append("&csid=").append("37");// Communication module version
		params.append("&imsi=").append(account);
		params.append("&imei=").append(deviceUtils.getDeviceId());
		params.append("&vs=").append("LS_JKEZ_0337_2.5");
		params.append("&code=").append(cord);

		new StringBuilder("URL:").append(url).append("?").append(params.toString());

		RequestParams responseParams = new RequestParams();
		responseParams.setResultKey("success");
		ConnectUtils.postModelAsync(url, params.toString(), responseParams,
				new RegisterCallback(listener));

	}

	/**
	 * @param mobile     Mobile number
	 * @param t          value sent as t, also used in the sign
	 * @param listener call back listener
	 */
	public static void requestVerifyCode(String mobile, String t,final RegisterListener listener) {

			// Uses the same sign scheme as the password reset: p comes from t and mobile, so t
			// must be sent unchanged.
			String url = "http://" + AppState.serverHost + ":80" + "/jkezapp/verifyCode";

			StringBuilder params = new StringBuilder();
			params.append("mo=").append(mobile);
			params.append("&cmid=").append("03");// Communication module Id
			params.append("&csid=").append("37");// Communication module version
			params.append("&t=").append(t);
			params.append("&p=").append(SignHelper.buildSign(t, mobile));

			new StringBuilder("URL:").append(url).append("?").append(params.toString());

			RequestParams responseParams = new RequestParams();
			responseParams.setResultKey("success");
			// The result arrives through VerifyCodeCallback, which reports 200, 601 to 604, 610
			// and 611.
			ConnectUtils.postModelAsync(url, params.toString(), responseParams,
					new VerifyCodeCallback(listener));

	}
}
