/*
 * Plain data holder for one insurance kind, pairing an id and a display name with the
 * InsurancePrice quotes offered under it, all set and read through getters and setters with no
 * checks.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 险种及其报价。
 */
public class InsuranceType extends BaseModel {
	private Integer itId;
	private String itName;
	private List<InsurancePrice> ipList;

	public Integer getItId() {
		return itId;
	}

	public void setItId(Integer itId) {
		this.itId = itId;
	}

	public String getItName() {
		return itName;
	}

	public void setItName(String itName) {
		this.itName = itName;
	}

	public List<InsurancePrice> getIpList() {
		return ipList;
	}

	public void setIpList(List<InsurancePrice> ipList) {
		this.ipList = ipList;
	}
}
