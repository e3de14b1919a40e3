/*
 * Carries a vehicle and its owner's details through ksoap2 as a KvmSerializable. The nine SOAP
 * properties are indexed 0 to 8 in an order of their own, with owner mobile and name first and
 * registration time last, which differs from the field order. getProperty, getPropertyInfo and
 * setProperty must keep the same index-to-field mapping, and getPropertyCount must match it.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 说明: 车辆信息
 */
public class CarInfo implements KvmSerializable {

    private String carLicense;//车牌号

    private String carType;//车辆类型

    private String carNumber;//车架号

    private String suffixNum;//尾号

    private String engineNum;//发动机号

    /**
     * The registration date is kept as raw text with no date parsing, so its format is whatever
     * the sender used.
     */
    private String registerTime;// 发证日期

    private Integer userGender;//性别

    private String userMobile;//手机号

    private String userName;//用户名


    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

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

    /**
     * Index to field: 0 userMobile, 1 userName, 2 carLicense, 3 carType, 4 carNumber, 5 suffixNum,
     * 6 engineNum, 7 userGender, 8 registerTime; any other index returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        switch (arg0) {
            case 0:
                return userMobile;
            case 1:
                return userName;
            case 2:
                return carLicense;
            case 3:
                return carType;
            case 4:
                return carNumber;
            case 5:
                return suffixNum;
            case 6:
                return engineNum;
            case 7:
                return userGender;
            case 8:
                return registerTime;
        }
        return null;
    }

    /**
     * Nine matches indexes 0 to 8 in the switches; a new field needs a case in all three switches
     * and a higher count here.
     */
    @Override
    public int getPropertyCount() {
        return 9;
    }

    /**
     * Sets the name and declared type ksoap2 uses for each index; only userGender is Integer, and
     * the other eight are String. An index outside 0 to 8 leaves arg2 as passed, and the Hashtable
     * argument is never read.
     */
    @Override
    public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1,
                                PropertyInfo arg2) {
        switch (arg0) {
            case 0:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "userMobile";
                break;
            case 1:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "userName";
                break;
            case 2:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "carLicense";
                break;
            case 3:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "carType";
                break;
            case 4:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "carNumber";
                break;
            case 5:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "suffixNum";
                break;
            case 6:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "engineNum";
                break;
            case 7:
                arg2.type = PropertyInfo.INTEGER_CLASS;
                arg2.name = "userGender";
                break;
            case 8:
                arg2.type = PropertyInfo.STRING_CLASS;
                arg2.name = "registerTime";
                break;
        }
    }

    /**
     * Stores each decoded value through toString, so any object whose text is the wanted value
     * works; for example, a value printing as "ABC123" at index 2 becomes carLicense. A null value
     * at any index throws NullPointerException, and indexes outside 0 to 8 are ignored.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
        switch (arg0) {
            case 0:
                this.userMobile = arg1.toString();
                break;
            case 1:
                this.userName = arg1.toString();
                break;
            case 2:
                this.carLicense = arg1.toString();
                break;
            case 3:
                this.carType = arg1.toString();
                break;
            case 4:
                this.carNumber = arg1.toString();
                break;
            case 5:
                this.suffixNum = arg1.toString();
                break;
            case 6:
                this.engineNum = arg1.toString();
                break;
            case 7:
                // Gender is parsed to Integer, so text such as "1" gives 1, while empty or
                // non-numeric text throws NumberFormatException.
                this.userGender = Integer.parseInt(arg1.toString());
                break;
            case 8:
                this.registerTime = arg1.toString();
                break;
        }
    }
}
