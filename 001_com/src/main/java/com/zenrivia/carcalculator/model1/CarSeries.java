/*
 * Middle level of the part-price tree, below BrandInfo and above Part: a series name and its
 * PartType list, stored and returned as given with no null checks.
 */
package com.zenrivia.carcalculator.model1;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 车系及其配件类型。
 */
public class CarSeries extends BaseModel {
	private String carSeriesName;
	private List<PartType> partTypeList;

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public List<PartType> getPartTypeList() {
		return partTypeList;
	}

	public void setPartTypeList(List<PartType> partTypeList) {
		this.partTypeList = partTypeList;
	}
}
