/*
 * Holds the contact values for an order along with the list of SaveViolateInfoList entries it
 * covers.
 */
package com.talvirio.android.other.model;

import java.util.ArrayList;

public class SaveViolateOrder {
	
	/**
	 * An int flag with no range check, starting at 0 until set.
	 */
	private int isEmil;
	private String emilName;
	private String emilAddress;
	
	
	private String phoneNum;
	private String userMobile;
	/**
	 * Null until setViolateInfoList runs; the getter returns the same list object, so changes made
	 * through it alter this order.
	 */
	private ArrayList<SaveViolateInfoList> violateInfoList;
	
	public ArrayList<SaveViolateInfoList> getViolateInfoList() {
		return violateInfoList;
	}
	public void setViolateInfoList(ArrayList<SaveViolateInfoList> violateInfoList) {
		this.violateInfoList = violateInfoList;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public int getIsEmil() {
		return isEmil;
	}
	public void setIsEmil(int isEmil) {
		this.isEmil = isEmil;
	}
	public String getEmilName() {
		return emilName;
	}
	public void setEmilName(String emilName) {
		this.emilName = emilName;
	}
	public String getEmilAddress() {
		return emilAddress;
	}
	public void setEmilAddress(String emilAddress) {
		this.emilAddress = emilAddress;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	
	
}
