/*
 * Persisted entity for one searched destination. _id is the auto-numbered key and has no accessor,
 * so only the DAO's reflection fills it. Name, detail and coordinates are plain strings.
 */
package com.talvirio.cityinfo.activity.db.model;

import com.talvirio.cityinfo.activity.db.Column;
import com.talvirio.cityinfo.activity.db.Id;
import com.talvirio.cityinfo.activity.db.Table;

import java.io.Serializable;

/**
 * 目的地搜索历史：地点名称、详细地址和坐标。
 */
@Table(name = "SearchDestAddress")
public class SearchDestAddress implements Serializable {

	@Id
	@Column(name = "_id", type = "Integer")
	private int _id;

	@Column(name = "name")
	private String name;

	@Column(name = "detail")
	private String detail;

	/**
	 * Latitude and longitude are stored as text, not as numbers.
	 */
	@Column(name = "lat")
	private String lat;

	@Column(name = "lng")
	private String lng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}
}
