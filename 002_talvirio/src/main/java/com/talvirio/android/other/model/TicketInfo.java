/*
 * Holds paid-period and forfeit-period date strings, a year string, the float amounts Capital and
 * Forfeit, and the isShow and Agency flags. Nothing is computed; values only come in through the
 * setters.
 */
package com.talvirio.android.other.model;

public class TicketInfo {

	private String PaidStartDate;
	private String PaidEndDate;
	private String PaidYear;
	/**
	 * Primitive floats read 0.0 when never set, so an unset amount cannot be told apart from a
	 * real zero.
	 */
	private float Capital;
	private float Forfeit;
	private String ForfeitStartDate;
	private String ForfeitEndDate;
	/**
	 * Both flags default to false. Agency is public and can be read without going through
	 * isAgency.
	 */
	private boolean isShow;
	public boolean Agency;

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
		// The text includes the dates, year and amounts but leaves out isShow and Agency.
		return "TicketInfo [PaidStartDate=" + PaidStartDate + ", PaidEndDate=" + PaidEndDate + ", PaidYear=" + PaidYear + ", Capital=" + Capital
				+ ", Forfeit=" + Forfeit + ", ForfeitStartDate=" + ForfeitStartDate + ", ForfeitEndDate=" + ForfeitEndDate + "]";
	}
}
