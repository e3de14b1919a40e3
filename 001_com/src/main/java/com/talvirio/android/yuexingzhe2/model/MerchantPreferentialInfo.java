/*
 * Serializable merchant record for a preferential offer. It holds identity, name, contact, two
 * phone fields, opening time, description, image, grade, area and city codes, offer text, remark,
 * service type, status and a coordinate. Every field is a plain value set and read one by one, and
 * the class converts, checks and derives nothing.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class MerchantPreferentialInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String address;
	/**
	 * latitude and longitude are separate primitive doubles that default to 0.0, so an unset
	 * position reads as 0, 0 rather than null; code that builds a map point from them has to treat
	 * that case itself.
	 */
	private double latitude;
	private double longitude;
	private String merchantDescription;
	/**
	 * A float, so a grade such as 4.5 keeps its fraction; it reads 0 when never set.
	 */
	private float merchantGrade;
	private String merchantImage;
	private String merchantName;
	/**
	 * merchantTel and merchantPhone are two independent string fields; the class does not relate
	 * them.
	 */
	private String merchantTel;
	private String merchantTime;
	private String preferential;
	/**
	 * areaCode and cityCode are strings, so codes with leading zeros keep them.
	 */
	private String areaCode;
	private String cityCode;
	/**
	 * Kept as text, not a date, so no format is checked.
	 */
	private String createTime;
	private String merchantContact;
	private String merchantId;
	private String merchantPhone;
	private String remark;
	/**
	 * serviceType and status are ints that default to 0, so a 0 cannot be told apart from a value
	 * that was never set.
	 */
	private int serviceType;
	private int status;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getMerchantDescription() {
		return merchantDescription;
	}

	public void setMerchantDescription(String merchantDescription) {
		this.merchantDescription = merchantDescription;
	}

	public float getMerchantGrade() {
		return merchantGrade;
	}

	public void setMerchantGrade(float merchantGrade) {
		this.merchantGrade = merchantGrade;
	}

	public String getMerchantImage() {
		return merchantImage;
	}

	public void setMerchantImage(String merchantImage) {
		this.merchantImage = merchantImage;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantTel() {
		return merchantTel;
	}

	public void setMerchantTel(String merchantTel) {
		this.merchantTel = merchantTel;
	}

	public String getMerchantTime() {
		return merchantTime;
	}

	public void setMerchantTime(String merchantTime) {
		this.merchantTime = merchantTime;
	}

	public String getPreferential() {
		return preferential;
	}

	public void setPreferential(String preferential) {
		this.preferential = preferential;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMerchantContact() {
		return merchantContact;
	}

	public void setMerchantContact(String merchantContact) {
		this.merchantContact = merchantContact;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantPhone() {
		return merchantPhone;
	}

	public void setMerchantPhone(String merchantPhone) {
		this.merchantPhone = merchantPhone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
