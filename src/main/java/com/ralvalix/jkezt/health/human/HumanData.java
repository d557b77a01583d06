/*
 * Holds one body-weight reading along with its device, upload and server details, set and read
 * through plain accessors. Because it is Serializable, instances can be put into Intents and
 * Bundles. HumanInput fills weight, time and weekday before uploading.
 */
package com.ralvalix.jkezt.health.human;

import java.io.Serializable;

public class HumanData implements Serializable {

    /**
     * weekday starts at 0, outside the 1 to 7 DAY_OF_WEEK range that HumanInput stores, so 0 means
     * no weekday was set.
     */
    public HumanData() {
        weekday = 0;
    }

    public final String getTime() {
        return time;
    }

    public final void setWeekday(int i) {
        weekday = i;
    }

    public final void setRecordId(Integer integer) {
        recordId = integer;
    }

    public final void setTime(String s) {
        time = s;
    }

    public final int getWeekday() {
        return weekday;
    }

    public final void setUploadState(int i) {
        uploadState = i;
    }

    public final void setServerId(String s) {
        serverId = s;
    }

    public final int getUploadState() {
        return uploadState;
    }

    public final void setMsgType(int i) {
        msgType = i;
    }

    public final void setFacilityModel(String s) {
        facilityModel = s;
    }

    public final String getServerId() {
        return serverId;
    }

    public final void setFactory(int i) {
        factory = i;
    }

    public final void setWeight(String s) {
        weight = s;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final void setFacilityType(int i) {
        facilityType = i;
    }

    public final void setBmi(String s) {
        bmi = s;
    }

    public final int getFactory() {
        return factory;
    }

    public final void setVoiceType(int i) {
        voiceType = i;
    }

    public final void setDevice(String s) {
        device = s;
    }

    public final int getFacilityType() {
        return facilityType;
    }

    public final void setCalorie(int i) {
        calorie = i;
    }

    public final int getVoiceType() {
        return voiceType;
    }

    public final void setBmiLevel(int i) {
        bmiLevel = i;
    }

    public final String getFacilityModel() {
        return facilityModel;
    }

    public final int getCalorie() {
        return calorie;
    }

    public final String getWeight() {
        return weight;
    }

    public final String getBmi() {
        return bmi;
    }

    public final int getBmiLevel() {
        return bmiLevel;
    }

    /**
     * bmi and weight are stored as text; HumanInput writes the weight as a float string such as
     * "80.0".
     */
    private String bmi;
    private int voiceType;
    private int bmiLevel;
    private int calorie;
    private String device;
    private int factory;
    private int uploadState;
    private String facilityModel;
    /**
     * HumanInput builds time from the model id followed by ":", the seconds and ".000".
     */
    private String time;

    private int weekday;
    private String weight;
    /**
     * recordId and device have setters but no getters in this class; recordId is an Integer, so it
     * can hold null.
     */
    private Integer recordId;
    private String serverId;
    private int facilityType;
    private int msgType;
}
