/*
 * Routes blood sugar, uric acid and cholesterol results to a listener, chosen by the declared type
 * and only when the result's runtime class matches it. Status 0 is sent as a normal result (what
 * 2). Each other known status first writes an error text onto the data object and then sends it as
 * an error (what 3). An unknown status, or a type and class that disagree, sends nothing. The
 * method is synchronized on the class, so concurrent dispatch calls run one at a time.
 */
package com.ralvalix.jkezt.health.api.measure;

import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.BluetoothMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public final class MeasureDispatcher {

	public static synchronized void dispatch(Object result, HealthMeasureType type, BluetoothMeasureListener callback) {
		if (HealthMeasureType.BTBSTYPE == type) {
			// A BTBSTYPE call with any other result class, including null, falls through silently
			// with no message.
			if (result instanceof BTBsData) {
				BTBsData data = (BTBsData) result;
				if (data.getStatus() == 0) {
					// A normal result leaves the data's error message as it was.
					MeasureMessenger.send(2, HealthMeasureType.BTBSTYPE, data, callback);
				} else if (data.getStatus() == 1) {
					data.setErrorMessage("血糖浓度低于1.1mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, data, callback);
				} else if (data.getStatus() == 2) {
					// Status 2 text depends on the reading: a sugar of 35.0 gets the above-33.3
					// text, while 20.0 gets the literal four-letter string "null", not a null
					// reference.
					if (data.getSugar() > 33.3) {
						data.setErrorMessage("血糖浓度高于33.3mmol/L");
					} else {
						data.setErrorMessage("null");
					}
					MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, data, callback);
				} else if (data.getStatus() == 3) {
					data.setErrorMessage("当前页面只支持测量血糖");
					MeasureMessenger.send(3, HealthMeasureType.BTBSTYPE, data, callback);
				}
			}
		} else if (HealthMeasureType.BTUATYPE == type) {
			if (result instanceof BTUaData) {
				BTUaData data = (BTUaData) result;
				// Uric acid handles statuses 0–3 only; any other value sends nothing.
				if (data.getStatus() == 0) {
					MeasureMessenger.send(2, HealthMeasureType.BTUATYPE, data, callback);
				} else if (data.getStatus() == 1) {
					data.setErrorMessage("尿酸浓度低于0.18mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTUATYPE, data, callback);
				} else if (data.getStatus() == 2) {
					data.setErrorMessage("尿酸浓度高于1.19mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTUATYPE, data, callback);
				} else if (data.getStatus() == 3) {
					data.setErrorMessage("当前页面只支持测量测尿酸");
					MeasureMessenger.send(3, HealthMeasureType.BTUATYPE, data, callback);
				}
			}
		} else if (HealthMeasureType.BTCHOLTYPE == type) {
			if (result instanceof BTCholData) {
				BTCholData data = (BTCholData) result;
				// Cholesterol handles statuses 0, 1, 2, 3, 5, 6 and 7; status 4 and any other
				// value send nothing.
				if (data.getStatus() == 0) {
					MeasureMessenger.send(2, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 1) {
					data.setErrorMessage("血脂浓度低于2.59mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 2) {
					data.setErrorMessage("血脂浓度高于10.35mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 3) {
					data.setErrorMessage("当前页面只支持测量总胆固醇");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 5) {
					data.setErrorMessage("总胆固醇浓度高于10.36mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 6) {
					data.setErrorMessage("总胆固醇浓度低于2.59mmol/L");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				} else if (data.getStatus() == 7) {
					data.setErrorMessage("蓝牙模块批次错误！");
					MeasureMessenger.send(3, HealthMeasureType.BTCHOLTYPE, data, callback);
				}
			}
		}
	}
}
