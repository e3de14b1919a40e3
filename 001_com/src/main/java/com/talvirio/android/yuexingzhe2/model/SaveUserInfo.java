/*
 * Carries a user's profile and vehicle details as a ksoap2 KvmSerializable, so a SOAP request can
 * send it as one complex object. ksoap2 walks it by index: getPropertyCount gives the number of
 * slots, getPropertyInfo names and types each slot, getProperty reads it and setProperty writes
 * it. All three switches must map the same index to the same field. That index order is not the
 * declaration order: type is slot 0 and suffixNum is slot 14. The plain getters and setters reach
 * the same fields, so a value set either way is what the index methods see.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Also Serializable, so the object can go through Java serialization with any unset fields still
 * null.
 */
public class SaveUserInfo implements Serializable, KvmSerializable {

    /**
     * Declaration order here does not decide the SOAP order; each field's slot is fixed only by
     * the index switches further down.
     */
    private String suffixNum;// 以下部分为保存个人信息字段
    // 保存个人信息模块
    private String name;
    /**
     * The boxed Integer fields (gender, id4s, type, status, carBrandID, carSerieID) stay null
     * until set, and each is declared to ksoap2 as INTEGER_CLASS.
     */
    private Integer gender;
    private String address;
    /**
     * Sent as its own property, slot 4 named phone, apart from telephone in slot 16; setting one
     * never changes the other.
     */
    private String phone;// 个人信息中的手机号
    private String getLicenceTime;
    private String carTypeName;
    private String carBrandName;
    private String carSerie;
    private String carRealType;
    private Integer id4s;
    private String carLicense;
    private String cartype;
    private String carRegisterTime;
    private String carVehicle;
    private String telephone;// 用户唯一标识---手机号？
    private Integer status;
    private String odbBindingCode;
    private Integer type;
    /**
     * carBrandID and carSerieID take the last two slots, 19 and 20. A new field needs a case in
     * all three switches and a higher count in getPropertyCount.
     */
    private Integer carBrandID;
    private Integer carSerieID;
    
    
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

    @Override
    public Object getProperty(int arg0) {
        switch (arg0) {
            case 0:
                return type;
            case 1:
                return name;
            case 2:
                return gender;
            case 3:
                return address;
            case 4:
                return phone;
            case 5:
                return getLicenceTime;
            case 6:
                return carTypeName;
            case 7:
                return carBrandName;
            case 8:
                return carSerie;
            case 9:
                return carRealType;
            case 10:
                return id4s;
            case 11:
                return carLicense;
            case 12:
                return cartype;
            case 13:
                return carRegisterTime;
            case 14:
                return suffixNum;
            case 15:
                return carVehicle;
            case 16:
                return telephone;
            case 17:
                return status;
            case 18:
                return odbBindingCode;
            case 19:
            	return carBrandID;
            case 20:
            	return carSerieID;
        }
        // Any index outside 0 to 20 falls through to null rather than throwing.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must match the cases in each switch: slots 0 through 20 make 21. A smaller count would
        // leave the top slots, such as carSerieID, unread when the object is written.
        return 21;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
        switch (arg0) {
            case 0:
                arg2.name = "type";
                arg2.type = PropertyInfo.INTEGER_CLASS;

                break;
            case 1:
                arg2.name = "name";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 2:
                arg2.name = "gender";
                arg2.type = PropertyInfo.INTEGER_CLASS;

                break;
            case 3:
                arg2.name = "address";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 4:
                arg2.name = "phone";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 5:
                arg2.name = "getLicenceTime";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 6:
                arg2.name = "carTypeName";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 7:
                arg2.name = "carBrandName";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 8:
                arg2.name = "carSerie";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;

            case 9:
                arg2.name = "carRealType";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 10:
                arg2.name = "id4s";
                arg2.type = PropertyInfo.INTEGER_CLASS;

                break;
            case 11:
                arg2.name = "carLicense";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
           case 12:
           		 arg2.name = "cartype";
           		 arg2.type = PropertyInfo.STRING_CLASS;
           		 break;
            case 13:
                arg2.name = "carRegisterTime";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;

            case 14:
                arg2.name = "suffixNum";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;

            case 15:
                arg2.name = "carVehicle";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 16:
                arg2.name = "telephone";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 17:
                arg2.name = "status";
                arg2.type = PropertyInfo.INTEGER_CLASS;

                break;

            case 18:
                arg2.name = "odbBindingCode";
                arg2.type = PropertyInfo.STRING_CLASS;

                break;
            case 19:
            	arg2.name = "carBrandID";
            	arg2.type = PropertyInfo.INTEGER_CLASS;
            	break;
            case 20:
            	arg2.name = "carSerieID";
            	arg2.type = PropertyInfo.INTEGER_CLASS;
            	break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

        switch (arg0) {
            case 0:
                // Example: an Integer 2 passed for slot 0 sets type to 2.
                type = (Integer) arg1;
                break;
            case 1:
                name = arg1.toString();
                break;
            case 2:
                gender = (Integer) arg1;
                break;
            case 3:
                address = arg1.toString();
                break;
            case 4:
                phone = arg1.toString();
                break;
            case 5:
                getLicenceTime = arg1.toString();
                break;
            case 6:
                carTypeName = arg1.toString();
                break;
            case 7:
                carBrandName = arg1.toString();
                break;
            case 8:
                carSerie = arg1.toString();
                break;
            case 9:
                carRealType = arg1.toString();
                break;
            case 10:
                id4s = (Integer) arg1;
                break;
            case 11:
                carLicense = arg1.toString();
                break;
            case 12:
            		cartype = arg1.toString();
            		break;
            case 13:
                carRegisterTime = arg1.toString();
                break;
            case 14:
                suffixNum = arg1.toString();
                break;
            case 15:
                carVehicle = arg1.toString();
                break;
            case 16:
                telephone = arg1.toString();
                break;
            case 17:
                status = (Integer) arg1;
                break;
            case 18:
                odbBindingCode = arg1.toString();
                break;
            case 19:
            	carBrandID = (Integer)arg1;
            	break;
            case 20:
            	carSerieID = (Integer)arg1;
            	break;
        }

    }

}
