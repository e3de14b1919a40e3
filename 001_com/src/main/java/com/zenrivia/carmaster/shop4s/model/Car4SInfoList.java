/*
 * Wraps a list of Car4SInfo as one serializable model, used for a store's child list; the list is
 * null until set.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Car4SInfoList extends BaseModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private List<Car4SInfo> car4SInfoList;

	public List<Car4SInfo> getCar4SInfoList() {
		return car4SInfoList;
	}

	public void setCar4SInfoList(List<Car4SInfo> car4sInfoList) {
		car4SInfoList = car4sInfoList;
	}
}
