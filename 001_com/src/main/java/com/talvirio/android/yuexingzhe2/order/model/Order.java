/*
 * Read-only view of an order's fields: only getters exist, and nothing in this class assigns the
 * fields, so any values must come from outside it.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 预约订单（维保、续保）：4S店名称、订单类型、车牌号、预约日期和时段、下单时间。
 */
public class Order extends BaseModel {
	private String fsname;
	/**
	 * ordertype is an int and reads 0 if never assigned.
	 */
	private int ordertype;
	private String carnumber;
	private String predate;
	private String pretime;
	private String createTime;

	public String getFsname() {
		return fsname;
	}

	public int getOrdertype() {
		return ordertype;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public String getPredate() {
		return predate;
	}

	public String getPretime() {
		return pretime;
	}

	public String getCreateTime() {
		return createTime;
	}
}
