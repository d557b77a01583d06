/*
 * Holds one serializable oximeter record. It carries the stored SpO2, pulse and PI results, device
 * descriptors, upload and selection flags, realtime device values and chart markers. Several
 * accessor names differ from their fields: getSpo2 and setSpo2 use result, getPulse and setPulse
 * use frequencyResult, and getSelectedFlag and setCleck use cleck. bloodOxygen, pulseRate, pi and
 * testingTime are separate fields, and they are the ones uploadData sends. toString prints only
 * the first block of fields, through cleck.
 */
package com.ralvalix.jkezt.health.spo2h;

import java.io.Serializable;

public class SPO2HData implements Serializable {


    /**
     * Printed as _id by toString.
     */
    private Integer dbId;
    private String id;
    /**
     * SpO2 text read through getSpo2. It defaults to "0" so a fresh record parses to zero rather
     * than null.
     */
    private String result = "0";
    /**
     * Pulse text read through getPulse and written by setPulse; it defaults to "0".
     */
    private String frequencyResult = "0";
    private String piResult = "0";
    private String deviceUseType = "100";
    private String deviceMode = "0";
    private String deviceType;
    private String time;
    private String electricQuantity = "0";
    private boolean waveformAuto;
    private int week = 0;
    private int upload;
    /**
     * Classification produced by HealthScore.classifySpo2 and mapped to a label, colour and icon
     * by SPO2HStateMapper.
     */
    private int resType;
    /**
     * uploadData sends commMode, fac, meaMode and realRec as msgType, factory, facilityType and
     * voiceType.
     */
    private int commMode;
    private int fac;
    private int meaMode;
    private int realRec;
    private String productMode;
    /**
     * Selection flag: Spo2hThread sets 1 on the selected row and 0 on the others.
     */
    private int cleck = 0;
    private int resultFlag;
    private boolean uploaded;
    private boolean dataReady;
    private String extra;
    /**
     * These four are what uploadData sends. Changing the value through setSpo2 or setPulse does
     * not change what is uploaded.
     */
    private String bloodOxygen;
    private String pulseRate;
    private String pi;
    private String testingTime;

    public final String getTestingTime() {
        return testingTime;
    }

    public final void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public final void setTestingTime(String testingTime) {
        this.testingTime = testingTime;
    }

    public final void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public final String getBloodOxygen() {
        return bloodOxygen;
    }

    /**
     * This int overload writes upload, while the boolean overload below writes the separate
     * uploaded field.
     */
    public final void setUploaded(int upload) {
        this.upload = upload;
    }

    public final void setBloodOxygen(String bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public final void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public final String getPulseRate() {
        return pulseRate;
    }

    public final void setResType(int resType) {
        this.resType = resType;
    }

    public final void setPulseRate(String pulseRate) {
        this.pulseRate = pulseRate;
    }

    public final void setWaveformAuto(boolean waveformAuto) {
        this.waveformAuto = waveformAuto;
    }

    public final String getPi() {
        return pi;
    }

    public final void setCommMode(int commMode) {
        this.commMode = commMode;
    }

    public final void setPi(String pi) {
        this.pi = pi;
    }

    public final String getDeviceMode() {
        return deviceMode;
    }

    public final void setFac(int fac) {
        this.fac = fac;
    }

    /**
     * Writes frequencyResult, the same field that getPulse returns.
     */
    public final void setPulse(String frequencyResult) {
        this.frequencyResult = frequencyResult;
    }

    public final String getElectricQuantity() {
        return electricQuantity;
    }

    public final void setMeaMode(int meaMode) {
        this.meaMode = meaMode;
    }

    public final void setElectricQuantity(String electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public final String getId() {
        return id;
    }

    public final void setRealRec(int realRec) {
        this.realRec = realRec;
    }

    public final void setPiResult(String piResult) {
        this.piResult = piResult;
    }

    /**
     * Returns the result field.
     */
    public final String getSpo2() {
        return result;
    }

    public final void setCleck(int cleck) {
        this.cleck = cleck;
    }

    public final void setDeviceUseType(String deviceUseType) {
        this.deviceUseType = deviceUseType;
    }

    public final int getResultFlag() {
        return resultFlag;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final String getTime() {
        return time;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getResType() {
        return resType;
    }

    public final void setSpo2(String result) {
        this.result = result;
    }

    public final int getCommMode() {
        return commMode;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final int getFac() {
        return fac;
    }

    public final void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public final int getMeaMode() {
        return meaMode;
    }

    public final void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public final int getRealRec() {
        return realRec;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getProductMode() {
        return productMode;
    }

    /**
     * Returns cleck, the field set by setCleck.
     */
    public final int getSelectedFlag() {
        return cleck;
    }

    public final String getPulse() {
        return frequencyResult;
    }

    public final String getPiResult() {
        return piResult;
    }

    public final String getDeviceUseType() {
        return deviceUseType;
    }

    // 血氧仪实时数据（Spo2hParser）
    private String duration;
    private String waveform;
    private String gain;
    private String signal;
    private String statusText;
    private String statusCode;
    private String description;
    private boolean probeOn;

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setWaveform(String waveform) {
        this.waveform = waveform;
    }

    public final void setGain(String gain) {
        this.gain = gain;
    }

    public final void setSignal(String signal) {
        this.signal = signal;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final String getStatusCode() {
        return statusCode;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setProbeOn(boolean probeOn) {
        this.probeOn = probeOn;
    }

    /** 探头状态：1 探头脱落，3 探头故障（见 Spo2hParser.getProbeError） */
    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final String getSignal() {
        return signal;
    }

    // 同步后标记最新一条记录；图表点选时的等级
    private int latest;
    private int pointLevel;

    public final void setLatest(int latest) {
        this.latest = latest;
    }

    public final void setPointLevel(int pointLevel) {
        this.pointLevel = pointLevel;
    }

    @Override
    public String toString() {
        // Fields declared after cleck, such as bloodOxygen, statusCode or latest, do not appear in
        // this string.
        return "SPO2HData{" +
                "_id=" + dbId +
                ", id='" + id + '\'' +
                ", result='" + result + '\'' +
                ", frequency_result='" + frequencyResult + '\'' +
                ", PI_result='" + piResult + '\'' +
                ", device_use_type='" + deviceUseType + '\'' +
                ", device_mode='" + deviceMode + '\'' +
                ", device_type='" + deviceType + '\'' +
                ", time='" + time + '\'' +
                ", electric_quantity='" + electricQuantity + '\'' +
                ", waveformAuto=" + waveformAuto +
                ", week=" + week +
                ", upload=" + upload +
                ", restype=" + resType +
                ", commMode=" + commMode +
                ", fac=" + fac +
                ", meaMode=" + meaMode +
                ", realRec=" + realRec +
                ", productMode='" + productMode + '\'' +
                ", cleck=" + cleck +
                '}';
    }
}
