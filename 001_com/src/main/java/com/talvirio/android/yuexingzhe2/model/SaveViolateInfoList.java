/*
 * Holds one violation entry for an order: province, handling amount, plate prefix and suffix,
 * plate type, place, time and violation code. Each field is set on its own and nothing checks or
 * combines the values.
 */
package com.talvirio.android.yuexingzhe2.model;

public class SaveViolateInfoList { // 违章明细 必填
	private String proOfId;// 省份ID
	/**
	 * Boxed Float, so getActionMoney returns null until an amount is set.
	 */
	private Float actionMoney;// 代办金额
	private String carNumber;// 车牌号前缀
	/**
	 * Primitive int, so it reads 0 when never set, not null.
	 */
	private int carType;// 车牌号类型
	private String happenLocation;// 地点
	private String happenTime;// 日期
	private String violateId;// 违章类型代码
	private String suffixNum;// 车牌号后字段
	
	public String getProOfId() {
		return proOfId;
	}
	public void setProOfId(String proOfId) {
		this.proOfId = proOfId;
	}
	public Float getActionMoney() {
		return actionMoney;
	}
	public void setActionMoney(Float actionMoney) {
		this.actionMoney = actionMoney;
	}
	public String getCarNumber() {
		return carNumber;
	}
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}
	public int getCarType() {
		return carType;
	}
	public void setCarType(int carType) {
		this.carType = carType;
	}
	public String getHappenLocation() {
		return happenLocation;
	}
	public void setHappenLocation(String happenLocation) {
		this.happenLocation = happenLocation;
	}
	public String getHappenTime() {
		return happenTime;
	}
	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}
	public String getViolateId() {
		return violateId;
	}
	public void setViolateId(String violateId) {
		this.violateId = violateId;
	}
	public String getSuffixNum() {
		return suffixNum;
	}
	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}
	
	
}
