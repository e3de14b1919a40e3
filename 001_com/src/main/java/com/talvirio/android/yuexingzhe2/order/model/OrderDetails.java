/*
 * Read-only record of one member-service booking: order number, contact name, phone, plate,
 * quantity, booked outlet, date, time slot and the certificate given after payment. The class
 * declares getters only, so nothing here writes the fields; any String field never filled stays
 * null and number stays 0.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 会员优惠服务订单的预约信息：订单号、姓名、电话、车牌、数量、预约网点/日期/时段，支付后的服务凭证。
 */
public class OrderDetails extends BaseModel {
	private String orderId;
	private String name;
	private String phone;
	private String card;
	private int number;
	private String bookingName;
	private String bookingDate;
	private String bookingTime;
	private String serviceCertificate;

	public String getOrderId() {
		return orderId;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getCard() {
		return card;
	}

	public int getNumber() {
		return number;
	}

	public String getBookingName() {
		return bookingName;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public String getBookingTime() {
		return bookingTime;
	}

	public String getServiceCertificate() {
		return serviceCertificate;
	}
}
