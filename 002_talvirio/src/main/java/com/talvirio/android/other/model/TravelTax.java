/*
 * Holds the same paid-period, forfeit-period, year and amount fields as TicketInfo, plus a boxed
 * orderFlag and an isHasVilodate flag. Values only come in through the setters, and nothing is
 * derived from them.
 */
package com.talvirio.android.other.model;

public class TravelTax {

	private String PaidStartDate;
	private String PaidEndDate;
	/**
	 * Boxed Integer, so an unset orderFlag is null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer orderFlag;
	private String PaidYear;
	/**
	 * Primitive floats read 0.0 until set, so zero and unset look the same.
	 */
	private float Capital;
	private float Forfeit;
	private String ForfeitStartDate;
	private String ForfeitEndDate;
	private boolean isShow;
	public boolean Agency;

	/**
	 * Starts false explicitly, the same value an unset boolean field would have anyway.
	 */
	private boolean isHasVilodate = false;
	
	
	public Integer getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(Integer orderFlag) {
		this.orderFlag = orderFlag;
	}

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
	public boolean isAgency() {
		return Agency;
	}
	public void setAgency(boolean agency) {
		this.Agency = agency;
	}
	@Override
	public String toString() {
		// Only the dates, year and amounts are printed; orderFlag, isShow, Agency and
		// isHasVilodate are left out.
		return "TravelTax [PaidStartDate=" + PaidStartDate + ", PaidEndDate=" + PaidEndDate + ", PaidYear=" + PaidYear + ", Capital=" + Capital
				+ ", Forfeit=" + Forfeit + ", ForfeitStartDate=" + ForfeitStartDate + ", ForfeitEndDate=" + ForfeitEndDate + "]";
	}



}
