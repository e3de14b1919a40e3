/*
 * Groups an order's contact and mailing details with the list of ViolateInfo records it covers. It
 * is a plain holder with no validation or behavior, and every field stays null until its setter is
 * called.
 */
package com.zenrivia.carservice.peccancy.model;

import java.util.List;

public class ViolateOrder {
	private String userMobile;          //手机号码
	private String isEmil;              //是否邮寄
	private String emilName;            //收件人
	private String emilAddress;         //收件地址
	private String phoneNum;            //电话号码
	
	private List<ViolateInfo> violateInfoList;
	
	public ViolateOrder(){
		
	}
	
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public String getIsEmil() {
		return isEmil;
	}
	public void setIsEmil(String isEmil) {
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
	public List<ViolateInfo> getViolateInfoList() {
		return violateInfoList;
	}
	/**
	 * Stores the caller's list by reference without copying it, so later changes to that list are
	 * visible through getViolateInfoList.
	 */
	public void setViolateInfoList(List<ViolateInfo> violateInfoList) {
		this.violateInfoList = violateInfoList;
	}
	
	
}
