/*
 * Serializable car brand with an id, a name and its car series. carSeriesList has no default, so
 * it stays null until setCarSeriesList stores the list passed in.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.List;

public class BrandInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String brandName;
	private List<CarSeries> carSeriesList;
	private int id;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public List<CarSeries> getCarSeriesList() {
		return carSeriesList;
	}

	public void setCarSeriesList(List<CarSeries> carSeriesList) {
		this.carSeriesList = carSeriesList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
