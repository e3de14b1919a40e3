/*
 * Read-only result of the violation query: a status block, the vehicle's identifiers and its
 * violation list, exposed through getters only, with nothing in the class assigning a field.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 违章查询结果：查询的车辆和它的违章记录。
 */
public class IllegalsInfoResult extends BaseModel implements IResult
{
	private ReturnInfo returnInfo;
	private String carNum;
	/** Kept as the server sends it (a number as text); callers parse it. */
	private String carType;
	private String engineNum;
	private String chassisNum;
	/**
	 * No default list is created, so this stays null unless the response supplies one; callers
	 * should check before iterating.
	 */
	private List<IllegalInfo> illegalList;

	@Override
	public ReturnInfo getReturnInfo()
	{
		return this.returnInfo;
	}

	public String getCarNum()
	{
		return this.carNum;
	}

	public String getCarType()
	{
		return this.carType;
	}

	public String getEngineNum()
	{
		return this.engineNum;
	}

	public String getChassisNum()
	{
		return this.chassisNum;
	}

	public List<IllegalInfo> getIllegalList()
	{
		return this.illegalList;
	}
}
