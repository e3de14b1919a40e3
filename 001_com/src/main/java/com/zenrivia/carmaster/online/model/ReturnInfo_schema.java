/*
 * Read-only status pair from a service call; returnCode is a String, so compare it with equals,
 * not as a number.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 订单接口返回的状态：returnCode为"0"表示成功，returnMsg是说明。
 */
public class ReturnInfo_schema extends BaseModel {
	private String returnCode;
	private String returnMsg;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}
}
