/*
 * Plain mutable holder for one payment record: paid period, years paid, amount due, forfeit,
 * arrears period and two display flags. It has no validation or computed values, and toString
 * prints only the seven payment fields.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * Date and year values are kept as raw strings, so no format is checked or parsed here; whatever
 * the caller sets comes back unchanged.
 */
public class TicketInfo {
	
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
	 * Amounts are float, so a value such as 0.1 is held only approximately.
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


	/**
	 * The boolean property is named show, so the accessors are isShow and setShow rather than
	 * getIsShow.
	 */
	public boolean isShow() {
		return isShow;
	}


	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}


	
	/**
	 * Agency is also a public field, so code can read or write it without these accessors, and
	 * both paths see the same value.
	 */
	public boolean isAgency() {
		return Agency;
	}


	public void setAgency(boolean agency) {
		Agency = agency;
	}


	@Override
	public String toString() {
		// isShow and Agency are not included, so two records that differ only in those flags print
		// identically.
		return "TicketInfo [PaidStartDate=" + PaidStartDate
				+ ", PaidEndDate=" + PaidEndDate + ", PaidYear=" + PaidYear
				+ ", Capital=" + Capital + ", Forfeit=" + Forfeit
				+ ", ForfeitStartDate=" + ForfeitStartDate + ", ForfeitEndDate="
				+ ForfeitEndDate + "]";
	}

	
	
}
