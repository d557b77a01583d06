/*
 * Mutable bean for one chart sample whose time, value and remark are strings that BaseThreadView
 * parses and formats when drawing; label and unit can be set but have no getters.
 */
package com.ralvalix.jkezt.draw.base.model;

public final class SampleRecord {
	private String time;
	private String value;
	private String label;
	private String remark;
	private String unit;
	/**
	 * Icon code read by drawPointIcon; only 0 to 5 draw an icon.
	 */
	private int type;
	public final String getValue() {
		return value;
	}
	public final int getType() {
		return type;
	}
	public final void setType(int type) {
		this.type = type;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getTime() {
		return time;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
