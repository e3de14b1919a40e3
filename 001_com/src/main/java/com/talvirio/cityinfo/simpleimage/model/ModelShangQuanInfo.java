/*
 * Holds four String fields with plain getters and setters and no checks; latitude and longitude
 * are kept as text, so parsing and range checks fall to whoever reads them, and the fixed
 * serialVersionUID keeps serialized copies loadable across rebuilds.
 */
package com.talvirio.cityinfo.simpleimage.model;

import java.io.Serializable;

/**
 * 一个商圈：名称、编号和位置(本地shangquan表的一行)。
 */
public class ModelShangQuanInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
}
