/*
 * Carries a user's personal and vehicle details as a bean that ksoap2 can write into and read from
 * SOAP messages. Plain getters and setters serve app code, while getPropertyCount,
 * getPropertyInfo, getProperty and setProperty describe the same fields to the ksoap2 serializer
 * by index. When writing, ksoap2 asks for the count, then for each index 0 to 20 takes the wire
 * name and type from getPropertyInfo and the value from getProperty. When reading, it calls
 * setProperty with the same index. The four index tables must agree, so adding a field means
 * updating all four together.
 */
package com.zenrivia.carservice.peccancy.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SaveUserInfo implements Serializable, KvmSerializable {

	/**
	 * type, gender, id4s, status, carBrandID and carSerieID are boxed Integers, so they can stay
	 * null when unset and are sent as ksoap2 integers.
	 */
	private Integer type;

	private String name;

	private Integer gender;

	private String address;

	private String phone;

	/**
	 * The field name begins with "get", so its accessors are getGetLicenceTime and
	 * setGetLicenceTime, and its wire name is "getLicenceTime".
	 */
	private String getLicenceTime;

	private String carTypeName;

	private String carBrandName;

	private String carSerie;

	private String carRealType;

	/**
	 * Although declared here, carBrandID and carSerieID come last on the wire, at indices 19 and
	 * 20, after odbBindingCode at 18.
	 */
	private Integer id4s;
	
	private Integer carBrandID;

	private Integer carSerieID;

	private String carLicense;

	private String cartype;

	private String carRegisterTime;

	private String suffixNum;

	private String carVehicle;

	private String telephone;

	private Integer status;

	private String odbBindingCode;

	public Integer getCarSerieID() {
		return carSerieID;
	}

	public void setCarSerieID(Integer carSerieID) {
		this.carSerieID = carSerieID;
	}

	public Integer getCarBrandID() {
		return carBrandID;
	}

	public void setCarBrandID(Integer carBrandID) {
		this.carBrandID = carBrandID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getGetLicenceTime() {
		return getLicenceTime;
	}

	public void setGetLicenceTime(String getLicenceTime) {
		this.getLicenceTime = getLicenceTime;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public String getCarSerie() {
		return carSerie;
	}

	public void setCarSerie(String carSerie) {
		this.carSerie = carSerie;
	}

	public String getCarRealType() {
		return carRealType;
	}

	public void setCarRealType(String carRealType) {
		this.carRealType = carRealType;
	}

	public Integer getId4s() {
		return id4s;
	}

	public void setId4s(Integer id4s) {
		this.id4s = id4s;
	}

	public String getCarLicense() {
		return carLicense;
	}

	public void setCarLicense(String carLicense) {
		this.carLicense = carLicense;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getCarRegisterTime() {
		return carRegisterTime;
	}

	public void setCarRegisterTime(String carRegisterTime) {
		this.carRegisterTime = carRegisterTime;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}

	public String getCarVehicle() {
		return carVehicle;
	}

	public void setCarVehicle(String carVehicle) {
		this.carVehicle = carVehicle;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOdbBindingCode() {
		return odbBindingCode;
	}

	public void setOdbBindingCode(String odbBindingCode) {
		this.odbBindingCode = odbBindingCode;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Maps a wire index to the current field value, following the same numbering as
	 * getPropertyInfo. For example, index 10 yields id4s and index 20 yields carSerieID. An index
	 * outside 0 to 20 falls to default and returns null, which is the same result as for a field
	 * that was never set.
	 */
	public Object getProperty(int index) {
		Object val = null;
		switch (index) {
		case 0:
			val = type;
			break;
		case 1:
			val = name;
			break;
		case 2:
			val = gender;
			break;
		case 3:
			val = address;
			break;
		case 4:
			val = phone;
			break;
		case 5:
			val = getLicenceTime;
			break;
		case 6:
			val = carTypeName;
			break;
		case 7:
			val = carBrandName;
			break;
		case 8:
			val = carSerie;
			break;
		case 9:
			val = carRealType;
			break;
		case 10:
			val = id4s;
			break;
		case 11:
			val = carLicense;
			break;
		case 12:
			val = cartype;
			break;
		case 13:
			val = carRegisterTime;
			break;
		case 14:
			val = suffixNum;
			break;
		case 15:
			val = carVehicle;
			break;
		case 16:
			val = telephone;
			break;
		case 17:
			val = status;
			break;
		case 18:
			val = odbBindingCode;
			break;
		case 19:
			val = carBrandID;
			break;
		case 20:
			val = carSerieID;
			break;
		default:
			break;
		}
		return val;
	}

	/**
	 * Fixed at 21 because each switch handles indices 0 through 20. Raising it without adding
	 * cases would make getProperty return null and leave getPropertyInfo's info unchanged for the
	 * extra index.
	 */
	public int getPropertyCount() {
		return 21;
	}

	/**
	 * Fills info with the wire name and ksoap2 type class for one index. The names match the Java
	 * field names exactly. The properties table is never read. For an index outside 0 to 20, info
	 * is left as it was passed in.
	 */
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "type";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "name";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "gender";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 3:
			info.name = "address";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 4:
			info.name = "phone";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 5:
			info.name = "getLicenceTime";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 6:
			info.name = "carTypeName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 7:
			info.name = "carBrandName";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 8:
			info.name = "carSerie";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 9:
			info.name = "carRealType";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 10:
			info.name = "id4s";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 11:
			info.name = "carLicense";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 12:
			info.name = "cartype";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 13:
			info.name = "carRegisterTime";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 14:
			info.name = "suffixNum";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 15:
			info.name = "carVehicle";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 16:
			info.name = "telephone";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 17:
			info.name = "status";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 18:
			info.name = "odbBindingCode";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 19:
			info.name = "carBrandID";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 20:
			info.name = "carSerieID";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			type = (Integer) value;
			break;
		case 1:
			name = value.toString();
			break;
		case 2:
			gender = (Integer) value;
			break;
		case 3:
			address = value.toString();
			break;
		case 4:
			phone = value.toString();
			break;
		case 5:
			getLicenceTime = value.toString();
			break;
		case 6:
			carTypeName = value.toString();
			break;
		case 7:
			carBrandName = value.toString();
			break;
		case 8:
			carSerie = value.toString();
			break;
		case 9:
			carRealType = value.toString();
			break;
		case 10:
			id4s = (Integer) value;
			break;
		case 11:
			carLicense = value.toString();
			break;
		case 12:
			cartype = value.toString();
			break;
		case 13:
			carRegisterTime = value.toString();
			break;
		case 14:
			suffixNum = value.toString();
			break;
		case 15:
			carVehicle = value.toString();
			break;
		case 16:
			telephone = value.toString();
			break;
		case 17:
			status = (Integer) value;
			break;
		case 18:
			odbBindingCode = value.toString();
			break;
		case 19:
			carBrandID = (Integer)value;
			break;
		case 20:
			carSerieID = (Integer)value;
			break;
		default:
			break;
		}

	}

}
