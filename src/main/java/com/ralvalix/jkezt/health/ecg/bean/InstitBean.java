/*
 * Serializable holder for an institution number and password, FTP user, password and address, an
 * fid, and one user's id, name, age and sex, plus two int switches, each exposed by a getter and a
 * setter.
 */
package com.ralvalix.jkezt.health.ecg.bean;

import java.io.Serializable;

public class InstitBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The fields have package access, so other classes in this package can read and write them
	 * without going through the accessors.
	 */
	String mechanismNumber = "";
	String mechanismPassword = "";
	/**
	 * The FTP fields and fid have no initial value and read as null until set, whereas
	 * mechanismNumber, mechanismPassword, userID and userName start as empty strings.
	 */
	String ftpUser;
	String ftpPwd;
	String ftpUrl;
	String fid;
	String userID = "";
	String userName = "";
	/**
	 * The numeric defaults are age 0, sex 1, isAnalysis 1 and isShowResult 1; no setter limits the
	 * range of any of them.
	 */
	int age = 0;
	int sex = 1;
	int isAnalysis = 1;
	int isShowResult = 1;

	public int getAge() {
		return this.age;
	}

	public String getFid() {
		return this.fid;
	}

	public String getFtpPwd() {
		return this.ftpPwd;
	}

	public String getFtpUrl() {
		return this.ftpUrl;
	}

	public String getFtpUser() {
		return this.ftpUser;
	}

	public int getIsAnalysis() {
		return this.isAnalysis;
	}

	public int getIsShowResult() {
		return this.isShowResult;
	}

	/**
	 * Static, so it returns the constant 1L without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getMechanismNumber() {
		return this.mechanismNumber;
	}

	public String getMechanismPassword() {
		return this.mechanismPassword;
	}

	public int getSex() {
		return sex;
	}

	public String getUserID() {
		return this.userID;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFtpPwd(String ftpPwd) {
		this.ftpPwd = ftpPwd;
	}

	public void setFtpUrl(String ftpUrl) {
		this.ftpUrl = ftpUrl;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public void setIsAnalysis(int isAnalysis) {
		this.isAnalysis = isAnalysis;
	}

	public void setIsShowResult(int isShowResult) {
		this.isShowResult = isShowResult;
	}

	public void setMechanismNumber(String str) {
		this.mechanismNumber = str;
	}

	public void setMechanismPassword(String str) {
		this.mechanismPassword = str;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserID(String str) {
		this.userID = str;
	}

	public void setUserName(String str) {
		this.userName = str;
	}
}
