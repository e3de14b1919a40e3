/*
 * Wraps a list of Car4SDynamicInfo in one serializable model held by Car4SDynamicSearchResult;
 * getList returns the stored list reference.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Car4SDynamicInfoList extends BaseModel implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private List<Car4SDynamicInfo> list;

	public List<Car4SDynamicInfo> getList() {
		return list;
	}

	public void setList(List<Car4SDynamicInfo> list) {
		this.list = list;
	}
}
