/*
 * Mutable view model for one master list row, with a getter and setter per field and no logic.
 * Next to CarMasterInfo it adds avatarUrl and names several fields differently, such as levelName,
 * realm, brand and mobilePhone, so a copy between the two cannot rely on matching names.
 */
package com.zenrivia.carmaster.online.model;

/**
 * 车师傅列表的一行，由 MastersPageController 从 CarMasterInfo 转来。
 */
public class MasterInfo {
	private Long masterId;
	private String name;
	/**
	 * CarMasterInfo has no matching field, so this stays null unless set separately.
	 */
	private String avatarUrl;
	private String levelName;
	private String type;
	private String realm;
	private String brand;
	private String mobilePhone;
	/**
	 * Boxed counts start null; unboxing them before they are set throws a NullPointerException.
	 */
	private Integer answerCount;
	private Integer praiseCount;

	public Long getMasterId() {
		return masterId;
	}

	public void setMasterId(Long masterId) {
		this.masterId = masterId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public Integer getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(Integer answerCount) {
		this.answerCount = answerCount;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}
}
