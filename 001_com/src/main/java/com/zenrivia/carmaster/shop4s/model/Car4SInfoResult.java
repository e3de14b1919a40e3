package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * findAllCar4SInfoList的结果：全部 4S 店（car4SInfos 下的 car4SInfoList）。
 */
public class Car4SInfoResult extends BaseModel {

	private ReturnInfo returnInfo;

	private Car4SInfoList car4SInfos;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	/**
	 * null when the answer holds no shop list.
	 */
	public List<Car4SInfo> getCar4SInfos() {
		return car4SInfos == null ? null : car4SInfos.getCar4SInfoList();
	}
}
