/*
 * Holds an order id, a ReturnInfo status and a string tn, each with a plain getter and setter.
 * Nothing is validated, and every field is null until it is set.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

public class FavourableOrder extends BaseModel {
	
	private String orderId;
	private ReturnInfo returnInfo;
	
	private String tn;
	
	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
}
