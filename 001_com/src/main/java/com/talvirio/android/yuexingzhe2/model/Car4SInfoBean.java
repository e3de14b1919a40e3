/*
 * Holds an owner record tied to a 4S dealer: the owner's contact and identity fields, the
 * vehicle's plate, tail number, engine number, series and brand, a SIM identifier, and the
 * dealer's number, name, short name and hotline. It implements no parsing or serialization
 * interface, so its only behaviour is the getters, the setters and toString.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 说明: 4S管理店
 */
public class Car4SInfoBean {

    private String phone;// 电话
    private String name;// 姓名
    /**
     * Gender is kept as an Integer code; no mapping to meanings appears here, and it stays null
     * until set.
     */
    private Integer gender;// 性别
    private String certificate;// 证件号
    private String carLicense;// 车牌号
    /**
     * The tail number is a String, so leading zeros are kept as given.
     */
    private String suffixNum;// 尾号

    private String engineNum;// 发动机号

    /**
     * The dealer is held only by its Integer number and its name fields, not as a Car4SInfo
     * reference.
     */
    private Integer fsNumber;// 4S店编号

    private String carSeries;// 车系

    /**
     * The SIM identifier is stored as text with no length or digit check.
     */
    private String imsi;// SIM

    private  String brandName;//车辆品牌

    private String fsName;// 4S店名称

	private String fsShortName;// 4S店简称

	private String fsTelephone;// 服务热线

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

    public String getImsi() {
        return imsi;
    }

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

    /**
     * Prints all fourteen fields in declaration order, showing unset ones as null.
     */
    @Override
	public String toString() {
		return "Car4SInfoBean [phone=" + phone + ", name=" + name
				+ ", gender=" + gender + ", certificate=" + certificate
				+ ", carLicense=" + carLicense + ", suffixNum=" + suffixNum
				+ ", engineNum=" + engineNum + ", fsNumber=" + fsNumber
				+ ", carSeries=" + carSeries + ", imsi=" + imsi + ", brandName=" + brandName + ", fsName=" + fsName + ", fsShortName=" + fsShortName + ", fsTelephone=" + fsTelephone + "]";
	}

}
