/*
 * A server model for one brand, holding an id, a name and its carSeriesList. Each CarSeries holds
 * its own carCcList, forming a brand, series and cc tree.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 汽车品牌（保养查价）：品牌下的车系，车系下的排量。
 */
public class BrandInfo extends BaseModel {
	private Integer id;
	private String brandName;
	/**
	 * May be null when the server sends no series, so readers should check before iterating.
	 */
	private List<CarSeries> carSeriesList;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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
}
