/*
 * Holds one car series (its numeric id, its name and the list of car types in it) and implements
 * Serializable.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 车型系列对象
 */
public class CarSeries implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int carSeriesId;
	private String carSeriesName;
	/**
	 * Null until setCarTypeList is called.
	 */
	private List<CarType> carTypeList ;
	
	public List<CarType> getCarTypeList() {
		return carTypeList;
	}


	public void setCarTypeList(List<CarType> carTypeList) {
		this.carTypeList = carTypeList;
	}


	public int getCarSeriesId() {
		return carSeriesId;
	}

	/**
	 * Returns the same field as getCarSeriesId.
	 */
	public int getCarSeeriesId() {
		return carSeriesId;
	}
	
	public void setCarSeriesId(int carSeeriesId) {
		this.carSeriesId = carSeeriesId;
	}


	public String getCarSeriesName() {
		return carSeriesName;
	}


	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}


	/**
	 * The text names only the id and the name, not the car type list.
	 */
	@Override
	public String toString() {
		return "CarSeries [carSeriesId=" + carSeriesId + ", carSeriesName="
				+ carSeriesName + "]";
	}


}
