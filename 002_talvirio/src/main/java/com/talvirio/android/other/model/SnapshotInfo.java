/*
 * Serializable record of a camera snapshot: the camera, image URL, city code, road and position,
 * each a plain string with direct accessors and no validation.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class SnapshotInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String camera;
	/**
	 * Coordinates are kept as text, so every consumer has to parse them, and nothing here checks
	 * their format.
	 */
	private String latitude;
	private String longitude;
	private String url;
	private String cityCode;
	private String road;

	public String getCamera() {
		return camera;
	}

	public void setCamera(String camera) {
		this.camera = camera;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getRoad() {
		return road;
	}

	public void setRoad(String road) {
		this.road = road;
	}
}
