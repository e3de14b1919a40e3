/*
 * Holds one traffic violation found for a plate, with its rule, time, place, code, fine and fees
 * plus two per-item flags, and implements Serializable.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 根据车牌号查询到的违章信息<br>
 */
public class IllegalInfo implements Serializable {

	private static final long serialVersionUID = -5846823927990695429L;
	
	/**
	 * Both flags default to false on a new instance.
	 */
	private boolean isAgency; //多违章时，此标志来表示每条违章是否代办
	private boolean isShow; //多违章时，此标志来表示每条违章是否显示
	private String illegalCode; //违章编号
	private String illegalRule; //违章原因
	private String illegalTime; //违章时间
	private String illegalAddress; //违章地点
	private String Marking; //违章代码
	/**
	 * Boxed, so the fine may be null when unset; unboxing it into a float would then throw.
	 */
	private Float fine; //违章罚款
	private String areaCode; //行政区划代码
	private String proofID;
	/**
	 * Java serialization writes this object too, so any value set here must itself be
	 * serializable.
	 */
	private ViolateInfo violateInfo;
	/**
	 * Boxed, and null until set.
	 */
	private Integer orderFlag;
	
	/**
	 * Primitive, unlike fine, so it reads 0 when never set.
	 */
	private float overdue; //代办费
	
	public Integer getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(Integer orderFlag) {
		this.orderFlag = orderFlag;
	}

	public String getIllegalCode() {
		return illegalCode;
	}
	public void setIllegalCode(String illegalCode) {
		this.illegalCode = illegalCode;
	}
	public String getIllegalRule() {
		return illegalRule;
	}
	public void setIllegalRule(String illegalRule) {
		this.illegalRule = illegalRule;
	}
	public String getIllegalTime() {
		return illegalTime;
	}
	public void setIllegalTime(String illegalTime) {
		this.illegalTime = illegalTime;
	}
	public String getIllegalAddress() {
		return illegalAddress;
	}
	public void setIllegalAddress(String illegalAddress) {
		this.illegalAddress = illegalAddress;
	}
	public Float getFine() {
		return fine;
	}
	public void setFine(Float fine) {
		this.fine = fine;
	}
	public String getMarking() {
		return Marking;
	}
	public void setMarking(String marking) {
		// The field name differs in case from the parameter, so no this prefix is needed.
		Marking = marking;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public boolean isAgency() {
		return isAgency;
	}
	public void setAgency(boolean isAgency) {
		this.isAgency = isAgency;
	}
	public String getProofID() {
		return proofID;
	}
	public void setProofID(String proofID) {
		this.proofID = proofID;
	}
	public ViolateInfo getViolateInfo() {
		return violateInfo;
	}
	public void setViolateInfo(ViolateInfo violateInfo) {
		this.violateInfo = violateInfo;
	}

	public float getOverdue() {
		return overdue;
	}

	public void setOverdue(float overdue) {
		this.overdue = overdue;
	}
	
}
