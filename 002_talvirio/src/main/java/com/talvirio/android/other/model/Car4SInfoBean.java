/*
 * Carries the customer and vehicle details passed as parameters to a dealership interface. These
 * cover phone, name, gender, certificate, license plate with suffix, engine number, IMSI, the
 * store's number, name, short name and telephone, and the car brand and series. It has no logic
 * beyond accessors and toString, and every field is a reference type that stays null until set.
 */
package com.talvirio.android.other.model;

/**
 * 4S店接口传参
 *
 */
public class Car4SInfoBean {


    private String phone;
    /**
     * 客户姓名
     */
    private String name;
    /**
     * 性别
     */
    private Integer gender;
    /**
     * 证件
     */
    private String certificate;
    /**
     * 车牌号
     */
    private String carLicense;
    /**
     * 后缀号
     */
    private String suffixNum;
    /**
     * 发动机号
     */
    private String engineNum;
    /**
     * 购买的4S店
     */
    private Integer fsNumber;
    /**
     * 购买的车型系列
     */
    private String carSeries;
    private String imsi;
    /**
     * 车品牌
     */
    private String brandName;
    /**
     * 4S店名称
     */
    private String fsName;
    /**
     * 4S店的简称
     */
    private String fsShortName;
    /**
     * 4S店的电话
     */
    private String fsTelephone;



    public String getPhone() {
        return phone;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    /**
     * gender is a boxed Integer, so it is null when unset and unboxing it throws
     * NullPointerException; no meaning for particular values is defined here.
     */
    public Integer getGender() {
        return gender;
    }


    public void setGender(Integer gender) {
        this.gender = gender;
    }


    public String getCertificate() {
        return certificate;
    }


    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }


    public String getCarLicense() {
        return carLicense;
    }


    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }


    public String getSuffixNum() {
        return suffixNum;
    }


    public void setSuffixNum(String suffixNum) {
        this.suffixNum = suffixNum;
    }


    public String getEngineNum() {
        return engineNum;
    }


    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }


    /**
     * fsNumber is an Integer while fsName, fsShortName and fsTelephone are strings; nothing here
     * keeps the number and the names consistent with each other.
     */
    public Integer getFsNumber() {
        return fsNumber;
    }


    public void setFsNumber(Integer fsNumber) {
        this.fsNumber = fsNumber;
    }


    public String getCarSeries() {
        return carSeries;
    }


    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }


    /**
     * No format check is made here; any string is stored as given.
     */
    public String getImsi() {
        return imsi;
    }


    /**
     * Passing null clears the value, and toString then prints it as null.
     */
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }


    public String getBrandName() {
        return brandName;
    }


    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    public String getFsName() {
        return fsName;
    }


    public void setFsName(String fsName) {
        this.fsName = fsName;
    }


    public String getFsShortName() {
        return fsShortName;
    }


    public void setFsShortName(String fsShortName) {
        this.fsShortName = fsShortName;
    }


    public String getFsTelephone() {
        return fsTelephone;
    }


    public void setFsTelephone(String fsTelephone) {
        this.fsTelephone = fsTelephone;
    }


    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order; unset fields print as null.
        return "Car4SInfoBean [phone=" + phone + ", name=" + name + ", gender=" + gender + ", certificate=" + certificate + ", carLicense=" + carLicense + ", suffixNum=" + suffixNum + ", engineNum=" + engineNum + ", fsNumber=" + fsNumber + ", carSeries=" + carSeries + ", imsi=" + imsi + ", brandName=" + brandName + ", fsName=" + fsName + ", fsShortName=" + fsShortName + ", fsTelephone=" + fsTelephone + "]";
    }

}
