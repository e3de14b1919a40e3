/*
 * A serializable bundle of strings naming a function plus the phone and platform it was called
 * from; it has a getter and setter per field and no logic.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

import java.io.Serializable;

public class ModelUserAction implements Serializable {

	private static final long serialVersionUID = 1L;
	private String functionId;
	private String IMSI;
	private String IMEI;
	private String phoneNum;
	private String phoneType;
	private String systemPlatform;
	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}
	/**
	 * The parameter name differs from the field only in case, so the assignment needs no this.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public void setSystemPlatform(String systemPlatform) {
		this.systemPlatform = systemPlatform;
	}
	public String getFunctionId() {
		return functionId;
	}
	public String getIMEI() {
		return IMEI;
	}
	public String getIMSI() {
		return IMSI;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public String getSystemPlatform() {
		return systemPlatform;
	}
	/**
	 * A static accessor that returns the fixed serial version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
