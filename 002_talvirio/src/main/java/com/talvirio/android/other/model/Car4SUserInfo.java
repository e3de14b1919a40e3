/*
 * Serializable bean for a user linked to a dealer. It holds the dealer's Car4SInfo record, the
 * car's brand, series, model, plate and certificate text, and the user's name, phone, gender, a
 * suffix number and a dealer number. All members are plain accessors with no validation, so any
 * field stays null or 0 until it is set.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class Car4SUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This nested record is serialized with its owner, so Java serialization fails with
	 * NotSerializableException if the field is non-null and Car4SInfo is not Serializable.
	 */
	private Car4SInfo car4SInfo;
	private String carBrand;
	private String carLicense;
	private String carSeries;
	private String carVehicle;
	private String certificate;
	private int foursNumber;
	private int gender;
	private String name;
	private String phone;
	private String suffixNum;

	public Car4SInfo getCar4SInfo() {
		return car4SInfo;
	}

	public void setCar4SInfo(Car4SInfo car4SInfo) {
		this.car4SInfo = car4SInfo;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}

	public String getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}

	public String getCarVehicle() {
		return carVehicle;
	}

	public void setCarVehicle(String carVehicle) {
		this.carVehicle = carVehicle;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public int getFoursNumber() {
		return foursNumber;
	}

	public void setFoursNumber(int foursNumber) {
		this.foursNumber = foursNumber;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}
}
