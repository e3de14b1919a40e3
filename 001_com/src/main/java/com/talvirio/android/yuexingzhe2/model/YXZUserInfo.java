/*
 * Serializable bean of member, user, car and store values, each field read and written only
 * through its own getter and setter, with no validation or derived values. Most numeric values are
 * boxed Integers that stay null when unset, while year is the one primitive field. The accessors
 * are grouped in a different order from the fields, so find them by name rather than position when
 * editing.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class YXZUserInfo implements Serializable {
	/**
	 * Fixed at 1L so objects serialized before a field change can still be read back; changing it
	 * makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * brandId is a boxed Integer, null until set; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer brandId;
	private String brandName;
	private String carEmissions;
	/**
	 * carLiceneColor keeps this spelling in getCarLiceneColor and setCarLiceneColor.
	 */
	private String carLiceneColor;
	private String carLicense;
	private String carRealType;
	/**
	 * carRegisterTime, effectiveTime, getLicenceTime and openTime are all stored as raw strings;
	 * nothing here parses them or checks a format.
	 */
	private String carRegisterTime;
	private String carSeries;
	/**
	 * carType is a String here, unlike the int carType on ViolateInfo, so values moved between the
	 * two classes need conversion.
	 */
	private String carType;
	private String carTypeName;
	private String city;
	private String effectiveTime;
	private String engineNum;
	private String fsName;
	/**
	 * Because the field itself is named getLicenceTime, its accessors come out as
	 * getGetLicenceTime and setGetLicenceTime.
	 */
	private String getLicenceTime;
	private String identity;
	private String jszImage;
	private String location;
	private String memberCode;
	/**
	 * The member Integer fields, memberExpireStatus, memberGrade, memberId, memberSex and
	 * memberStatus, read null rather than 0 when absent, and unboxing a null one throws
	 * NullPointerException.
	 */
	private Integer memberExpireStatus;
	private Integer memberGrade;
	private Integer memberId;
	private String memberImage;
	private String memberName;
	private Integer memberSex;
	private Integer memberStatus;
	private String odbBindingCode;
	private String openTime;
	private String serieId;
	private String shoreTel;
	private String shortName;
	private Integer storeId;
	private String suffixNum;
	/**
	 * token is a plain String with a public getter and setter; it is written out with the rest of
	 * the object during serialization, since it is not marked transient.
	 */
	private String token;
	private String userAddress;
	private Integer userId;
	private String userName;
	private String userPhone;
	private Integer userStatus;
	private String xszImage;
	/**
	 * year is the only primitive field, so it reads 0 when never set instead of null.
	 */
	private int year;

	public Integer getBrandId() {
		return brandId;
	}

	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarLiceneColor() {
		return carLiceneColor;
	}

	public void setCarLiceneColor(String carLiceneColor) {
		this.carLiceneColor = carLiceneColor;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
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

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getEffectiveTime() {
		return effectiveTime;
	}

	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public String getGetLicenceTime() {
		return getLicenceTime;
	}

	public void setGetLicenceTime(String getLicenceTime) {
		this.getLicenceTime = getLicenceTime;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public Integer getMemberExpireStatus() {
		return memberExpireStatus;
	}

	public void setMemberExpireStatus(Integer memberExpireStatus) {
		this.memberExpireStatus = memberExpireStatus;
	}

	public Integer getMemberGrade() {
		return memberGrade;
	}

	public void setMemberGrade(Integer memberGrade) {
		this.memberGrade = memberGrade;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public Integer getMemberSex() {
		return memberSex;
	}

	public void setMemberSex(Integer memberSex) {
		this.memberSex = memberSex;
	}

	public Integer getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(Integer memberStatus) {
		this.memberStatus = memberStatus;
	}

	public String getOdbBindingCode() {
		return odbBindingCode;
	}

	public void setOdbBindingCode(String odbBindingCode) {
		this.odbBindingCode = odbBindingCode;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getSerieId() {
		return serieId;
	}

	public void setSerieId(String serieId) {
		this.serieId = serieId;
	}

	public String getShoreTel() {
		return shoreTel;
	}

	public void setShoreTel(String shoreTel) {
		this.shoreTel = shoreTel;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * The accessors for year, carEmissions, city, fsName and the others declared earlier sit apart
	 * from their fields here but behave the same as the rest.
	 */
	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getCarEmissions() {
		return carEmissions;
	}

	public void setCarEmissions(String carEmissions) {
		this.carEmissions = carEmissions;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFsName() {
		return fsName;
	}

	public void setFsName(String fsName) {
		this.fsName = fsName;
	}

	public String getJszImage() {
		return jszImage;
	}

	public void setJszImage(String jszImage) {
		this.jszImage = jszImage;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	public String getMemberImage() {
		return memberImage;
	}

	public void setMemberImage(String memberImage) {
		this.memberImage = memberImage;
	}

	/**
	 * getToken returns the stored reference as is; this class does no expiry or validity check.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * userId and userStatus are Integers, so setUserId(null) is accepted and a later unboxing
	 * would throw.
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(Integer userStatus) {
		this.userStatus = userStatus;
	}

	public String getXszImage() {
		return xszImage;
	}

	/**
	 * The image fields, jszImage, xszImage and memberImage, are plain strings stored exactly as
	 * given.
	 */
	public void setXszImage(String xszImage) {
		this.xszImage = xszImage;
	}
}
