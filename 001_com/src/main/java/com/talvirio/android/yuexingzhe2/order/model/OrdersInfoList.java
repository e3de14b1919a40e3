/*
 * Wraps a list of Orders. The accessors are named getOrdersList and setOrdersList, while the field
 * is orders.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

public class OrdersInfoList extends BaseModel {

	private List<Orders> orders;

	public List<Orders> getOrdersList() {
		return orders;
	}

	/**
	 * Stores the given reference itself, not a copy.
	 */
	public void setOrdersList(List<Orders> ordersList) {
		this.orders = ordersList;
	}

}
