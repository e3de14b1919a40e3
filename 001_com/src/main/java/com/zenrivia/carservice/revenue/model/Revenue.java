/*
 * One year's amount row that passes between screens as a Parcelable. All five values are strings,
 * and RevenueUtil fills them from float amounts. writeToParcel and the Parcel constructor must
 * keep the same field order, and CREATOR lets Android rebuild instances.
 */
package com.zenrivia.carservice.revenue.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一年的年票或车船税：车牌、年份、应缴金额、滞纳金和滞纳时间段。
 */
public class Revenue implements Parcelable {
	private String carNum;     //车牌号
	private String year;       //缴费年份
	private String money;      //应缴金额
	private String delayMoney; //滞纳金
	private String delayTime;  //滞纳时间

	public Revenue() {
	}

	/**
	 * Reads follow writeToParcel's order; if they got out of step, the late fee could end up in
	 * money.
	 */
	public Revenue(Parcel in) {
		carNum = in.readString();
		year = in.readString();
		money = in.readString();
		delayMoney = in.readString();
		delayTime = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(carNum);
		dest.writeString(year);
		dest.writeString(money);
		dest.writeString(delayMoney);
		dest.writeString(delayTime);
	}

	/**
	 * Must stay public, static and named CREATOR for Android to find it when it unparcels.
	 */
	public static final Parcelable.Creator<Revenue> CREATOR = new Parcelable.Creator<Revenue>() {
		public Revenue createFromParcel(Parcel source) {
			return new Revenue(source);
		}

		public Revenue[] newArray(int size) {
			return new Revenue[size];
		}
	};

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDelayMoney() {
		return delayMoney;
	}

	public void setDelayMoney(String delayMoney) {
		this.delayMoney = delayMoney;
	}

	public String getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}
}
