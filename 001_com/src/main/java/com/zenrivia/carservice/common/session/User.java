/*
 * Serializable bean for the logged-in user and their car. Every field is a String with a plain
 * getter and setter. Session hands out an empty instance when nobody is logged in, so any field
 * may be null.
 */
package com.zenrivia.carservice.common.session;

import java.io.Serializable;

/**
 * 当前登录用户及其车辆信息。
 */
public class User implements Serializable {
	/**
	 * A fixed version id keeps serialized users readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String userName;
	private String phone;
	private String carNum;
	private String carType;
	private String engineNum;
	private String chassisNum;
	private String brandName;
	private String carStoreId;
	private String memberStateCode;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public String getChassisNum() {
		return chassisNum;
	}

	public void setChassisNum(String chassisNum) {
		this.chassisNum = chassisNum;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarStoreId() {
		return carStoreId;
	}

	public void setCarStoreId(String carStoreId) {
		this.carStoreId = carStoreId;
	}

	public String getMemberStateCode() {
		return memberStateCode;
	}

	public void setMemberStateCode(String memberStateCode) {
		this.memberStateCode = memberStateCode;
	}
}
