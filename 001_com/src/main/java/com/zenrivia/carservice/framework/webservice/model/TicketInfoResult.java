/*
 * Read-only annual-ticket query result: a status block, the car number and one entry per year.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 年票查询结果：车牌和每一年的应缴年票。
 */
public class TicketInfoResult extends BaseModel implements IResult
{
	private ReturnInfo returnInfo;
	private String carNum;
	/**
	 * Left null unless it is filled; RevenueUtil.createByTicketInfo treats null as no rows.
	 */
	private List<TicketInfo> ticketInfoList;

	@Override
	public ReturnInfo getReturnInfo()
	{
		return this.returnInfo;
	}

	public String getCarNum()
	{
		return this.carNum;
	}

	public List<TicketInfo> getTicketInfoList()
	{
		return this.ticketInfoList;
	}
}
