/*
 * Holds six String fields (filename, latitude, longitude, name, updateTime, url) with plain
 * getters and setters; nothing is parsed or checked, so a time or coordinate is whatever text was
 * set.
 */
package com.talvirio.cityinfo.simpleimage.model;

import java.io.Serializable;

public class ModelSimpleQuickyTakePhoto implements Serializable {
	/**
	 * Explicit, so serialized copies stay loadable after a rebuild while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String filename;
	private String latitude;
	private String longitude;
	private String name;
	private String updateTime;
	private String url;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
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

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
