/*
 * Holds eight String fields (area code and name, city code and name, id, latitude, longitude and
 * name), each with a plain getter and setter; nothing is validated, parsed or derived.
 */
package com.talvirio.cityinfo.simpleimage.model;

import java.io.Serializable;

public class ModelAllShangQuan implements Serializable {
	/**
	 * Declared explicitly, so serialized objects stay loadable after recompiling as long as the
	 * fields stay compatible; changing it rejects older serialized forms.
	 */
	private static final long serialVersionUID = 1L;

	private String areaCode;
	private String areaName;
	private String cityCode;
	private String cityName;
	private String id;
	private String latitude;
	private String longitude;
	private String name;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
