/*
 * Holds one booking record and lets it pass between screens as a Parcelable. The Parcel
 * constructor reads the seven strings in the same order that writeToParcel writes them. CREATOR
 * hands that constructor to Android when it rebuilds the object.
 */
package com.zenrivia.carservice.examined.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条年审预约（查询结果）：车牌、日期、检测站、号牌种类、时段、流水号和状态。
 */
public class ExaminedInfo implements Parcelable {
	private String carNum;    //车牌号
	private String data;      //预约日期
	private String name;      //检测站名称
	private String plateType; //号牌种类
	private String time;      //预约时段
	private String serialNum; //业务流水号
	private String status;    //状态

	public ExaminedInfo() {
	}

	/**
	 * Reads must follow writeToParcel field for field; if a field is added or moved in only one of
	 * the two, every later value shifts, and name would then receive plateType.
	 */
	public ExaminedInfo(Parcel in) {
		carNum = in.readString();
		data = in.readString();
		name = in.readString();
		plateType = in.readString();
		time = in.readString();
		serialNum = in.readString();
		status = in.readString();
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(carNum);
		dest.writeString(data);
		dest.writeString(name);
		dest.writeString(plateType);
		dest.writeString(time);
		dest.writeString(serialNum);
		dest.writeString(status);
	}

	/**
	 * Android looks this field up by name when it unparcels, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<ExaminedInfo> CREATOR = new Parcelable.Creator<ExaminedInfo>() {
		public ExaminedInfo createFromParcel(Parcel source) {
			return new ExaminedInfo(source);
		}

		public ExaminedInfo[] newArray(int size) {
			return new ExaminedInfo[size];
		}
	};

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlateType() {
		return plateType;
	}

	public void setPlateType(String plateType) {
		this.plateType = plateType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
