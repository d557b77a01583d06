/*
 * Carries a result code, message, organisation id and user id through plain getters and setters;
 * unlike the two other beans here, it is not Serializable.
 */
package com.ralvalix.jkezt.health.ecg.bean;

public class EcgJsonUserData {
	private String Msg;
	private String OrgID;
	/**
	 * ResultCode is a primitive int, so it reads 0 until set, while each String field starts as
	 * null.
	 */
	private int ResultCode;
	private String UserID;

	public String getMsg() {
		return this.Msg;
	}

	public String getOrgID() {
		return this.OrgID;
	}

	public int getResultCode() {
		return this.ResultCode;
	}

	public String getUserID() {
		return this.UserID;
	}

	public void setMsg(String msg) {
		this.Msg = msg;
	}

	public void setOrgID(String orgID) {
		this.OrgID = orgID;
	}

	public void setResultCode(int resultCode) {
		this.ResultCode = resultCode;
	}

	public void setUserID(String userID) {
		this.UserID = userID;
	}
}
