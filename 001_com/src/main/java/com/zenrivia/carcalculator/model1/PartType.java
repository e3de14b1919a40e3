/*
 * Part-price level between CarSeries and Part: a type name and the Part list under it, stored and
 * returned as the same list object without copying.
 */
package com.zenrivia.carcalculator.model1;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 配件类型及其配件。
 */
public class PartType extends BaseModel {
	private String typeName;
	private List<Part> carPartList;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<Part> getCarPartList() {
		return carPartList;
	}

	public void setCarPartList(List<Part> carPartList) {
		this.carPartList = carPartList;
	}
}
