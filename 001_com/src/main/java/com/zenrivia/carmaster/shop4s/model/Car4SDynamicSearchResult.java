/*
 * Holds one 4S store dynamics search response: return status, paging data and the wrapped list of
 * Car4SDynamicInfo items, all through plain getters and setters.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

public class Car4SDynamicSearchResult extends BaseModel{

	//返回信息
	private ReturnInfo returnInfo;
	
	//分页信息
	private PageInfo pageInfo;
	
	//4S 店动态列表
	private Car4SDynamicInfoList car4sDyiList;

	/**
	 * Items sit one level down in Car4SDynamicInfoList.getList, so callers unwrap twice and either
	 * level can be null when never set.
	 */
	public Car4SDynamicInfoList getCar4sDyiList() {
		return car4sDyiList;
	}

	public void setCar4sDyiList(Car4SDynamicInfoList car4sDyiList) {
		this.car4sDyiList = car4sDyiList;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
}
