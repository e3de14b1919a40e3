/*
 * Serializable bean of three strings, tn, orderNo and orderTime, set and read through plain
 * accessors.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class UnionPayPurchaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tn;
	private String orderNo;
	/**
	 * orderTime is plain text; no date parsing or format rule is applied here.
	 */
	private String orderTime;

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
