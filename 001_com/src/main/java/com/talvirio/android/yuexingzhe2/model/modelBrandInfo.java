/*
 * Serializable bean pairing an int id and a brand name with a list of CarSeries; the list
 * reference is stored and returned without copying, and stays null until set.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.List;

public class modelBrandInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String brandName;
	private List<CarSeries> carSeries;
	private int id;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public List<CarSeries> getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(List<CarSeries> carSeries) {
		this.carSeries = carSeries;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
