/*
 * Read-only vehicle-tax query result: a status block, the car number and one entry per year.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 车船税查询结果：车牌和每一年的应缴车船税。
 */
public class TravelTaxInfoResult extends BaseModel implements IResult
{
	private ReturnInfo returnInfo;
	private String carNum;
	/**
	 * Left null unless it is filled; RevenueUtil.createByTravelTax treats null as no rows.
	 */
	private List<TravelTax> travelTaxList;

	@Override
	public ReturnInfo getReturnInfo()
	{
		return this.returnInfo;
	}

	public String getCarNum()
	{
		return this.carNum;
	}

	public List<TravelTax> getTravelTaxList()
	{
		return this.travelTaxList;
	}
}
