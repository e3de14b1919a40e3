/*
 * Read-only holder pairing a maintenance item name with its price; the class itself offers no
 * setters.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 保养项目及其价格（元）。
 */
public class MaintainItem extends BaseModel {
	private String maintainName;
	private Float price;

	public String getMaintainName() {
		return maintainName;
	}

	public Float getPrice() {
		return price;
	}
}
