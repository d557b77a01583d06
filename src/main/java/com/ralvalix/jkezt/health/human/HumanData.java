package com.ralvalix.jkezt.health.human;

import java.io.Serializable;

public class HumanData implements Serializable {

    public HumanData() {
        status = 0;
    }

    public final String getTime() {
        return time;
    }

    public final void setStatus(int i) {
        status = i;
    }

    public final void setWeekDay(Integer integer) {
        weekDay = integer;
    }

    public final void setTime(String s) {
        time = s;
    }

    public final int getStatus() {
        return status;
    }

    public final void setMuscle(int i) {
        muscle = i;
    }

    public final void setMeasureDate(String s) {
        measureDate = s;
    }

    public final int getMuscle() {
        return muscle;
    }

    public final void setWater(int i) {
        water = i;
    }

    public final void setNote(String s) {
        note = s;
    }

    public final String getMeasureDate() {
        return measureDate;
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

    public final void setBone(int i) {
        bone = i;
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

    public final int getBone() {
        return bone;
    }

    private String bmi;
    private int bodyAge;
    private int bone;
    private int calorie;
    private String device;
    private int fat;
    private int muscle;
    private String note;
    private String time;

    private int status;
    private String weight;
    private Integer weekDay;
    private String measureDate;
    private int visceral;
    private int water;
}
