/*
 * Carries one 4S user registration as a Serializable object and as a ksoap2 KvmSerializable, so
 * the same instance can be sent as a SOAP complex type. Only ten of its eighteen fields are
 * exposed to ksoap2; the rest are reached only through the plain accessors. The four
 * KvmSerializable methods must agree on the index of each field: getPropertyCount bounds the
 * indexes, getPropertyInfo names and types them, getProperty reads them and setProperty writes
 * them.
 */
package com.talvirio.android.yuexingzhe2.model;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class Car4SUserInfo implements KvmSerializable, Serializable {
	private static final long serialVersionUID = 1L;

	private Car4SInfo car4SInfo;
	private String carBrand;
	private String carLicense;
	private String carSeries;
	private String carVehicle;
	private String certificate;
	/**
	 * gender, like addTime, address, agentAddress, emailAddress, status, telephone and updateTime,
	 * is not among the ten SOAP properties, so ksoap2 neither sends nor fills it.
	 */
	private int gender;
	private String name;
	private String suffixNum;
	private Date addTime;
	private String address;
	private String agentAddress;
	private String emailAddress;
	/**
	 * The only int field exposed to SOAP, at index 8.
	 */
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

	/**
	 * The fields the forms fill in (createCar4SUserInfo): indexes 0-9 mean the same field here, in
	 * getPropertyInfo and in setProperty.
	 */
	@Override
	public Object getProperty(int arg0) {
		// foursNumber is autoboxed to Integer, and indexes outside 0-9 fall through to null.
		switch (arg0) {
		case 0:
			return name;
		case 1:
			return phone;
		case 2:
			return carLicense;
		case 3:
			return carBrand;
		case 4:
			return carSeries;
		case 5:
			return carVehicle;
		case 6:
			return suffixNum;
		case 7:
			return certificate;
		case 8:
			return foursNumber;
		case 9:
			return car4SInfo;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in each of the three switches; ksoap2 visits the indexes
		// 0 through count minus 1.
		return 10;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {
		// Cases 0-7 break out of the switch, so the shared line after it gives them the string
		// type; cases 8 and 9 return early because they set their own type.
		switch (arg0) {
		case 0:
			arg2.name = "name";
			break;
		case 1:
			arg2.name = "phone";
			break;
		case 2:
			arg2.name = "carLicense";
			break;
		case 3:
			arg2.name = "carBrand";
			break;
		case 4:
			arg2.name = "carSeries";
			break;
		case 5:
			arg2.name = "carVehicle";
			break;
		case 6:
			arg2.name = "suffixNum";
			break;
		case 7:
			arg2.name = "certificate";
			break;
		case 8:
			arg2.name = "foursNumber";
			// Typed as an integer, so the element is not sent as plain text.
			arg2.type = PropertyInfo.INTEGER_CLASS;
			return;
		case 9:
			arg2.name = "car4SInfo";
			// Typed with the Car4SInfo class, so the nested object is written as its own complex
			// type.
			arg2.type = Car4SInfo.class;
			return;
		}
		// Reached by cases 0-7 and by any index outside 0-9, which gets the string type and leaves
		// name unset.
		arg2.type = PropertyInfo.STRING_CLASS;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		// Indexes outside 0-9 match no case and leave the object unchanged.
		switch (arg0) {
		case 0:
			// Each string case converts the value with toString, so a SOAP primitive arrives as
			// its text, and a null value throws NullPointerException.
			name = arg1.toString();
			break;
		case 1:
			phone = arg1.toString();
			break;
		case 2:
			carLicense = arg1.toString();
			break;
		case 3:
			carBrand = arg1.toString();
			break;
		case 4:
			carSeries = arg1.toString();
			break;
		case 5:
			carVehicle = arg1.toString();
			break;
		case 6:
			suffixNum = arg1.toString();
			break;
		case 7:
			certificate = arg1.toString();
			break;
		case 8:
			// Parsed from its text, so an Integer 12 and the string "12" both give 12; non-numeric
			// text throws NumberFormatException.
			foursNumber = Integer.parseInt(arg1.toString());
			break;
		case 9:
			// Cast without a check, so a value of any other type throws ClassCastException.
			car4SInfo = (Car4SInfo) arg1;
			break;
		}
	}
}
