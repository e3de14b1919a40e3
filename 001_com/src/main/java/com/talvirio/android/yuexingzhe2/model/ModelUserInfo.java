/*
 * Serializable bean of user account values, strings for email, mobile, name and register date, and
 * int id, status and type codes, each behind a getter and setter.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String email;
	/**
	 * registerDate is stored as text; nothing here parses or validates it.
	 */
	private String registerDate;
	private int userId;
	private String userMobile;
	private String userName;
	/**
	 * userStatus and userType are primitives, so an unset value reads 0, which callers cannot tell
	 * apart from an explicit 0.
	 */
	private int userStatus;
	private int userType;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
