/*
 * Pairs each captcha business type code with a display name; the one constant carries type code 1.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

/**
 * 获取短信验证码时上送的业务类型
 */
public enum ECaptcha {

	_1(1, "业务预约");

	private int type;
	private String name;

	private ECaptcha(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
