/*
 * Row model for the personal info list: title and flag are fixed at construction, while value can
 * be replaced, as DateConfirmListener does before it refreshes the list.
 */
package com.ralvalix.jkezt.model;

/**
 * 个人信息列表的一项：标题、当前值和对应的用户字段
 */
public final class UserInfoListModel {

	/**
	 * Names the user field a row shows, one constant per kind of row.
	 */
	public enum USERINFOFLAG {
		FLAG_ACCOUNT, FLAG_NAME, FLAG_SEX, FLAG_HEIGHT, FLAG_AGE, FLAG_BLOOD, FLAG_BIRTH, FLAG_BIRTHADDR, FLAG_LIVEADDR,
		FLAG_EMAIL, FLAG_TEL, FLAG_IDENTITY
	}

	private final String title;
	private String value;
	private final USERINFOFLAG flag;

	public UserInfoListModel(String title, String value, USERINFOFLAG flag) {
		this.title = title;
		this.value = value;
		this.flag = flag;
	}

	public String getTitle() { return title; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public USERINFOFLAG getFlag() { return flag; }
}
