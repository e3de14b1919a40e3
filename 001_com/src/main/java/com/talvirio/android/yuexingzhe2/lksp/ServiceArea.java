/*
 * Serializable service area record that ServiceAreaDao fills. All six fields are strings,
 * including id and startNodeId, and each getter returns exactly what was set, so a field is null
 * when its column held NULL.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class ServiceArea implements Serializable {
	private static final long serialVersionUID = 1L;

	private String address;
	private String detail;
	private String id;
	private String name;
	private String startNodeId;
	/**
	 * Spelled telphone here and in the table column, and the getter and setter keep that spelling.
	 */
	private String telphone;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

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

	public String getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(String startNodeId) {
		this.startNodeId = startNodeId;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
}
