/*
 * Holds one ECG analysis result as a serializable set of string fields, each with a getter and
 * setter. Every value, the measurements included, is kept as text, and the setters store whatever
 * they are given without checks.
 */
package com.ralvalix.jkezt.health.ecg.bean;

import java.io.Serializable;

public class EcgAnalyzeResponse implements Serializable {
	/**
	 * ResultCode, HeartRate and DGSResult start as empty strings and the measurement fields start
	 * as "0", so no getter returns null on a response where no setter has run.
	 */
	private String ResultCode = "";
	private String HeartRate = "";
	/**
	 * The wave durations, axes, intervals and amplitudes are strings, so callers must parse them
	 * before doing arithmetic; passing null to a setter makes the matching getter return null.
	 */
	private String PwaveT = "0";
	private String QRSwaveT = "0";
	private String PwaveAxis = "0";
	private String RwaveAxis = "0";
	private String TwaveAxis = "0";
	private String PR = "0";
	private String QT = "0";
	private String QTc = "0";
	private String RV5 = "0";
	private String SV1 = "0";
	private String RV6 = "0";
	private String SV2 = "0";
	private String DGSResult = "";
	/**
	 * NormalECG defaults to "0" rather than empty, like the measurement fields above it.
	 */
	private String NormalECG = "0";

	public String getDGSResult() {
		return this.DGSResult;
	}

	public String getHeartRate() {
		return this.HeartRate;
	}

	public String getNormalECG() {
		return this.NormalECG;
	}

	public String getPR() {
		return this.PR;
	}

	public String getPwaveAxis() {
		return this.PwaveAxis;
	}

	public String getPwaveT() {
		return this.PwaveT;
	}

	public String getQRSwaveT() {
		return this.QRSwaveT;
	}

	public String getQT() {
		return this.QT;
	}

	public String getQTc() {
		return this.QTc;
	}

	public String getRV5() {
		return this.RV5;
	}

	public String getRV6() {
		return this.RV6;
	}

	public String getResultCode() {
		return this.ResultCode;
	}

	public String getRwaveAxis() {
		return this.RwaveAxis;
	}

	public String getSV1() {
		return this.SV1;
	}

	public String getSV2() {
		return this.SV2;
	}

	public String getTwaveAxis() {
		return this.TwaveAxis;
	}

	public void setDGSResult(String dGSResult) {
		this.DGSResult = dGSResult;
	}

	public void setHeartRate(String heartRate) {
		this.HeartRate = heartRate;
	}

	public void setNormalECG(String normalECG) {
		this.NormalECG = normalECG;
	}

	public void setPR(String p) {
		this.PR = p;
	}

	public void setPwaveAxis(String pwaveAxis) {
		this.PwaveAxis = pwaveAxis;
	}

	public void setPwaveT(String pwaveT) {
		this.PwaveT = pwaveT;
	}

	public void setQRSwaveT(String qRSwaveT) {
		this.QRSwaveT = qRSwaveT;
	}

	public void setQT(String q) {
		this.QT = q;
	}

	public void setQTc(String q) {
		this.QTc = q;
	}

	public void setRV5(String rV5) {
		this.RV5 = rV5;
	}

	public void setRV6(String rV6) {
		this.RV6 = rV6;
	}

	public void setResultCode(String resultCode) {
		this.ResultCode = resultCode;
	}

	public void setRwaveAxis(String rwaveAxis) {
		this.RwaveAxis = rwaveAxis;
	}

	public void setSV1(String sV1) {
		this.SV1 = sV1;
	}

	public void setSV2(String sV2) {
		this.SV2 = sV2;
	}

	public void setTwaveAxis(String twaveAxis) {
		this.TwaveAxis = twaveAxis;
	}
}
