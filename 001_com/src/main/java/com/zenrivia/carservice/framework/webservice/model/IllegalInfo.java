/*
 * Holds one record of plain nullable fields: text codes, rule, time, address, marking and area,
 * two Float amounts and an Integer flag. No value is parsed, checked or derived here, so each
 * getter returns exactly what its setter last stored, or null if it was never set.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class IllegalInfo extends BaseModel
{
	private String illegalCode;
	private String illegalRule;
	/**
	 * Kept as text; any date or time format is left to whoever sets and reads it.
	 */
	private String illegalTime;
	private String illegalAddress;
	/**
	 * Boxed Float, so null means no amount was given, distinct from 0.
	 */
	private Float fine;
	private Float overdue;
	private String marking;
	private String areaCode;
	/**
	 * Boxed Integer left null until set; its values are not interpreted in this class.
	 */
	private Integer orderFlag;
	
	public String getIllegalCode()
	{
		return this.illegalCode;
	}
	
	public void setIllegalCode(String illegalCode)
	{
		this.illegalCode = illegalCode;
	}
	
	public String getIllegalRule()
	{
		return this.illegalRule;
	}
	
	public void setIllegalRule(String illegalRule)
	{
		this.illegalRule = illegalRule;
	}
	
	public String getIllegalTime()
	{
		return this.illegalTime;
	}
	
	public void setIllegalTime(String illegalTime)
	{
		this.illegalTime = illegalTime;
	}
	
	public String getIllegalAddress()
	{
		return this.illegalAddress;
	}
	
	public void setIllegalAddress(String illegalAddress)
	{
		this.illegalAddress = illegalAddress;
	}
	
	public Float getFine()
	{
		return this.fine;
	}
	
	public void setFine(Float fine)
	{
		this.fine = fine;
	}
	
	public Float getOverdue()
	{
		return this.overdue;
	}
	
	public void setOverdue(Float overdue)
	{
		this.overdue = overdue;
	}
	
	public String getMarking()
	{
		return this.marking;
	}
	
	public void setMarking(String marking)
	{
		this.marking = marking;
	}

	
	public String getAreaCode()
	{
		return this.areaCode;
	}

	
	public void setAreaCode(String areaCode)
	{
		this.areaCode = areaCode;
	}

	
	public Integer getOrderFlag()
	{
		return this.orderFlag;
	}

	
	public void setOrderFlag(Integer orderFlag)
	{
		this.orderFlag = orderFlag;
	}
}
