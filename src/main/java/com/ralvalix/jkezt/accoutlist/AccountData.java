package com.ralvalix.jkezt.accoutlist;

import java.io.Serializable;

public class AccountData implements Serializable{
	private Integer accountId;
	private String loginName;
	private String alias;
	private String nickname;
	private String userCode;
	private String mobile;
	private String email;

	public final String getLoginName() {
		return loginName;
	}

	public final void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public final void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public final String getAlias() {
		return alias;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getUserCode() {
		return userCode;
	}

	public final void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
}
