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
	public final void setMinute(int minute) {
		this.minute = minute;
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
	public final int getMinute() {
		return minute;
	}
	public final void setDate(String s) {
		date = s;
	}
	public final void setPulse(int pulse) {
		this.pulse = pulse;
	}
	public final void setNote(String s) {
		note = s;
	}
	public final String getDate() {
		return date;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	public final void setResult(String s) {
		result = s;
	}
	public final int getPulse() {
		return pulse;
	}
	public final void setFlag(int flag) {
		this.flag = flag;
	}
	public final int getLevel() {
		return level;
	}
	public final void setCategory(int category) {
		this.category = category;
	}
	public final int getFlag() {
		return flag;
	}
	public final void setMeasureType(int measureType) {
		this.measureType = measureType;
	}
	public final int getCategory() {
		return category;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	public final String getNote() {
		return note;
	}
	public final int getMeasureType() {
		return measureType;
	}
	public final int getStatus() {
		return status;
	}
	public final String getResult() {
		return result;
	}
	/**
	 * day of week as given by Calendar.DAY_OF_WEEK
	 */
	private int weekday = 0;
	private String result;
	private String note;
	private int measureType;
	private int minute;
	private int level;
	private int status;
	private int category;
	private int pulse;
	private String date;
	private Integer serialNumber;
	private int flag;
}
