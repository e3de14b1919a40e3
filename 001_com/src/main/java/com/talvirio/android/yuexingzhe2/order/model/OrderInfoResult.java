/*
 * Result of an order-info query: a ReturnInfo status plus a list of Order entries. Both are
 * read-only here and stay null until filled, so check the status before trusting the list.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * findOrderInfo的返回：状态和预约订单列表。
 */
public class OrderInfoResult extends BaseModel {
	private ReturnInfo returnInfo;
	private List<Order> orderList;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public List<Order> getOrderList() {
		return orderList;
	}
}
