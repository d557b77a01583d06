/*
 * Plain mutable holder for the logged-in user, with string key names declared alongside the
 * fields. The KEY constants are final and fixed, while the fields start at null, 0 or false and
 * change only through setters, which store what they are given without checks. Sex, height, age,
 * account type, role, login state and setFlag are ints, and birthday is a string, so any format or
 * range rule is left to the callers.
 */
package com.ralvalix.jkezt.model;

/**
 * The logged-in user, as saved in the "login" preferences and returned by the server's login.
 */
public final class UserInfo2 {
	/**
	 * These are compile-time constants, so other classes that use them get the literal copied in;
	 * changing a value here needs those classes rebuilt.
	 */
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_SEX = "sex";
	public static final String KEY_BLOOD = "blood";
	public static final String KEY_HEIGHT = "height";
	public static final String KEY_BIRTHDAY = "birthday";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_LIVE_ADDRESS = "liveaddress";
	public static final String KEY_MAILBOX = "mailbox";
	public static final String KEY_TEL = "tel";
	public static final String KEY_AGE = "age";
	public static final String KEY_ID_CARD = "idcard";
	public static final String KEY_USER_SET = "userset";		// 已完成首次身体信息设置 (UserSetting)
	public static final String KEY_ACCOUNT_TYPE = "accounttype";
	public static final String KEY_ENABLED = "enabled";
	public static final String KEY_HEAD_IMAGE = "headimage";
	public static final String KEY_ROLE = "role";
	public static final String KEY_LOGIN_STATE = "loginstate";
	public static final String KEY_SAVE_PASSWORD = "savepassword";

	private String userId;
	private String name;
	private String account;
	private String password;
	/**
	 * Sex, height and age start at 0, so a 0 also means the value was never set.
	 */
	private int sex;
	private String blood;
	private int height;
	private int age;
	private String birthday;
	private String address;
	private String liveAddress;
	private String email;
	private String tel;
	private String identity;
	private int accountType;
	private boolean enabled;
	private String headImageUrl;
	private int role;
	private boolean savePassword;
	/**
	 * loginState and setFlag are plain ints whose meaning comes from the callers; their setters
	 * accept any value.
	 */
	private int loginState;
	private int setFlag;

	/**
	 * Setters store the given value as is; a String passed in is immutable, so later reassignment
	 * of the caller's variable does not affect it.
	 */
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public String getBlood() { return blood; }
	public void setBlood(String blood) { this.blood = blood; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public void setAddress(String address) { this.address = address; }
	public String getLiveAddress() { return liveAddress; }
	public void setLiveAddress(String liveAddress) { this.liveAddress = liveAddress; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getTel() { return tel; }
	public void setTel(String tel) { this.tel = tel; }
	public String getIdentity() { return identity; }
	public void setIdentity(String identity) { this.identity = identity; }
	public void setAccountType(int accountType) { this.accountType = accountType; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public String getHeadImageUrl() { return headImageUrl; }
	public void setHeadImageUrl(String headImageUrl) { this.headImageUrl = headImageUrl; }
	public void setRole(int role) { this.role = role; }
	public boolean isSavePassword() { return savePassword; }
	public void setSavePassword(boolean savePassword) { this.savePassword = savePassword; }
	public int getLoginState() { return loginState; }
	public void setLoginState(int loginState) { this.loginState = loginState; }
	public int getSetFlag() { return setFlag; }
	public void setSetFlag(int setFlag) { this.setFlag = setFlag; }
}
