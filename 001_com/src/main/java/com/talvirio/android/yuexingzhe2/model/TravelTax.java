/*
 * Mutable holder for a travel-tax record. It has the same paid period, years, amount, forfeit,
 * arrears period and display flags as TicketInfo, plus an Integer orderFlag and a flag for valid
 * violations. It has no logic beyond its accessors, and toString reports only the seven payment
 * fields.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * Date and year values are strings, stored unchecked and unparsed.
 */
public class TravelTax {
	
	/**
	 * 下载图片标志
	 */
	private Integer orderFlag;
	
	/**
	 * 是否有有效违章标志 : false没有 ;true有
	 */
	 private boolean isHasVilodate;
	/**
	 * 已缴日期起始年月
	 */
	private String PaidStartDate;
	/**
	 * 已缴日期截至年月
	 */
	private String PaidEndDate;
	/**
	 * 已缴年数
	 */
	private String PaidYear;
	
	/**
	 * 费额 单位：元
	 */
	private float Capital;
	
	/**
	 * 罚没款项 
	 */
	private float Forfeit;
	
	/**
	 * 欠缴时间起始年月
	 */
	private String ForfeitStartDate;
	/**
	 * 欠缴时间截至年月
	 */
	private String ForfeitEndDate;
	
	/**
	 *是否被选中显示
	 */
	private boolean isShow;
	
	/**
	 * 是否为典型户
	 */
	public boolean Agency;
	
	
	
	/**
	 * orderFlag is a boxed Integer that starts as null, so unboxing the result into an int before
	 * it is set throws NullPointerException.
	 */
	public Integer getOrderFlag() {
		return orderFlag;
	}
	
	
	public void setOrderFlag(Integer orderFlag) {
		this.orderFlag = orderFlag;
	}


	/**
	 * The accessors follow the boolean property name hasVilodate, giving isHasVilodate and
	 * setHasVilodate.
	 */
	public boolean isHasVilodate() {
		return isHasVilodate;
	}


	public void setHasVilodate(boolean isHasVilodate) {
		this.isHasVilodate = isHasVilodate;
	}


	public String getPaidStartDate() {
		return PaidStartDate;
	}


	public void setPaidStartDate(String paidStartDate) {
		PaidStartDate = paidStartDate;
	}


	public String getPaidEndDate() {
		return PaidEndDate;
	}


	public void setPaidEndDate(String paidEndDate) {
		PaidEndDate = paidEndDate;
	}


	public String getPaidYear() {
		return PaidYear;
	}


	public void setPaidYear(String paidYear) {
		PaidYear = paidYear;
	}


	/**
	 * Capital and Forfeit are float, so an amount such as 12.3 is stored only approximately.
	 */
	public float getCapital() {
		return Capital;
	}


	public void setCapital(float capital) {
		Capital = capital;
	}


	public float getForfeit() {
		return Forfeit;
	}


	public void setForfeit(float forfeit) {
		Forfeit = forfeit;
	}


	public String getForfeitStartDate() {
		return ForfeitStartDate;
	}


	public void setForfeitStartDate(String forfeitStartDate) {
		ForfeitStartDate = forfeitStartDate;
	}


	public String getForfeitEndDate() {
		return ForfeitEndDate;
	}


	public void setForfeitEndDate(String forfeitEndDate) {
		ForfeitEndDate = forfeitEndDate;
	}


	public boolean isShow() {
		return isShow;
	}


	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}


	
	/**
	 * Agency is public too, so direct field access and these accessors share one value.
	 */
	public boolean isAgency() {
		return Agency;
	}


	public void setAgency(boolean agency) {
		Agency = agency;
	}


	@Override
	public String toString() {
		// orderFlag, isHasVilodate, isShow and Agency are left out, so records that differ only in
		// those print the same.
		return "TravelTax [PaidStartDate=" + PaidStartDate
				+ ", PaidEndDate=" + PaidEndDate + ", PaidYear=" + PaidYear
				+ ", Capital=" + Capital + ", Forfeit=" + Forfeit
				+ ", ForfeitStartDate=" + ForfeitStartDate + ", ForfeitEndDate="
				+ ForfeitEndDate + "]";
	}

	
	
}
