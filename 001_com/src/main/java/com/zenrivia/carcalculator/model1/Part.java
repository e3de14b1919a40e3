/*
 * Leaf of the part-price tree: one part name and its price, boxed as Float so it may be null.
 */
package com.zenrivia.carcalculator.model1;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 配件及其价格（元）。
 */
public class Part extends BaseModel {
	private String carPartName;
	private Float price;

	public String getCarPartName() {
		return carPartName;
	}

	public void setCarPartName(String carPartName) {
		this.carPartName = carPartName;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
