/*
 * The leaf of the BrandInfo, CarSeries and CarCc tree. Its id and name are boxed or nullable, so
 * either may be missing.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 排量。
 */
public class CarCc extends BaseModel {
	private Integer carCcId;
	private String carCcName;

	public Integer getCarCcId() {
		return carCcId;
	}

	public void setCarCcId(Integer carCcId) {
		this.carCcId = carCcId;
	}

	public String getCarCcName() {
		return carCcName;
	}

	public void setCarCcName(String carCcName) {
		this.carCcName = carCcName;
	}
}
