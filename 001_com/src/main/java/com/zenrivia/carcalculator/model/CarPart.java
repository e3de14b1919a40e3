/*
 * Holds one part name. Unlike the sibling models, it does not extend BaseModel.
 */
package com.zenrivia.carcalculator.model;

/**
 * 配件。
 */
public class CarPart {
	private String carPartName;

	public String getCarPartName() {
		return carPartName;
	}

	public void setCarPartName(String carPartName) {
		this.carPartName = carPartName;
	}
}
