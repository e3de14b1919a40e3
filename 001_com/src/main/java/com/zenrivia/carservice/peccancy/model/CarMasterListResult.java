/*
 * Carries the parsed response of a list query for CarMasterInfo records: return status, records
 * and paging details. The records sit inside a CarMasterInfoList, which already exists when
 * construction finishes.
 */
package com.zenrivia.carservice.peccancy.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;
import com.zenrivia.carmaster.online.model.CarMasterInfo;

public class CarMasterListResult extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private ReturnInfo returnInfo;

	/**
	 * Created empty, so getCarMasterList is non-null unless setCarMasterList is given null.
	 */
	private CarMasterInfoList carMasterList = new CarMasterInfoList();
	
	private PageInfo pageInfo;

	/**
	 * Replaces the list held by the current CarMasterInfoList and keeps the holder object.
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
