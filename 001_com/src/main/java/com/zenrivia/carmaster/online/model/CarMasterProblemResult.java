/*
 * Read-only response pairing a ReturnInfo status with one CarMasterProblem; neither is set by this
 * class, so check both for null before use.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * findCarMasterProblemnById的结果：一个问题和它的回答（acProblemsList）。
 */
public class CarMasterProblemResult extends BaseModel {

	private ReturnInfo returnInfo;

	private CarMasterProblem carMasterProblem;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public CarMasterProblem getCarMasterProblem() {
		return carMasterProblem;
	}
}
