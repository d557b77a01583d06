/*
 * Serializable record of one cholesterol reading. The lipid values are kept as strings, and the
 * status, source and device details as ints. CholAdapter reads it to build upload requests, and
 * CholDao inserts it.
 */
package com.ralvalix.jkezt.health.chol;

import java.io.Serializable;

public class CholData implements Serializable {

	/**
	 * tc has no default, so it stays null until setTc is called.
	 */
	private String tc;
	/**
	 * hdl, ldl, tg and the ratio start as "0", so a record with only tc set still has numeric text
	 * in the other values. The upload code also resets hdl, ldl and the ratio to "0" if they were
	 * set to null.
	 */
	private String hdl = "0";
	private String ldl = "0";
	private String tg = "0";
	private String tcHdlRatio = "0";
	private String serverId;
	/**
	 * recordId is boxed, so it stays null until setRecordId is called.
	 */
	private Integer recordId;
	private String createTime;
	/**
	 * These int fields default to 0 until a setter is called.
	 */
	private int flag;
	private int unit;
	private int uploadState;
	private int stage;
	private int deviceType;
	private int source;
	private int level;

	/**
	 * uploadCholWithDevice sends these as msgType, voiceType, facilityType, factory and
	 * facilityModel. facilityModel stays null unless it is set.
	 */
	private int msgType;
	private int voiceType;
	private int facilityType;
	private int factory;
	private String facilityModel;

	/**
	 * weekday starts at 0 until setWeekday is called.
	 */
	private int weekday = 0;

	public final int getLevel() {
		return level;
	}

	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public final void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}

	public final void setHdl(String hdl) {
		this.hdl = hdl;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}

	public final void setLdl(String ldl) {
		this.ldl = ldl;
	}

	public final int getDeviceType() {
		return deviceType;
	}

	public final void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public final void setTg(String tg) {
		this.tg = tg;
	}

	public final int getSource() {
		return source;
	}

	public final void setFactory(int factory) {
		this.factory = factory;
	}

	public final void setTcHdlRatio(String tcHdlRatio) {
		this.tcHdlRatio = tcHdlRatio;
	}

	public final String getHdl() {
		return hdl;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final String getLdl() {
		return ldl;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public final String getTg() {
		return tg;
	}

	public final void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public final void setFacilityModel(String facilityModel) {
		this.facilityModel = facilityModel;
	}

	public final String getTcHdlRatio() {
		return tcHdlRatio;
	}

	public final void setSource(int source) {
		this.source = source;
	}

	public final void setTc(String tc) {
		this.tc = tc;
	}

	public final String getCreateTime() {
		return createTime;
	}

	public final void setFacilityType(int facilityType) {
		this.facilityType = facilityType;
	}

	public final int getWeekday() {
		return weekday;
	}

	public final void setVoiceType(int voiceType) {
		this.voiceType = voiceType;
	}

	public final int getUploadState() {
		return uploadState;
	}

	public final void setUnit(int unit) {
		this.unit = unit;
	}

	public final String getServerId() {
		return serverId;
	}

	public final void setStage(int stage) {
		this.stage = stage;
	}

	public final int getMsgType() {
		return msgType;
	}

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

	public final int getUnit() {
		return unit;
	}

	public final int getStage() {
		return stage;
	}

	public final String getTc() {
		return tc;
	}
}
