/*
 * The response wrapper for findInsuranceInformation. BaoxianHelper keeps its insuranceInformation
 * only when returnInfo carries code "0".
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 保险资料的查询结果。
 */
public class InsuranceInformationResult extends BaseModel {
	private ReturnInfo returnInfo;
	private InsuranceInformation insuranceInformation;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public InsuranceInformation getInsuranceInformation() {
		return insuranceInformation;
	}
}
