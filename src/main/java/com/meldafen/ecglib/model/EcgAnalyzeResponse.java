/*
 * Holds one ECG analysis result as plain string properties with getters and setters and no logic.
 * ResultActivity fills it with Gson from the analysis service's JSON reply and shows several
 * values on screen. The same object goes to EcgChartRenderer when saving, and back to the caller
 * as a Serializable extra and, in institution mode, also as JSON text.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

public class EcgAnalyzeResponse implements Serializable{
	/**
	 * A plain new Gson() matches JSON keys to these field names exactly, so keys in the reply must
	 * match the capitalised names, such as ResultCode and HeartRate; a key that is absent leaves
	 * its field null.
	 */
	private String ResultCode;
	/**
	 * Every value stays a string, so nothing is parsed or range-checked here; ResultActivity
	 * compares HeartRate with the literal "0" to decide whether to log the request and reply.
	 */
	private String HeartRate;
	private String PR;
	private String QRSwaveT;
	private String PwaveT;
	private String QT;
	private String QTc;
	/**
	 * The three axis values are shown together on one line as P/QRS/T axes, separated by slashes.
	 */
	private String PwaveAxis;
	private String RwaveAxis;
	private String TwaveAxis;
	private String PAmpV1;
	private String PAmpNegV1;
	private String PAreaV1;
	private String SV1;
	private String SV2;
	private String RV5;
	private String RV6;
	private String PWaveTV1;
	private String PtfV1;
	private String NormalECG;
	/**
	 * Shown unchanged in the result text view after a successful analysis.
	 */
	private String DGSResult;

	public String getDGSResult() {
		return DGSResult;
	}
	public String getHeartRate() {
		return HeartRate;
	}
	public String getNormalECG() {
		return NormalECG;
	}
	public String getPAmpNegV1() {
		return PAmpNegV1;
	}
	public String getPAmpV1() {
		return PAmpV1;
	}
	public String getPAreaV1() {
		return PAreaV1;
	}
	public String getPR() {
		return PR;
	}
	public String getPWaveTV1() {
		return PWaveTV1;
	}
	public String getPtfV1() {
		return PtfV1;
	}
	public String getPwaveAxis() {
		return PwaveAxis;
	}
	public String getPwaveT() {
		return PwaveT;
	}
	public String getQRSwaveT() {
		return QRSwaveT;
	}
	public String getQT() {
		return QT;
	}
	public String getQTc() {
		return QTc;
	}
	public String getRV5() {
		return RV5;
	}
	public String getRV6() {
		return RV6;
	}
	public String getResultCode() {
		return ResultCode;
	}
	public String getRwaveAxis() {
		return RwaveAxis;
	}
	public String getSV1() {
		return SV1;
	}
	public String getSV2() {
		return SV2;
	}
	public String getTwaveAxis() {
		return TwaveAxis;
	}
	public void setDGSResult(String dGSResult) {
		DGSResult = dGSResult;
	}
	public void setHeartRate(String heartRate) {
		HeartRate = heartRate;
	}
	public void setNormalECG(String normalECG) {
		NormalECG = normalECG;
	}
	public void setPAmpNegV1(String pAmpNegV1) {
		PAmpNegV1 = pAmpNegV1;
	}
	public void setPAmpV1(String pAmpV1) {
		PAmpV1 = pAmpV1;
	}
	public void setPAreaV1(String pAreaV1) {
		PAreaV1 = pAreaV1;
	}
	public void setPR(String pR) {
		PR = pR;
	}
	public void setPWaveTV1(String pWaveTV1) {
		PWaveTV1 = pWaveTV1;
	}
	public void setPtfV1(String ptfV1) {
		PtfV1 = ptfV1;
	}
	public void setPwaveAxis(String pwaveAxis) {
		PwaveAxis = pwaveAxis;
	}
	public void setPwaveT(String pwaveT) {
		PwaveT = pwaveT;
	}
	public void setQRSwaveT(String qRSwaveT) {
		QRSwaveT = qRSwaveT;
	}
	public void setQT(String qT) {
		QT = qT;
	}
	public void setQTc(String qTc) {
		QTc = qTc;
	}
	public void setRV5(String rV5) {
		RV5 = rV5;
	}
	public void setRV6(String rV6) {
		RV6 = rV6;
	}
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}
	public void setRwaveAxis(String rwaveAxis) {
		RwaveAxis = rwaveAxis;
	}
	public void setSV1(String sV1) {
		SV1 = sV1;
	}
	public void setSV2(String sV2) {
		SV2 = sV2;
	}
	public void setTwaveAxis(String twaveAxis) {
		TwaveAxis = twaveAxis;
	}
}
