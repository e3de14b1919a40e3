/*
 * Holds a paid period, a paid year, two Float amounts with their own start and end dates, and an
 * Integer flag as plain nullable fields. It has the same field set as TravelTax but is a separate
 * type, so a field added to one does not appear in the other.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class TicketInfo extends BaseModel
{
	/**
	 * Dates here and below are plain strings; no format is enforced or parsed.
	 */
	private String paidStartDate; 
	private String paidEndDate;
	private String paidYear; 
	/**
	 * Capital and forfeit are boxed Float, so null stands for an absent amount rather than 0.
	 */
	private Float capital;
	private Float forfeit;
	private String forfeitStartDate;
	private String forfeitEndDate;
	/**
	 * Null until set; this class gives the flag no meaning.
	 */
	private Integer orderFlag;

	public String getPaidStartDate() 
	{
		return this.paidStartDate;
	}

	public void setPaidStartDate(String paidStartDate) 
	{
		this.paidStartDate = paidStartDate;
	}

	public String getPaidEndDate()
	{
		return this.paidEndDate;
	}

	public void setPaidEndDate(String paidEndDate)
	{
		this.paidEndDate = paidEndDate;
	}

	public String getPaidYear()
	{
		return this.paidYear;
	}

	public void setPaidYear(String paidYear) 
	{
		this.paidYear = paidYear;
	}

	public Float getCapital() 
	{
		return this.capital;
	}

	public void setCapital(Float capital)
	{
		this.capital = capital;
	}

	public Float getForfeit()
	{
		return this.forfeit;
	}

	public void setForfeit(Float forfeit)
	{
		this.forfeit = forfeit;
	}

	public String getForfeitStartDate() 
	{
		return this.forfeitStartDate;
	}

	public void setForfeitStartDate(String forfeitStartDate)
	{
		this.forfeitStartDate = forfeitStartDate;
	}

	public String getForfeitEndDate() 
	{
		return this.forfeitEndDate;
	}

	public void setForfeitEndDate(String forfeitEndDate) 
	{
		this.forfeitEndDate = forfeitEndDate;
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
