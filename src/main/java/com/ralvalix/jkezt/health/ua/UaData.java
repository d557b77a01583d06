/*
 * Serializable holder for one uric acid measurement, carried between activities as an Intent extra
 * and filled by both the manual input path and the bluetooth result path before upload. It has
 * plain getters and setters with no checks; the result and the measure time are kept as strings.
 */
package com.ralvalix.jkezt.health.ua;

import java.io.Serializable;

public class UaData implements Serializable {
	
	private String measureTime;
	public final String getMeasureTime() {
		return measureTime;
	}
	public final int getWeekday() {
		return weekday;
	}
	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}
	public final void setSerialNumber(Integer integer) {
		serialNumber = integer;
	}
	public final void setMeasureTime(String s) {
		measureTime = s;
	}
	public final int getUploadState() {
		return uploadState;
	}
	public final void setServerId(String s) {
		serverId = s;
	}
	public final void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public final void setFacilityModel(String s) {
		facilityModel = s;
	}
	public final String getServerId() {
		return serverId;
	}
	public final void setFactory(int factory) {
		this.factory = factory;
	}
	public final void setResult(String s) {
		result = s;
	}
	public final int getMsgType() {
		return msgType;
	}
	public final void setFacilityType(int facilityType) {
		this.facilityType = facilityType;
	}
	public final int getFactory() {
		return factory;
	}
	public final void setVoiceType(int voiceType) {
		this.voiceType = voiceType;
	}
	public final int getFacilityType() {
		return facilityType;
	}
	public final void setMeasureType(int measureType) {
		this.measureType = measureType;
	}
	public final int getVoiceType() {
		return voiceType;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final String getFacilityModel() {
		return facilityModel;
	}
	public final int getMeasureType() {
		return measureType;
	}
	public final int getLevel() {
		return level;
	}
	public final String getResult() {
		return result;
	}
	/**
	 * day of week as given by Calendar.DAY_OF_WEEK
	 */
	private int weekday = 0;
	/**
	 * Measured value as text; the device path formats it to two decimals and UaMain parses it back
	 * to a float to classify the level.
	 */
	private String result;
	private String facilityModel;
	private int measureType;
	private int uploadState;
	private int factory;
	/**
	 * Set by UaMain from UaDataApi.classifyUaLevel on the parsed result when a manually entered
	 * record comes back.
	 */
	private int level;
	private int voiceType;
	private int msgType;
	/**
	 * Unset in the creation paths shown here; it has a getter but nothing here fills it.
	 */
	private String serverId;
	private Integer serialNumber;
	private int facilityType;
}
