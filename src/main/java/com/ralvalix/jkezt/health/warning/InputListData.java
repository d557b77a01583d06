/*
 * Holds one input row: a display name, a string value and an INPUTFLAG that says which kind of
 * field the row stands for. Only the value can change after construction.
 */
package com.ralvalix.jkezt.health.warning;

final public class InputListData {
	public static enum INPUTFLAG {FLAG_TIME,FLAG_PCP,FLAG_PDP,FLAG_PM,
		FLAG_WEIGHT,FLAG_BSTIMETYPE,FALG_BSVALUE,
		FALG_WEIGHT,FLAG_DATE,FLAG_HOUR,FLAG_UA,FLAG_TPT,FLAG_CHOL,FLAG_OTHER}
	
	private String name;
	private String value;
	private INPUTFLAG flag;
	
	public InputListData(String name, String value, INPUTFLAG flag) {
		super();
		this.name = name;
		this.value = value;
		this.flag = flag;
	}

	public final String getName() {
		return name;
	}

	public final void setValue(String content) {
		this.value = content;
	}
	
	public final String getValue() {
		return value;
	}

	public final INPUTFLAG getFlag() {
		return flag;
	}
	
}
