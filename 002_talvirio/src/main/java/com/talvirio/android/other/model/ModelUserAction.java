/*
 * Plain mutable holder of request values, each a private String reached through its own getter and
 * setter, plus a nested PubAuth object. No method checks, trims or copies anything, so every field
 * stays null until its setter runs, and a caller must fill whatever the receiving side expects.
 */
package com.talvirio.android.other.model;

public class ModelUserAction {

	private String itemname;
	private String mobile;
	private String ipaddress;
	private String cityCode;
	private String terminalNum;
	private String terminalSystem;
	private String phoneSerial;
	private String channel;
	private String browser;
	/**
	 * The field name is capitalised while its accessors are getCode and setCode; inside setCode
	 * the parameter differs only by case, so the plain assignment there still reaches this field.
	 */
	private String Code;
	/**
	 * Carries a signing block built elsewhere, such as one from PubAuth.getModel; this class
	 * neither builds nor refreshes it, so its timestamp stays as it was when the block was made.
	 */
	private PubAuth pubAuth;

	public PubAuth getPubAuth() {
		return pubAuth;
	}

	public void setPubAuth(PubAuth pubAuth) {
		this.pubAuth = pubAuth;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getTerminalNum() {
		return terminalNum;
	}

	public void setTerminalNum(String terminalNum) {
		this.terminalNum = terminalNum;
	}

	public String getTerminalSystem() {
		return terminalSystem;
	}

	public void setTerminalSystem(String terminalSystem) {
		this.terminalSystem = terminalSystem;
	}

	public String getPhoneSerial() {
		return phoneSerial;
	}

	public void setPhoneSerial(String phoneSerial) {
		this.phoneSerial = phoneSerial;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
