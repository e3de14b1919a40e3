package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.Date;

public class Car4SUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Car4SInfo car4SInfo;
	private String carBrand;
	private String carLicense;
	private String carSeries;
	private String carVehicle;
	private String certificate;
	private int gender;
	private String name;
	private String suffixNum;
	private Date addTime;
	private String address;
	private String agentAddress;
	private String emailAddress;
	private int foursNumber;
	private String phone;
	private int status;
	private String telephone;
	private Date updateTime;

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

	public int getGender() {
		return gender;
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

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAgentAddress() {
		return agentAddress;
	}

	public void setAgentAddress(String agentAddress) {
		this.agentAddress = agentAddress;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public int getFoursNumber() {
		return foursNumber;
	}

	public void setFoursNumber(int foursNumber) {
		this.foursNumber = foursNumber;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
