/*
 * Plain mutable holder for fifteen person and vehicle values, thirteen strings and two ints, with
 * one getter and one setter each. It does no validation, conversion or other logic. Time values
 * are kept as strings, so their format is whatever the caller supplies.
 */
package com.talvirio.android.yuexingzhe2.model;

public class UserPersonInfo {
	private String phone;
	/**
	 * When unset, sex reads as 0, which cannot be told apart from an explicit 0; the meaning of
	 * each number is not defined here.
	 */
	private int sex;
	private String username;
	private String carRegisterTime;
	private String carTypeName;
	private String carRealType;
	private String carSeries;
	private String getLicenceTime;
	private String effectiveStatus;
	/**
	 * Like sex, car4SId defaults to 0 when it is never set.
	 */
	private int car4SId;
	private String memberGrade;
	private String memeberStatus;
	private String vCarNumber;
	private String vCarVehicle;
	private String vSuffixNum;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getCar4SId() {
		return car4SId;
	}
	/**
	 * The parameter is spelled car4sId, unlike the field, so the assignment needs no this.
	 */
	public void setCar4SId(int car4sId) {
		car4SId = car4sId;
	}
	public String getCarRealType() {
		return carRealType;
	}
	public void setCarRealType(String carRealType) {
		this.carRealType = carRealType;
	}
	public String getCarRegisterTime() {
		return carRegisterTime;
	}
	public void setCarRegisterTime(String carRegisterTime) {
		this.carRegisterTime = carRegisterTime;
	}
	public String getCarSeries() {
		return carSeries;
	}
	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}
	public String getCarTypeName() {
		return carTypeName;
	}
	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}
	public String getEffectiveStatus() {
		return effectiveStatus;
	}
	public void setEffectiveStatus(String effectiveStatus) {
		this.effectiveStatus = effectiveStatus;
	}
	/**
	 * The field name itself starts with get, which gives the doubled accessor name
	 * getGetLicenceTime.
	 */
	public String getGetLicenceTime() {
		return getLicenceTime;
	}
	public void setGetLicenceTime(String getLicenceTime) {
		this.getLicenceTime = getLicenceTime;
	}
	public String getMemberGrade() {
		return memberGrade;
	}
	public void setMemberGrade(String memberGrade) {
		this.memberGrade = memberGrade;
	}
	/**
	 * The accessor names copy the field spelling memeberStatus exactly.
	 */
	public String getMemeberStatus() {
		return memeberStatus;
	}
	public void setMemeberStatus(String memeberStatus) {
		this.memeberStatus = memeberStatus;
	}
	/**
	 * A lowercase v follows get and set, so bean introspection maps these accessors to the
	 * property vCarNumber; vCarVehicle and vSuffixNum follow the same pattern.
	 */
	public String getvCarNumber() {
		return vCarNumber;
	}
	public void setvCarNumber(String vCarNumber) {
		this.vCarNumber = vCarNumber;
	}
	public String getvCarVehicle() {
		return vCarVehicle;
	}
	public void setvCarVehicle(String vCarVehicle) {
		this.vCarVehicle = vCarVehicle;
	}
	public String getvSuffixNum() {
		return vSuffixNum;
	}
	public void setvSuffixNum(String vSuffixNum) {
		this.vSuffixNum = vSuffixNum;
	}
}
