package com.ralvalix.jkezt.health.human;

import java.io.Serializable;

public class HumanData implements Serializable {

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

    public final void setWater(int i) {
        water = i;
    }

    public final void setNote(String s) {
        note = s;
    }

    public final String getServerId() {
        return serverId;
    }

    public final void setFat(int i) {
        fat = i;
    }

    public final void setWeight(String s) {
        weight = s;
    }

    public final int getWater() {
        return water;
    }

    public final void setVisceral(int i) {
        visceral = i;
    }

    public final void setBmi(String s) {
        bmi = s;
    }

    public final int getFat() {
        return fat;
    }

    public final void setBodyAge(int i) {
        bodyAge = i;
    }

    public final void setDevice(String s) {
        device = s;
    }

    public final int getVisceral() {
        return visceral;
    }

    public final void setCalorie(int i) {
        calorie = i;
    }

    public final int getBodyAge() {
        return bodyAge;
    }

    public final void setBmiLevel(int i) {
        bmiLevel = i;
    }

    public final String getNote() {
        return note;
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

    private String bmi;
    private int bodyAge;
    private int bmiLevel;
    private int calorie;
    private String device;
    private int fat;
    private int uploadState;
    private String note;
    private String time;

    private int weekday;
    private String weight;
    private Integer recordId;
    private String serverId;
    private int visceral;
    private int water;
}
