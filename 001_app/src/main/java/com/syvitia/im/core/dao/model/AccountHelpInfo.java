/*
 * Holds one account's login details: user name, session key, id, account name, password and two
 * integer flags. The Integer getters turn a null field into 0, while the String getters pass null
 * through unchanged.
 */
package com.syvitia.im.core.dao.model;

public class AccountHelpInfo {

	/**
	 * Fields are public, so reading them directly skips the getters' null-to-0 defaulting.
	 */
	public String userName;
	public String sessionKey;
	public Integer userId;
	public String accountName;
	public String userPwd;
	public Integer isLastLogin;
	public Integer iRegType;

	/**
	 * Every field starts as null here, so getUserId, getIsLastLogin and getIRegType all return 0
	 * until set.
	 */
	public AccountHelpInfo() {
	}

	public AccountHelpInfo(String userName) {
		this.userName = userName;
	}

	public AccountHelpInfo(String userName, String sessionKey, Integer userId, String accountName, String userPwd,
			Integer isLastLogin, Integer iRegType) {
		this.userName = userName;
		this.sessionKey = sessionKey;
		this.userId = userId;
		this.accountName = accountName;
		this.userPwd = userPwd;
		this.isLastLogin = isLastLogin;
		this.iRegType = iRegType;
	}

	public String getAccountName() {
		return accountName;
	}

	public Integer getIRegType() {
		// An unset value and an explicit 0 both come back as 0, so callers cannot tell them apart.
		return iRegType != null ? iRegType : 0;
	}

	public Integer getIsLastLogin() {
		return isLastLogin != null ? isLastLogin : 0;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public Integer getUserId() {
		return userId != null ? userId : 0;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setIRegType(Integer iRegType) {
		this.iRegType = iRegType;
	}

	public void setIsLastLogin(Integer isLastLogin) {
		this.isLastLogin = isLastLogin;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
}
