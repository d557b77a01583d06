/*
 * Holds the value, date, time and note being entered on the CholInput screen as strings; the value
 * starts as "0.00" until a setter replaces it.
 */
package com.ralvalix.jkezt.health.chol;

final class CholValueHolder
{
	private String value;
	private String date;
	private String time;
	private String note;
	
	final CholInput input;
	CholValueHolder(CholInput input)
	{
		this.input = input;
		this.value = "0.00";
		this.date = "";
		this.time = "";
		this.note = "";
	}
	
	public String getNote()
	{
		return note;
	}
	public void setNote(String note)
	{
		this.note = note;
	}
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}
	public String getDate()
	{
		return date;
	}
	public void setDate(String date)
	{
		this.date = date;
	}
	public String getTime()
	{
		return time;
	}
	public void setTime(String time)
	{
		this.time = time;
	}
}
