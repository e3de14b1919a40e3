/*
 * Immutable record of one wash station's area, name and address, set once in the constructor and
 * read through getters only.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.model;

/**
 * 洗车服务网点：所在区域、网点名称、地址（本地表WashCarServiceStation的一行）。
 */
public class ServiceStation {
	private String area;
	private String name;
	private String address;

	public ServiceStation(String area, String name, String address) {
		this.area = area;
		this.name = name;
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
