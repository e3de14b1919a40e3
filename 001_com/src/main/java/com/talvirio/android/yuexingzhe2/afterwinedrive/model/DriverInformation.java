/*
 * Carries one driver's listing data as a Serializable bean with a getter and setter per field and
 * no logic of its own, so it can travel in an Intent extra or a Bundle.
 */
package com.talvirio.android.yuexingzhe2.afterwinedrive.model;

import java.io.Serializable;

public class DriverInformation implements Serializable {
	/**
	 * Serialized copies can only be read while this value matches, so it should change when the
	 * field set changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Distance is kept as text, so callers show it as given and must parse it before comparing or
	 * sorting.
	 */
	private String distance;
	private String domicile;
	private String name;
	/**
	 * A double, so a level such as 4.5 keeps its fraction.
	 */
	private double newLevel;
	private String pictureSmall;
	/**
	 * The int fields start at 0 when never set, while the String fields start as null, so 0 cannot
	 * be told apart from a missing value.
	 */
	private int serviceTimes;
	private int year;
	private String bookingId;
	private String driverId;
	private int goback;
	/**
	 * Latitude and longitude are strings and must be parsed before they can be used as
	 * coordinates.
	 */
	private String latitude;
	private String longitude;
	private int recommand;
	private int state;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDomicile() {
		return domicile;
	}

	public void setDomicile(String domicile) {
		this.domicile = domicile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getNewLevel() {
		return newLevel;
	}

	public void setNewLevel(double newLevel) {
		this.newLevel = newLevel;
	}

	public String getPictureSmall() {
		return pictureSmall;
	}

	public void setPictureSmall(String pictureSmall) {
		this.pictureSmall = pictureSmall;
	}

	public int getServiceTimes() {
		return serviceTimes;
	}

	public void setServiceTimes(int serviceTimes) {
		this.serviceTimes = serviceTimes;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public int getGoback() {
		return goback;
	}

	public void setGoback(int goback) {
		this.goback = goback;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public int getRecommand() {
		return recommand;
	}

	public void setRecommand(int recommand) {
		this.recommand = recommand;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
