/*
 * The middle level of the brand tree. It holds a series id and name and the list of CarCc entries
 * below it.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 车系及其排量。
 */
public class CarSeries extends BaseModel {
	private Integer carSeriesId;
	private String carSeriesName;
	/**
	 * Null when the series has no cc entries, so walk it only after a null check.
	 */
	private List<CarCc> carCcList;

	public Integer getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(Integer carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public List<CarCc> getCarCcList() {
		return carCcList;
	}

	public void setCarCcList(List<CarCc> carCcList) {
		this.carCcList = carCcList;
	}
}
