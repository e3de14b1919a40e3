/*
 * Lists vehicle plate kinds, each pairing a two-digit code string with a Chinese description.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 机动车号牌种类
 */
public enum EHPZL {
	
	/**
	 * Declaration order puts 02 before 01, so values() and ordinal() follow this order rather than
	 * the numeric codes.
	 */
	_02("02", "小型汽车"), // 02
	_01("01", "大型汽车"), // 01
	_05("05", "境外汽车"), // 05
	_06("06", "外籍汽车"), // 06
	_07("07", "两、三轮摩托车"), // 07
	_11("11", "境外摩托车"), // 11
	_12("12", "外籍摩托车"), // 12
	_15("15", "挂车"), // 15
	_20("20", "临时入境汽车"), // 20
	_21("21", "临时入境摩托车"), // 21
	_22("22", "临时行驶汽车"), // 22
	_23("23", "公安警车"), // 23
	_99("99", "其它"); // 99
	
	private String code;
	private String description;
	
	private EHPZL(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Setting code changes the one shared constant for the whole process.
	 */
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
