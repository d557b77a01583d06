/*
 * Plain holder for the value, date, time and note entered on the input screen; the value starts as
 * "0.00" and the other fields start as empty strings.
 */
package com.ralvalix.jkezt.health.ua;

/**
 * @ClassName: InputValues 
 * @Description: TODO(UA数据输入值) 
 */
final class InputValues {
	
	final UaInput activity;
	
	private InputValues(UaInput activity){
		this.activity = activity;
		value = "0.00";
		date = "";
		time = "";
		note = "";
	}

	/**
	 * Both constructors produce the same defaults, whatever flag is passed.
	 */
	InputValues(UaInput activity, byte flag){
		this(activity);
	}

	private String value;

	private String date;

	private String time;
	
	private String note;
	
	public final String getNote() {
		return note;
	}
	
	public final void setNote(String note){
		this.note = note;
	}
	
	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
	
	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}
}
