/*
 * Holds a vehicle owner's profile in nine fields and exposes them to ksoap2 through
 * KvmSerializable, so the object can be written into or read from a SOAP message by index. ksoap2
 * calls getPropertyCount to learn how many slots exist. It then calls getPropertyInfo for each
 * slot's name and type and getProperty for its value, and uses setProperty with the same indices
 * when reading a reply. The three switch blocks share one index order, 0 userMobile through 8
 * registerTime, so moving a field in one block without the others would pair values with the wrong
 * names.
 */
package com.talvirio.android.other.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 车主资料模型类
 * 
 */
public class CarInfo implements KvmSerializable {

	// 车主手机号码
	private String userMobile;
	// 车主姓名
	private String userName;
	// 车牌号
	private String carLicense;
	// 车型
	private String carType;
	// 车架号
	private String carNumber;
	// 车架号后六位
	private String suffixNum;
	// 发动机号
	private String engineNum;
	// 车主性别
	private Integer userGender;
	// 行驶证注册日期
	private String registerTime;

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public void setUserGender(Integer userGender) {
		this.userGender = userGender;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public String getCarType() {
		return carType;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public Integer getUserGender() {
		return userGender;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public Object getProperty(int arg0) {
		Object obj=null;
		switch (arg0) {
		case 0:
			obj=userMobile;
			break;
		case 1:
			obj=userName;
			break;
		case 2:
			obj=carLicense;
			break;
		case 3:
			obj=carType;
			break;
		case 4:
			obj=carNumber;
			break;
		case 5:
			obj=suffixNum;
			break;
		case 6:
			obj=engineNum;
			break;
		case 7:
			obj=userGender;
			break;
		case 8:
			obj=registerTime;
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty, getPropertyInfo and setProperty.
		// Raising it without adding cases would produce slots with a null value and an unset name.
		return 9;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo propertyInfo) {
		switch (arg0) {
		case 0:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "userMobile";
			break;
		case 1:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "userName";
			break;
		case 2:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "carLicense";
			break;
		case 3:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "carType";
			break;
		case 4:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "carNumber";
			break;
		case 5:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "suffixNum";
			break;
		case 6:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "engineNum";
			break;
		case 7:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "userGender";
			break;
		case 8:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "registerTime";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		switch (arg0) {
		case 0:
			userMobile = arg1.toString();
			break;
		case 1:
			userName = arg1.toString();
			break;
		case 2:
			carLicense = arg1.toString();
			break;
		case 3:
			carType = arg1.toString();
			break;
		case 4:
			carNumber = arg1.toString();
			break;
		case 5:
			suffixNum = arg1.toString();
			break;
		case 6:
			engineNum = arg1.toString();
			break;
		case 7:
			userGender = Integer.parseInt(arg1.toString());
			break;
		case 8:
			registerTime = arg1.toString();
			break;
		default:
			break;
		}
	}
}
