package com.ralvalix.jkezt.health.fat;

import java.io.Serializable;

/**
 * One fat-scale measurement. Measurements are kept as text: weight, healthScore, physicalAge and
 * protein start as "0", and the other strings start as null, so callers parse them through
 * NumberUtils instead of using them directly. The int fields start at 0.
 */
public class FatData implements Serializable{
	
	private String weight = "0";
	private String skeleton ;
	private String fat;
	private String muscle;
	private String moisture;
	private String visceralFat;
	private String bmr;
	private String bmi;
	private String measureTime;
	private String age;
	/**
	 * uploadFatData writes "0" back into these three when they are null. The defaults only reach
	 * that path if a caller sets null explicitly.
	 */
	private String healthScore = "0";
	private String physicalAge = "0";
	private String protein = "0";
	private int tier = 0;
	
	private int sex;
	/**
	 * saveFatData fills these int fields with computed levels whose meaning does not follow the
	 * field names (see the mapping in FatAdapter.saveFatData).
	 */
	private int bodyAge;
	private int unit;
	private int status;
	private int flag;
	/**
	 * saveFatData stores a protein score here. The uploaded height comes from the user profile,
	 * not from this field.
	 */
	private int height;
	private int dataSource;
	/**
	 * When dtid is null, the upload leaves the dtid parameter out.
	 */
	private String dtid;
	private int deviceId;
	private int facilityId;
	private int facilityType;
	private int msgType;
	private int voiceType;
	private int measureType;
	private String facilityModel;//设备型号
	private int factory;//设备厂商
	private int msgSource;//信息来源
	/**
	 * userType is an Integer, so unlike the int fields it can be null.
	 */
	private Integer userType;
	
	public final int getFactory() {
		return factory;
	}
	public final int getFacilityType() {
		return facilityType;
	}
	public final int getVoiceType() {
		return voiceType;
	}
	public final String getFacilityModel() {
		return facilityModel;
	}
	public final int getFacilityId() {
		return facilityId;
	}
	public final int getHeight() {
		return height;
	}
	public final void setUserType(Integer userType) {
		this.userType = userType;
	}
	public final void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}
	public final void setTier(int tier) {
		this.tier = tier;
	}
	public final String getMeasureTime() {
		return measureTime;
	}
	/**
	 * @param weight
	 *            the weight to set
	 */
	public final void setWeight(String weight) {
		this.weight = weight;
	}
	public final void setSex(int sex) {
		this.sex = sex;
	}
	/**
	 * @return the tier
	 */
	public final int getTier() {
		return tier;
	}
	/**
	 * @param skeleton
	 *            the skeleton to set
	 */
	public final void setSkeleton(String skeleton) {
		this.skeleton = skeleton;
	}
	public final void setHeight(int height) {
		this.height = height;
	}
	public final int getSex() {
		return sex;
	}
	/**
	 * @param physicalAge
	 *            the physicalAge to set
	 */
	public final void setPhysicalAge(String physicalAge) {
		this.physicalAge = physicalAge;
	}
	/**
	 * @param bodyAge
	 *            the bodyAge to set
	 */
	public final void setBodyAge(int bodyAge) {
		this.bodyAge = bodyAge;
	}
	/**
	 * @return the weight
	 */
	public final String getWeight() {
		return weight;
	}
	/**
	 * @param protein
	 *            the protein to set
	 */
	public final void setProtein(String protein) {
		this.protein = protein;
	}
	/**
	 * @param dataSource
	 *            the dataSource to set
	 */
	public final void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}
	/**
	 * @return the healthScore
	 */
	public final String getHealthScore() {
		return healthScore;
	}
	/**
	 * @param healthScore
	 *            the healthScore to set
	 */
	public final void setHealthScore(String healthScore) {
		this.healthScore = healthScore;
	}
	/**
	 * @param unit
	 *            the unit to set
	 */
	public final void setUnit(int unit) {
		this.unit = unit;
	}
	/**
	 * @return the protein
	 */
	public final String getProtein() {
		return protein;
	}
	/**
	 * @param fat
	 *            the fat to set
	 */
	public final void setFat(String fat) {
		this.fat = fat;
	}
	/**
	 * @param status
	 *            the status to set
	 */
	public final void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return the physicalAge
	 */
	public final String getPhysicalAge() {
		return physicalAge;
	}
	/**
	 * @param muscle
	 *            the muscle to set
	 */
	public final void setMuscle(String muscle) {
		this.muscle = muscle;
	}
	/**
	 * @param measureType
	 *            the measureType to set
	 */
	public final void setMeasureType(int measureType) {
		this.measureType = measureType;
	}
	
	/**
	 * @return the skeleton
	 */
	public final String getSkeleton() {
		return skeleton;
	}
	/**
	 * @param moisture
	 *            the moisture to set
	 */
	public final void setMoisture(String moisture) {
		this.moisture = moisture;
	}
	/**
	 * @param deviceId
	 *            the deviceId to set
	 */
	public final void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return the fat
	 */
	public final String getFat() {
		return fat;
	}
	/**
	 * @param visceralFat
	 *            the visceralFat to set
	 */
	public final void setVisceralFat(String visceralFat) {
		this.visceralFat = visceralFat;
	}
	/**
	 * @param msgSource
	 *            the msgSource to set
	 */
	public final void setMsgSource(int msgSource) {
		this.msgSource = msgSource;
	}
	/**
	 * @return the muscle
	 */
	public final String getMuscle() {
		return muscle;
	}
	/**
	 * @param bmr
	 *            the bmr to set
	 */
	public final void setBmr(String bmr) {
		this.bmr = bmr;
	}
	/**
	 * @param flag
	 *            the flag to set
	 */
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	/**
	 * @return the moisture
	 */
	public final String getMoisture() {
		return moisture;
	}
	/**
	 * @param bmi
	 *            the bmi to set
	 */
	public final void setBmi(String bmi) {
		this.bmi = bmi;
	}
	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public final void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	/**
	 * @return the visceralFat
	 */
	public final String getVisceralFat() {
		return visceralFat;
	}
	/**
	 * @param age
	 *            the age to set
	 */
	public final void setAge(String age) {
		this.age = age;
	}
	public final void setFactory(int factory) {
		this.factory = factory;
	}
	/**
	 * @return the bmr
	 */
	public final String getBmr() {
		return bmr;
	}
	/**
	 * @param dtid
	 *            the dtid to set
	 */
	public final void setDtid(String dtid) {
		this.dtid = dtid;
	}
	public final void setFacilityType(int facilityType) {
		this.facilityType = facilityType;
	}
	/**
	 * @return the bmi
	 */
	public final String getBmi() {
		return bmi;
	}
	public final void setFacilityModel(String facilityModel) {
		this.facilityModel = facilityModel;
	}
	public final void setVoiceType(int voiceType) {
		this.voiceType = voiceType;
	}
	/**
	 * @return the age
	 */
	public final String getAge() {
		return age;
	}
	public final void setFacilityId(int facilityId) {
		this.facilityId = facilityId;
	}
	/**
	 * @return the bodyAge
	 */
	public final int getBodyAge() {
		return bodyAge;
	}
	/**
	 * @return the dataSource
	 */
	public final int getDataSource() {
		return dataSource;
	}
	/**
	 * @return the unit
	 */
	public final int getUnit() {
		return unit;
	}
	/**
	 * @return the status
	 */
	public final int getStatus() {
		return status;
	}
	/**
	 * @return the measureType
	 */
	public final int getMeasureType() {
		return measureType;
	}
	/**
	 * @return the deviceId
	 */
	public final int getDeviceId() {
		return deviceId;
	}
	/**
	 * @return the msgSource
	 */
	public final int getMsgSource() {
		return msgSource;
	}
	/**
	 * @return the flag
	 */
	public final int getFlag() {
		return flag;
	}
	/**
	 * @return the dtid
	 */
	public final String getDtid() {
		return dtid;
	}
	/**
	 * @return the msgType
	 */
	public final int getMsgType() {
		return msgType;
	}
	
	
}
