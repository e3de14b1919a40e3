/*
 * Three plate colours with two-digit string codes; declaration order puts blue first, so values()
 * and ordinal() start with _02 rather than _01.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 机动车号牌颜色（代码同号牌种类：黄牌01、蓝牌02、黑牌06）
 */
public enum EHPYS {

	_02("02", "蓝色"),
	_01("01", "黄色"),
	_06("06", "黑色");

	private String code;
	private String description;

	private EHPYS(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}
}
