/*
 * Serializable code and description pair. The no-argument constructor leaves both fields null.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 下拉选项的基类：代码和显示文字（车辆分类、排量、年份、月份）
 */
public class CarAttribute implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;
	private String description;

	public CarAttribute() {

	}

	/**
	 * Stores both arguments as given; nothing checks that code is non-null or unique.
	 */
	public CarAttribute(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
