/*
 * Wraps the shop detail list; getCar4SInfoList returns it as stored, possibly null.
 */
package com.zenrivia.carmaster.shop4s.model2;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 4S 店详情列表。
 */
public class Car4SInfoList extends BaseModel {

	private List<Car4SInfo> car4SInfoList;

	public List<Car4SInfo> getCar4SInfoList() {
		return car4SInfoList;
	}
}
