/*
 * Holds one reservation's form values as Strings, mostly a code field paired with a *Name display
 * field. The accessors read and write with no checks, so any field may stay null. The reservation
 * fragment sends the code fields, not the names, turning nulls into empty strings. It also shows
 * getDate in its success notice.
 */
package com.zenrivia.carservice.examined.model;

import java.io.Serializable;

/**
 *  记录年审预约信息
 */
public class ExaminedApply implements Serializable{
	/**
	 * Changing this value stops instances serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fragment sends this after prefixing a fixed character and URL-encoding it.
	 */
	private String carNum; //车牌号
	/**
	 * The fragment sends "yylx=2" as well when this equals "23".
	 */
	private String plateType; //号牌种类
	private String plateTypeName; //号牌种类名称
	private String engine; //发动机号
	/**
	 * Display counterpart of engine; not sent by the fragment.
	 */
	private String engineName;
	/**
	 * Sent unchanged under the key "sfzmhm".
	 */
	private String sfzmhm;
	private String sfzmhmName;
	/**
	 * Sent unchanged under the key "ydnslsh".
	 */
	private String ydnslsh;
	private String ydnslshName;
	private String fuelType; //燃油种类
	private String fuelTypeName; //燃油种类 名称
	private String carType; //机动车类型
	private String carTypeName; //机动车类型 名称
	private String drive; //传动方式
	private String driveName; //传动方式名称
	/**
	 * Not read by the fragment, which takes the number from its text box instead.
	 */
	private String mobile; //手机号
	/**
	 * Sent as "date" and also shown in the success dialog text, so it is read after the request
	 * completes too.
	 */
	private String date; //预约日期
	/**
	 * Sent unchanged under the key "sjdxh".
	 */
	private String sjdxh;
	private String sjdxhName;
	/**
	 * Sent unchanged under the key "zddh".
	 */
	private String zddh;
	private String zddhName;
	private String carNature; //车辆性质
	private String carNatureName; //车辆性质 名称 
	
	/**
	 * Neither zdmc nor zddz is sent by the fragment or included in toString.
	 */
	private String zdmc;
	private String zddz;
	
	
	public String getZddz() {
		return zddz;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public void setZddz(String zddz) {
		this.zddz = zddz;
	}

	public String getPlateTypeName() {
		return plateTypeName;
	}

	public void setPlateTypeName(String plateTypeName) {
		this.plateTypeName = plateTypeName;
	}

	public String getEngineName() {
		return engineName;
	}

	public void setEngineName(String engineName) {
		this.engineName = engineName;
	}

	public String getSfzmhmName() {
		return sfzmhmName;
	}

	public void setSfzmhmName(String sfzmhmName) {
		this.sfzmhmName = sfzmhmName;
	}

	public String getYdnslshName() {
		return ydnslshName;
	}

	public void setYdnslshName(String ydnslshName) {
		this.ydnslshName = ydnslshName;
	}

	public String getFuelTypeName() {
		return fuelTypeName;
	}

	public void setFuelTypeName(String fuelTypeName) {
		this.fuelTypeName = fuelTypeName;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getDriveName() {
		return driveName;
	}

	public void setDriveName(String driveName) {
		this.driveName = driveName;
	}

	public String getSjdxhName() {
		return sjdxhName;
	}

	public void setSjdxhName(String sjdxhName) {
		this.sjdxhName = sjdxhName;
	}

	public String getZddhName() {
		return zddhName;
	}

	public void setZddhName(String zddhName) {
		this.zddhName = zddhName;
	}

	public String getCarNatureName() {
		return carNatureName;
	}

	public void setCarNatureName(String carNatureName) {
		this.carNatureName = carNatureName;
	}

	public String getCarNum() {
		return carNum;
	}
	
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	
	public String getPlateType() {
		return plateType;
	}
	
	public void setPlateType(String plateType) {
		this.plateType = plateType;
	}
	
	public String getEngine() {
		return engine;
	}
	
	public void setEngine(String engine) {
		this.engine = engine;
	}
	
	public String getSfzmhm() {
		return sfzmhm;
	}
	
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	
	public String getYdnslsh() {
		return ydnslsh;
	}
	
	public void setYdnslsh(String ydnslsh) {
		this.ydnslsh = ydnslsh;
	}
	
	public String getFuelType() {
		return fuelType;
	}
	
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	
	public String getCarType() {
		return carType;
	}
	
	public void setCarType(String carType) {
		this.carType = carType;
	}
	
	public String getDrive() {
		return drive;
	}
	
	public void setDrive(String drive) {
		this.drive = drive;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getSjdxh() {
		return sjdxh;
	}
	
	public void setSjdxh(String sjdxh) {
		this.sjdxh = sjdxh;
	}
	
	public String getZddh() {
		return zddh;
	}
	
	public void setZddh(String zddh) {
		this.zddh = zddh;
	}
	
	public String getCarNature() {
		return carNature;
	}
	
	public void setCarNature(String carNature) {
		this.carNature = carNature;
	}
	
	/**
	 * Prints every field except zdmc and zddz, under the label ExaminedInfo; null fields print as
	 * "null".
	 */
	@Override
	public String toString() {
		return "ExaminedInfo [carNum=" + carNum + ", plateType=" + plateType
				+ ", plateTypeName=" + plateTypeName + ", engine=" + engine
				+ ", engineName=" + engineName + ", sfzmhm=" + sfzmhm
				+ ", sfzmhmName=" + sfzmhmName + ", ydnslsh=" + ydnslsh
				+ ", ydnslshName=" + ydnslshName + ", fuelType=" + fuelType
				+ ", fuelTypeName=" + fuelTypeName + ", carType=" + carType
				+ ", carTypeName=" + carTypeName + ", drive=" + drive
				+ ", driveName=" + driveName + ", mobile=" + mobile + ", date="
				+ date + ", sjdxh=" + sjdxh + ", sjdxhName=" + sjdxhName
				+ ", zddh=" + zddh + ", zddhName=" + zddhName + ", carNature="
				+ carNature + ", carNatureName=" + carNatureName + "]";
	}
}
