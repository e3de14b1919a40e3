/*
 * Four fixed regions, each with a string code and a display name, declared in code order 1 to 4,
 * so values() lists them in that order.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 高速收费查询的片区；code与收费路段的areano对应
 */
public enum EArea {

	_1("1", "珠三角"),
	_2("2", "粤东"),
	_3("3", "粤西"),
	_4("4", "粤北");

	private String code;
	private String description;

	private EArea(String code, String description) {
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
