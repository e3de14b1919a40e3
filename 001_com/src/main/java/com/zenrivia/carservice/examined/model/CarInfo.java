/*
 * Plain holder for one vehicle option: a code paired with its display name and the category it
 * belongs to; no field is checked.
 */
package com.zenrivia.carservice.examined.model;

/**
 * 车辆信息选项（号牌种类、车辆性质、驱动方式、燃油种类）：类别、代码和名称。
 */
public class CarInfo {
	private String type; //类别
	private String code; //代码
	private String name; //名称

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
