/*
 * Serializable authorization record with activation and end dates as strings, a boolean flag and
 * an int user type. The boolean getter is named getFlag rather than isFlag. The dates are never
 * parsed here, so any comparison of them is left to callers.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class MagicUserAuth implements Serializable {
	private static final long serialVersionUID = 1L;

	private String activationDate;
	private String endDate;
	private boolean flag;
	private int userType;

	public String getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
