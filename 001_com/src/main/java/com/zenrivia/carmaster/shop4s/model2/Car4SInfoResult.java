/*
 * Answer of the shop detail query: a status in returnInfo plus the detail list wrapper, which
 * callers unwrap themselves and may find null.
 */
package com.zenrivia.carmaster.shop4s.model2;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * findAllCar4SInfo的结果：按ID查到的 4S 店详情。
 */
public class Car4SInfoResult extends BaseModel {

	private ReturnInfo returnInfo;

	private Car4SInfoList car4SInfos;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public Car4SInfoList getCar4SInfos() {
		return car4SInfos;
	}
}
