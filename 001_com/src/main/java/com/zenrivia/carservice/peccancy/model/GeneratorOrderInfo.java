/*
 * Holds the reply to an order-generation request: the return status, an order id and number, and
 * two money amounts. The return status is exposed through the IResult interface, so callers can
 * check the return code the same way as for other results.
 */
package com.zenrivia.carservice.peccancy.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carservice.framework.webservice.model.IResult;
import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 电子处理单号信息
 * 
 */
public class GeneratorOrderInfo extends BaseModel implements IResult{
	
	private ReturnInfo returnInfo;
	private String  orderId;
	/**
	 * The number and both amounts are boxed types, so each is null when the reply does not carry
	 * it.
	 */
	private Integer orderNumber;
	
	private Float totalOrderMoney;
	private Float illegalHandleCost;
	
	@Override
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
	public Integer getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}
	public Float getTotalOrderMoney() {
		return totalOrderMoney;
	}
	public void setTotalOrderMoney(Float totalOrderMoney) {
		this.totalOrderMoney = totalOrderMoney;
	}
	public Float getIllegalHandleCost() {
		return illegalHandleCost;
	}
	public void setIllegalHandleCost(Float illegalHandleCost) {
		this.illegalHandleCost = illegalHandleCost;
	}
}
