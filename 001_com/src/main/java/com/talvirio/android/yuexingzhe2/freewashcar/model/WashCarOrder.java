/*
 * Holds one wash order as a Serializable bean with a getter and setter per field and no logic, so
 * it can be passed in an Intent extra or a Bundle.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.model;

import java.io.Serializable;

public class WashCarOrder implements Serializable {
	/**
	 * Serialized copies can only be read while this value matches, so it should change when the
	 * fields change in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	private String carNum;
	/**
	 * The time and date fields are strings, so callers parse them before comparing.
	 */
	private String limitTime;
	private String servicePassword;
	private String startTime;
	/**
	 * status reads 0 until it is set.
	 */
	private int status;
	private String usedDate;

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getServicePassword() {
		return servicePassword;
	}

	public void setServicePassword(String servicePassword) {
		this.servicePassword = servicePassword;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUsedDate() {
		return usedDate;
	}

	public void setUsedDate(String usedDate) {
		this.usedDate = usedDate;
	}
}
