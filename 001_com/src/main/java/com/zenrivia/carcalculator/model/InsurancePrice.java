/*
 * A server model for one price option of an insurance type, holding an id, a name, ipType, a boxed
 * price and two floats, ipJiShu and ipBiLi.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 险种的一个报价。ipType 0：固定价格price；ipType 1：基数ipJiShu加车价乘以比例ipBiLi。
 */
public class InsurancePrice extends BaseModel {
	private Integer ipId;
	private String ipName;
	/**
	 * A primitive, so a missing type reads as 0.
	 */
	private int ipType;
	/**
	 * Boxed, so it stays null when absent. ipJiShu and ipBiLi are primitives and default to 0.
	 */
	private Float price;
	private float ipJiShu;
	private float ipBiLi;

	public Integer getIpId() {
		return ipId;
	}

	public void setIpId(Integer ipId) {
		this.ipId = ipId;
	}

	public String getIpName() {
		return ipName;
	}

	public void setIpName(String ipName) {
		this.ipName = ipName;
	}

	public int getIpType() {
		return ipType;
	}

	public void setIpType(int ipType) {
		this.ipType = ipType;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public float getIpJiShu() {
		return ipJiShu;
	}

	public void setIpJiShu(float ipJiShu) {
		this.ipJiShu = ipJiShu;
	}

	public float getIpBiLi() {
		return ipBiLi;
	}

	public void setIpBiLi(float ipBiLi) {
		this.ipBiLi = ipBiLi;
	}
}
