/*
 * Holds the reply of an order call as plain nullable fields: an order number, fee and cost amounts
 * as Float, and a postal name, address and mobile. It keeps two ReturnInfo fields, and
 * getReturnInfo, the IResult method, picks between them so a caller gets whichever one was filled
 * in.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

public class GenerateOrderResult extends BaseModel implements IResult
{
	/**
	 * Second source for getReturnInfo, used only when returnInfo is null.
	 */
	private ReturnInfo retInfo;
	private ReturnInfo returnInfo;
	private String orderNum;
	private Float agencyFees;
	private Float tbCosts;
	private String postName;
	private String postAddres;
	private String postMobile;
	private Float postCosts;
	
	
	public ReturnInfo getRetInfo()
	{
		return retInfo;
	}
	public void setRetInfo(ReturnInfo retInfo)
	{
		this.retInfo = retInfo;
	}
	
	/**
	 * Returns returnInfo when it is set and falls back to retInfo otherwise; if only setRetInfo
	 * was called the result is retInfo, if both were set it is returnInfo, and if neither was set
	 * it is null.
	 */
	@Override
	public ReturnInfo getReturnInfo()
	{
		return null == this.returnInfo ? this.retInfo : this.returnInfo;
	}
	public void setReturnInfo(ReturnInfo returnInfo)
	{
		this.returnInfo = returnInfo;
	}
	public String getOrderNum()
	{
		return orderNum;
	}
	public void setOrderNum(String orderNum)
	{
		this.orderNum = orderNum;
	}
	public Float getAgencyFees()
	{
		return agencyFees;
	}
	public void setAgencyFees(Float agencyFees)
	{
		this.agencyFees = agencyFees;
	}
	public Float getTbCosts()
	{
		return tbCosts;
	}
	public void setTbCosts(Float tbCosts)
	{
		this.tbCosts = tbCosts;
	}
	public String getPostName()
	{
		return postName;
	}
	public void setPostName(String postName)
	{
		this.postName = postName;
	}
	public String getPostAddres()
	{
		return postAddres;
	}
	public void setPostAddres(String postAddres)
	{
		this.postAddres = postAddres;
	}
	public String getPostMobile()
	{
		return postMobile;
	}
	public void setPostMobile(String postMobile)
	{
		this.postMobile = postMobile;
	}
	public Float getPostCosts()
	{
		return postCosts;
	}
	public void setPostCosts(Float postCosts)
	{
		this.postCosts = postCosts;
	}
}
