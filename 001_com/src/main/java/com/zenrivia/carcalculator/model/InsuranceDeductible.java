/*
 * A server model for one deductible entry: biditem, a float itemrate and a remark.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 不计免赔项目：适用的险种id（逗号分隔）、费率和说明。
 */
public class InsuranceDeductible extends BaseModel {
	private String biditem;
	/**
	 * A primitive, so a missing rate reads as 0 rather than null.
	 */
	private float itemrate;
	private String remark;

	public String getBiditem() {
		return biditem;
	}

	public void setBiditem(String biditem) {
		this.biditem = biditem;
	}

	public float getItemrate() {
		return itemrate;
	}

	public void setItemrate(float itemrate) {
		this.itemrate = itemrate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
