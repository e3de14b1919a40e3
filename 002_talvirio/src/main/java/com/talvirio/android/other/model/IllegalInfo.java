/*
 * Serializable bean for one traffic violation as shown in the app. It combines the violation's
 * details and amounts with two UI flags, a sort key and the raw ViolateInfo from the interface. It
 * has no logic beyond getters and setters, so every value comes from whoever fills it.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.io.Serializable;

/**
 * 违章模型类
 * 
 */
public class IllegalInfo implements Serializable {

	/**
	 * Java serialization also writes violateInfo, so ViolateInfo has to be serializable for
	 * writing an IllegalInfo to succeed.
	 */
	private static final long serialVersionUID = -5846823927990695429L;
	// 违章代码
	private String illegalCode;
	// 违章规则
	private String illegalRule;
	// 滞纳金
	private float overdue;
	// 违章时间
	private String illegalTime;
	// 违章地点
	private String illegalAddress;
	// 违章分数
	private String Marking;
	// 违章罚款金额
	private Float fine;
	// 区域代码
	private String areaCode;
	// 代办状态提示框是否显示
	private boolean isShow;
	private String proofID;
	// 违章接口数据
	private ViolateInfo violateInfo;
	// 是否代办
	private boolean isAgency;
	// 设置排序
	private Integer orderFlag;

	/**
	 * orderFlag is an Integer, so it is null until set, and comparing it without a null check
	 * throws when it is unboxed.
	 */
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

	/**
	 * Returns null until setFine is called, unlike getOverdue, whose primitive float defaults to
	 * 0.0; callers adding the two have to handle that difference.
	 */
	public Float getFine() {
		return fine;
	}

	public void setFine(Float fine) {
		this.fine = fine;
	}

	public String getMarking() {
		return Marking;
	}

	/**
	 * Writes the capitalized field Marking; the score is kept as a String, not a number.
	 */
	public void setMarking(String marking) {
		Marking = marking;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Defaults to false; setShow and setAgency are the only writers of the two flags.
	 */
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
