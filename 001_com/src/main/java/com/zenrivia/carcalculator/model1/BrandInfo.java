/*
 * Top of a nested part-price tree: a brand holds CarSeries entries, each series holds PartType
 * entries, and each type holds Part entries that carry a price.
 */
package com.zenrivia.carcalculator.model1;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 汽车品牌（配件查价）：品牌下的车系，车系下的配件类型和配件。
 */
public class BrandInfo extends BaseModel {
	private String brandName;
	private List<CarSeries> carSeriesList;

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
