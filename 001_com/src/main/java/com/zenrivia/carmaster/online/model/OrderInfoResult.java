/*
 * Pairs one Order with the server's return block for the order. Order also carries its own return
 * field, which is set separately.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class OrderInfoResult extends BaseModel{
	private Order orderInfo; //订单对象
	private ReturnInfo_schema returnInfo;  //是否成功
	public Order getOrderInfo() {
		return orderInfo;
	}
	public void setOrderInfo(Order orderInfo) {
		this.orderInfo = orderInfo;
	}
	public ReturnInfo_schema getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ReturnInfo_schema returnInfo) {
		this.returnInfo = returnInfo;
	}

	
}
