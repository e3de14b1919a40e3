/*
 * One row of the member-service order list, holding order number, package name, booking date and
 * booked outlet. It has getters only, so the values come solely from however the object is filled.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 会员优惠服务订单列表中的一条订单：订单号、套餐名称、预约日期和预约网点。
 */
public class Orders extends BaseModel {
	private String orderId;
	private String goodsName;
	private String bookingDate;
	private String bookingName;

	public String getOrderId() {
		return orderId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public String getBookingName() {
		return bookingName;
	}
}
