package com.ralvalix.jkezt.cust;

import java.io.Serializable;

/**
 * Plain holder with no checks: every setter stores null or any value as given. It is Serializable,
 * so renaming or retyping fields breaks reading copies serialized earlier.
 */
public class CustJkezData  implements Serializable{

	public static final String KEY = "CustData";
	
	
	private String account;
	private String pwd;
	private String companymark;
	private String messageUrl;
	
	
	private String name;
	/**
	 * Unset, this is 0.
	 */
	private int sex;
	
	
	public String getAccount() {
		return account;
	}
	/**
	 * 设置账号
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getPwd() {
		return pwd;
	}
	/**
	 * 设置密码
	 * @param pwd
	 */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getCompanymark() {
		return companymark;
	}
	/**
	 * 设置客户公司的标识
	 * @param companymark
	 */
	public void setCompanymark(String companymark) {
		this.companymark = companymark;
	}
	public String getMessageUrl() {
		return messageUrl;
	}
	/**
	 * 设置客户自定义的公司留言页面地址
	 * @param messageUrl
	 */
	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}
	
	/**
	 * 获取用户名称
	 * @return 返回名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置用户名称
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取用户性别
	 * @return  性别标识
	 */
	public int getSex() {
		return sex;
	}
	/**
	 * 设置性别标识
	 * @param sex   性别标识
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}
	
	
	
}
