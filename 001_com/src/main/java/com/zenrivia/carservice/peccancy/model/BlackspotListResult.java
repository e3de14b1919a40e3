/*
 * Carries the parsed response of a blackspot list query: the return status, the records and paging
 * details. The holder object already exists when construction finishes, so setData can be called
 * without setting it first.
 */
package com.zenrivia.carservice.peccancy.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 黑点列表数据结果集
 */
public class BlackspotListResult extends BaseModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ReturnInfo returnInfo;
	
	/**
	 * Starts as an empty holder, so getBlackspotInfoList returns non-null until a setter passes
	 * null.
	 */
	private BlackspotInfoList blackspotiList = new BlackspotInfoList();
	
	private PageInfo pageInfo;
	
	/**
	 * Replaces the list inside the current holder and keeps the holder itself.
	 */
	public void setData(List<BlackspotInfo> data) {
		blackspotiList.setList(data);
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public BlackspotInfoList getBlackspotInfoList() {
		return blackspotiList;
	}

	public void setBlackspotInfoList(BlackspotInfoList blackspotiList) {
		this.blackspotiList = blackspotiList;
	}
}
