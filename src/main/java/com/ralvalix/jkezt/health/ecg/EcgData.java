/*
 * Holds one ECG measurement record as a serializable bean of string-valued readings, a diagnosis
 * text, an image file name and path, and integer flags for modes and selection. Measurement
 * strings start as "0" and text fields as empty strings, while the remaining reference fields stay
 * null until a setter fills them. The list adapter reads the time, diagnosis and selection flag
 * through the getters. The landscape viewer reads the time, diagnosis and file name, and the whole
 * list travels between screens as a Serializable intent extra.
 */
package com.ralvalix.jkezt.health.ecg;

import java.io.Serializable;

/**
 * Implements Serializable so that lists of records can be carried inside an Intent; every field
 * here is a String or an int, and both are serializable.
 */
public class EcgData implements Serializable{
	/**
	 * Text results start as empty strings rather than null, so callers that print or join them get
	 * "" until a value is set.
	 */
	private String ResultCode="";//分析代码:
	private String HeartRate="";//心率:
	/**
	 * Numeric readings are kept as text and default to "0"; nothing in this class parses or
	 * range-checks them, so whatever string a setter receives is stored as is.
	 */
	private String PwaveT="0";//P波时限:
	private String QRSwaveT="0";//QRS波群时限:
    private String  PwaveAxis="0"; //P轴:
	private String RwaveAxis="0";//R波轴:
    private String TwaveAxis="0"; //T轴:
	private String PR="0";//PR:
	private String QT="0";//QT:
	private String QTc="0";//QTc:
	private String RV5="0";//R<sub>V5</sub>:
	private String SV1="0";//S<sub>V1</sub>:
    private String RV6 = "0"; //R<sub>V6</sub>:
    private String SV2 = "0"; //S<sub>V2</sub>:	
	private String DGSResult="";//结论:
	private String NormalECG="0";//异常判断:
    private String ResultImagePath=""; //位图路径:
    /**
     * Both the comparator and the screens pass this to DateUtils.parseDate, so it must be in a
     * form that method accepts.
     */
    private String ResultTimes="";   //时间:
    /**
     * The list adapter enlarges a row and shows the big dot icon only when this is exactly 1; a
     * value of 0 gives the small grey style.
     */
    private int cleck=0; //选中状态，1表示选中
    /**
     * These reference fields have no initializer and stay null until set, so toString prints the
     * word null for them.
     */
    private String jsonStr; 
    private int week;
    private int fac;
    private String id;
    private int upLoad;
    private int commMode;
    private int meaMode; //测量模式
    private int realRec;
    private String productMode; //设备类型
    /**
     * The landscape viewer appends this to EcgAdapter.ecgPath to build the local image path.
     */
    private String fileName;//文件名
    private String netPath;//网络路径
    
	public int getCleck() {
		return cleck;
	}
	public int getCommMode() {
		return commMode;
	}
	public String getDGSResult() {
		return DGSResult;
	}
	public int getFac() {
		return fac;
	}
	public String getFileName() {
		return fileName;
	}
	public String getHeartRate() {
		return HeartRate;
	}
	public String getId() {
		return id;
	}
	public String getJsonStr() {
		return jsonStr;
	}
	public int getMeaMode() {
		return meaMode;
	}
	public String getNetPath() {
		return netPath;
	}
	public String getNormalECG() {
		return NormalECG;
	}
	public String getPR() {
		return PR;
	}
	public String getProductMode() {
		return productMode;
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
	public int getRealRec() {
		return realRec;
	}
	public String getResultCode() {
		return ResultCode;
	}
	public String getResultImagePath() {
		return ResultImagePath;
	}
	public String getResultTimes() {
		return ResultTimes;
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
	public int getUpLoad() {
		return upLoad;
	}
	public int getWeek() {
		return week;
	}
	public void setCleck(int cleck) {
		this.cleck = cleck;
	}
	public void setCommMode(int commMode) {
		this.commMode = commMode;
	}
	
	/**
	 * Setters store the argument unchanged, including null; a null diagnosis is later shown as the
	 * no-data text by the viewer and the adapter.
	 */
	public void setDGSResult(String dGSResult) {
		this.DGSResult = dGSResult;
	}
	
	public void setFac(int fac) {
		this.fac = fac;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setHeartRate(String heartRate) {
		this.HeartRate = heartRate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	public void setMeaMode(int meaMode) {
		this.meaMode = meaMode;
	}
	public void setNetPath(String netPath) {
		this.netPath = netPath;
	}
	public void setNormalECG(String normalECG) {
		this.NormalECG = normalECG;
	}
	public void setPR(String pR) {
		PR = pR;
	}
	public void setProductMode(String productMode) {
		this.productMode = productMode;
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
	public void setRealRec(int realRec) {
		this.realRec = realRec;
	}
	public void setResultCode(String resultCode) {
		this.ResultCode = resultCode;
	}
	public void setResultImagePath(String resultImagePath) {
		this.ResultImagePath = resultImagePath;
	}
	public void setResultTimes(String resultTimes) {
		this.ResultTimes = resultTimes;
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
	public void setUpLoad(int upLoad) {
		this.upLoad = upLoad;
	}
	public void setWeek(int week) {
		this.week = week;
	}
    
    
	@Override
	public String toString() {
		// Concatenates every field in declaration order; null fields appear as null and no value
		// is escaped or quoted.
		return "EcgData [ResultCode=" + ResultCode + ", HeartRate="
				+ HeartRate + ", PwaveT=" + PwaveT + ", QRSwaveT=" + QRSwaveT
				+ ", PwaveAxis=" + PwaveAxis + ", RwaveAxis=" + RwaveAxis
				+ ", TwaveAxis=" + TwaveAxis + ", PR=" + PR + ", QT=" + QT
				+ ", QTc=" + QTc + ", RV5=" + RV5 + ", SV1=" + SV1 + ", RV6="
				+ RV6 + ", SV2=" + SV2 + ", DGSResult=" + DGSResult
				+ ", NormalECG=" + NormalECG + ", ResultImagePath="
				+ ResultImagePath + ", ResultTimes=" + ResultTimes + ", cleck="
				+ cleck + ", jsonStr=" + jsonStr + ", week=" + week + ", fac="
				+ fac + ", id=" + id + ", upLoad=" + upLoad + ", commMode="
				+ commMode + ", meaMode=" + meaMode + ", realRec=" + realRec
				+ ", productMode=" + productMode + ", fileName=" + fileName
				+ ", netPath=" + netPath + "]";
	}
		
}
