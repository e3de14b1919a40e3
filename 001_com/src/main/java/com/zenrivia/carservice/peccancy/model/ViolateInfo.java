/*
 * Holds one traffic violation record, with its fine, plate, location, time, penalty points and
 * related codes, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * the ten fields in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in the same order, so both lists must change together.
 */
package com.zenrivia.carservice.peccancy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolateInfo implements Parcelable {
    
	private String actionMoney;     //违章金额
    private String carNumber;       //车牌号码
    private Integer carType;        //车牌类型
    private String engineNum;       //车辆发动机
    private String happenLocation;  //违章地点
    private String happenTime;      //违章时间
    private String violateId;       //违章代号
    private String areaCode;        //所属地区码
    private String forfeit;         //罚分
    private String suffixNum;       //发动机号后几位
	
    /**
     * Used by code that fills the record through setters rather than from a Parcel.
     */
    public ViolateInfo(){
    	
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel has no
     * field names; one mismatch would shift every later value. carType comes back as a primitive
     * int and is autoboxed.
     */
    public ViolateInfo(Parcel par) {
    	
    	this.actionMoney = par.readString();
    	this.carNumber = par.readString();
    	this.carType = par.readInt();
    	this.engineNum = par.readString();
    	this.happenLocation = par.readString();
    	this.happenTime = par.readString();
    	this.violateId = par.readString();
    	this.areaCode = par.readString();
    	this.forfeit = par.readString();
    	this.suffixNum = par.readString();
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * carType is written with writeInt, which unboxes it, so it must be non-null before parceling
	 * or a NullPointerException is thrown. The String fields may be null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.actionMoney);
		dest.writeString(this.carNumber);
		dest.writeInt(this.carType);
		dest.writeString(this.engineNum);
		dest.writeString(this.happenLocation);
		dest.writeString(this.happenTime);
		dest.writeString(this.violateId);
		dest.writeString(this.areaCode);
		dest.writeString(this.forfeit);
		dest.writeString(this.suffixNum);
	}
    
	public String getActionMoney() {
		return actionMoney;
	}

	public void setActionMoney(String actionMoney) {
		this.actionMoney = actionMoney;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public Integer getCarType() {
		return carType;
	}

	public void setCarType(Integer carType) {
		this.carType = carType;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public String getHappenLocation() {
		return happenLocation;
	}

	public void setHappenLocation(String happenLocation) {
		this.happenLocation = happenLocation;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getViolateId() {
		return violateId;
	}

	public void setViolateId(String violateId) {
		this.violateId = violateId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getForfeit() {
		return forfeit;
	}

	public void setForfeit(String forfeit) {
		this.forfeit = forfeit;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances. newArray supplies
	 * correctly typed arrays when a list or array of records is unparceled.
	 */
	public static final Parcelable.Creator<ViolateInfo> CREATOR = new Creator<ViolateInfo>() {
		
		public ViolateInfo[] newArray(int size) {
			return new ViolateInfo[size];
		}
		
		public ViolateInfo createFromParcel(Parcel source) {
			return new ViolateInfo(source);
		}
	};
}
