/*
 * Plain holder for one located address: a short name, a longer detail text, and latitude and
 * longitude, which are kept as strings and never parsed here.
 */
package com.talvirio.cityinfo.activity.model;

/**
 * 获取当前定位结果的地址信息
 */
public class AddressResult {
	
	
	private String addressDetail;//地址的详情信息
	private String addressName;//地址
	/**
	 * Latitude and longitude are stored exactly as set, with no format or range check.
	 */
	private String latString;
	private String lngString;
	
	
	public String getLatString() {
		return latString;
	}
	public String getLngString() {
		return lngString;
	}
	public void setLatString(String latString) {
		this.latString = latString;
	}
	public void setLngString(String lngString) {
		this.lngString = lngString;
	}
	public String getAddressDetail() {
		return addressDetail;
	}
	public String getAddressName() {
		return addressName;
	}
	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	
	
	
}
