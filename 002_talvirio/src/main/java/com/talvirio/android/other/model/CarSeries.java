/*
 * Serializable holder for one car series that pairs a numeric id with a display name; toString
 * prints both, e.g. "CarSeries [carSeriesId=3, carSeriesName=X]".
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class CarSeries implements Serializable{

	/**
	 * Fixed at 1, so serialized forms stay readable as long as the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int carSeriesId;

	private String carSeriesName;

	/**
	 * 函数功能描述：车系Id的get方法
	 */
	public int getCarSeeriesId() {
		return carSeriesId;
	}

	/**
	 * 函数功能描述：车系Id的set方法
	 */
	public void setCarSeriesId(int carSeeriesId) {
		this.carSeriesId = carSeeriesId;
	}

	/**
	 * 函数功能描述：车系名称的get方法
	 */
	public String getCarSeriesName() {
		return carSeriesName;
	}

	/**
	 * 函数功能描述：车系名称的set方法
	 */
	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	@Override
	public String toString() {
		return "CarSeries [carSeriesId=" + carSeriesId + ", carSeriesName=" + carSeriesName + "]";
	}
}
