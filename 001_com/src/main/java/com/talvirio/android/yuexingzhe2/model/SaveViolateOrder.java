/*
 * Gathers a violation handling order: a list of SaveViolateInfoList entries, the user's mobile
 * number, and the invoice mailing choice with its title, address and phone.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;

public class SaveViolateOrder {
	/**
	 * The setter stores the caller's list itself rather than a copy, so later changes to that list
	 * show up here; the getter returns null until one is set.
	 */
	private ArrayList<SaveViolateInfoList> violateInfoList;// 详细违章明细
	private String userMobile;// 手机号
	/**
	 * Primitive int, so an order never set defaults to 0, which by the values above means no
	 * mailing.
	 */
	private int isEmil;// 是否发票邮寄   0  --不需要邮寄   1--需要邮寄   （必填）
	private String emilName;// 发票抬头
	private String emilAddress;// 地址
	private String phoneNum; // 电话
	
	public ArrayList<SaveViolateInfoList> getViolateInfoList() {
		return violateInfoList;
	}
	public void setViolateInfoList(
			ArrayList<SaveViolateInfoList> violateInfoList) {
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
