/*
 * Read-only detail record of one 4S shop, and the element type of model2.Car4SInfoList. Every
 * field, coordinates included, is kept as a String, so callers must parse longitude and latitude
 * themselves and handle null or empty text.
 */
package com.zenrivia.carmaster.shop4s.model2;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 一家 4S 店的详情：名称、电话、地址、位置和续保/保养预约电话。
 */
public class Car4SInfo extends BaseModel {

	//4s 店名称
	private String car4sName;
	//售后电话
	private String tel4S;
	//4s 店电话
	private String telephone;
	//地址
	private String merchantAddress;
	//经度
	private String longitude;
	//纬度
	private String latitude;
	//续保电话
	private String xbTel;
	//保养电话
	private String wbTel;

	public String getCar4sName() {
		return car4sName;
	}

	public String getTel4S() {
		return tel4S;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getXbTel() {
		return xbTel;
	}

	public String getWbTel() {
		return wbTel;
	}
}
