/*
 * Holds one booking record as a Serializable bean with a getter and setter per field and no logic,
 * so it can be passed in an Intent extra or a Bundle.
 */
package com.talvirio.android.yuexingzhe2.afterwinedrive.model;

import java.io.Serializable;

public class DriverDrinkOrderInfo implements Serializable {
	/**
	 * Serialized copies can only be read while this value matches, so it should change when the
	 * field set changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	private String bookingId;
	private String bookingType;
	private String location;
	/**
	 * An int that reads 0 until set, unlike the String fields, which start as null.
	 */
	private int orderStatus;
	private String orderTime;

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public String getBookingType() {
		return bookingType;
	}

	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
