/*
 * The payload cached by BaoxianHelper: itList of InsuranceType and idList of InsuranceDeductible.
 * Either list may be null.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 保险资料：险种（每个险种一个报价为一条）和不计免赔项目。
 */
public class InsuranceInformation extends BaseModel {
	private List<InsuranceType> itList;
	private List<InsuranceDeductible> idList;

	public List<InsuranceType> getItList() {
		return itList;
	}

	public void setItList(List<InsuranceType> itList) {
		this.itList = itList;
	}

	public List<InsuranceDeductible> getIdList() {
		return idList;
	}

	public void setIdList(List<InsuranceDeductible> idList) {
		this.idList = idList;
	}
}
