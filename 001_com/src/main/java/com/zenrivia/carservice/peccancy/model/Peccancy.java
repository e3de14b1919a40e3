/*
 * Display model for one violation that passes between screens as a Parcelable. writeToParcel
 * writes six strings and the Parcel constructor reads them back in the same order, while CREATOR
 * lets Android rebuild the object. Money and score stay as text, and nothing here parses or checks
 * them.
 */
package com.zenrivia.carservice.peccancy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 违章列表中的一条违章记录（显示用）：地点、内容、罚款、扣分、时间和办理状态。
 */
public class Peccancy implements Parcelable {
	private String addr;     //违章地点
	private String content;  //违章内容
	private String money;    //罚款金额
	private String score;    //扣分
	private String time;     //违章时间
	private String state;    //办理状态

	public Peccancy() {
	}

	/**
	 * The read order must mirror writeToParcel exactly; if money and score were read the other way
	 * round, their values would swap without any error.
	 */
	public Peccancy(Parcel in) {
		addr = in.readString();
		content = in.readString();
		money = in.readString();
		score = in.readString();
		time = in.readString();
		state = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addr);
		dest.writeString(content);
		dest.writeString(money);
		dest.writeString(score);
		dest.writeString(time);
		dest.writeString(state);
	}

	/**
	 * Android finds this field by name when it unparcels, so it must remain public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<Peccancy> CREATOR = new Parcelable.Creator<Peccancy>() {
		public Peccancy createFromParcel(Parcel source) {
			return new Peccancy(source);
		}

		public Peccancy[] newArray(int size) {
			return new Peccancy[size];
		}
	};

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
