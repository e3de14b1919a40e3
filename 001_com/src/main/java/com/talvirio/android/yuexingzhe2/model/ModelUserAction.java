/*
 * Plain data holder for one user-action record: a PubAuth credential block plus the action's item
 * value and the caller's phone number, IP, city, terminal, channel and browser details. It has no
 * logic, so callers fill each field through its setter and pass the object on whole.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 用户操作信息
 *
 */
public class ModelUserAction {
	/**
	 * Auth block sent with the record. Nothing here builds it, so callers set it, for example from
	 * PubAuth.getModel().
	 */
	private PubAuth pubAuth;
	private	String	itemname;	// 枚举值
	private	String	mobile;	//手机号码
	private	String	ipaddress;	//ip地址
	private	String	cityCode;	
	private	String	terminalNum; //终端号
	private	String	terminalSystem;	//终端系统
	private	String	phoneSerial;//手机序列号
	private	String	channel;
	private	String	browser;
	/**
	 * Unlike the other fields, this name starts with a capital letter, but its accessors are still
	 * the usual getCode and setCode.
	 */
	private	String	Code;
	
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
