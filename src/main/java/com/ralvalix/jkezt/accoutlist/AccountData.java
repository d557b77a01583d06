/*
 * Plain serializable holder for one account entry in the account list; each field is set and read
 * only through its accessor, with no checks or conversions.
 */
package com.ralvalix.jkezt.accoutlist;

import java.io.Serializable;

public class AccountData implements Serializable{
	private Integer accountId;
	private String loginName;
	private String password;
	private String nickname;
	/**
	 * May be null; the list adapter then shows loginName as the row title instead.
	 */
	private String displayName;
	/**
	 * The adapter calls equals on this value to decide the check mark, so a null here throws while
	 * a row is filled.
	 */
	private String userId;
	private String loginTime;

	public final String getLoginName() {
		return loginName;
	}

	public final void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public final void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final String getLoginTime() {
		return loginTime;
	}

	public final void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
}
