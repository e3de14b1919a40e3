/*
 * Wraps one expert-list response: a return code, paging info and the entries in a
 * CarMasterInfoList holder.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CarMasterListResult extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	private ReturnInfo returnInfo;  //返回代码
	
	/**
	 * Starts as an empty holder, so getCarMasterList().getList() is non-null until a setter stores
	 * null.
	 */
	private CarMasterInfoList carMasterList = new CarMasterInfoList(); 
	
	private PageInfo pageInfo; //分页信息
	
	/**
	 * Swaps only the list inside the existing holder, so getCarMasterList keeps returning the same
	 * holder. After setCarMasterList(null), this call throws.
	 */
	public void setData(List<CarMasterInfo> data) {
		carMasterList.setList(data);
	}
	
	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
	public CarMasterInfoList getCarMasterList() {
		return carMasterList;
	}
	public void setCarMasterList(CarMasterInfoList carMasterList) {
		this.carMasterList = carMasterList;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	
}
