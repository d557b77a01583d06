/*
 * Holds patient and institution details, passed between activities as a Serializable extra and
 * kept as a default in AppState. ResultActivity shows the name, sex and age and puts them on the
 * chart. It sends the user ID and institution number and key with each analysis upload, and treats
 * a non-empty mechanismNumber as institution mode.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

public class InstitBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set from an integer extra, so for example 5 is stored as "5".
     */
    String  fid;
    String userID = "";
    String userName = "";
    /**
     * The value 1 is displayed as male; any other value is displayed as female.
     */
    int sex = 1;
    int isShowResult = 1;
    int isAnalysis = 1;
    int age = 0;
    /**
     * Empty by default, which ResultActivity reads as no institution: it then shows the member
     * chooser and may require login first.
     */
    String mechanismNumber = "";
    /**
     * Sent as InstitKey with the upload and removed from the copy of the parameters that gets
     * logged.
     */
    String mechanismPassword = "";
    String ftpUrl;
    String ftpUser;
    String ftpPwd;


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getAge() {
        return age;
    }

    public String getFid() {
        return fid;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public String getFtpUrl() {
        return ftpUrl;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public int getIsAnalysis() {
        return isAnalysis;
    }

    public int getIsShowResult() {
        return isShowResult;
    }

    public String getMechanismNumber() {
        return mechanismNumber;
    }

    public String getMechanismPassword() {
        return mechanismPassword;
    }

    public int getSex() {
        return sex;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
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

    public void setMechanismNumber(String mechanismNumber) {
        this.mechanismNumber = mechanismNumber;
    }

    public void setMechanismPassword(String mechanismPassword) {
        this.mechanismPassword = mechanismPassword;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
