/*
 * Describes one entry in a SaveViolateOrder's violateInfoList, holding plain values with getters
 * and setters and no checks.
 */
package com.talvirio.android.other.model;

public class SaveViolateInfoList {
	
	private String carNumber;
	
	private int carType;
	/**
	 * This is a boxed Float, so unlike the int carType, which defaults to 0, it is null until set,
	 * and unboxing it then throws NullPointerException.
	 */
	private Float actionMoney;
	private String happenLocation;
	
	/**
	 * Kept as text, so no date parsing or format check happens here.
	 */
	private String happenTime;
	
	private String violateId;
	
	private String suffixNum;
	private String proOfId;
	
	public String getProOfId() {
		return proOfId;
	}
	public void setProOfId(String proOfId) {
		this.proOfId = proOfId;
	}
	public Float getActionMoney() {
		return actionMoney;
	}
	public void setActionMoney(Float actionMoney) {
		this.actionMoney = actionMoney;
	}
	public String getCarNumber() {
		return carNumber;
	}
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}
	public int getCarType() {
		return carType;
	}
	public void setCarType(int carType) {
		this.carType = carType;
	}
	public String getHappenLocation() {
		return happenLocation;
	}
	public void setHappenLocation(String happenLocation) {
		this.happenLocation = happenLocation;
	}
	public String getHappenTime() {
		return happenTime;
	}
	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}
	public String getViolateId() {
		return violateId;
	}
	public void setViolateId(String violateId) {
		this.violateId = violateId;
	}
	public String getSuffixNum() {
		return suffixNum;
	}
	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}
	
	
}
