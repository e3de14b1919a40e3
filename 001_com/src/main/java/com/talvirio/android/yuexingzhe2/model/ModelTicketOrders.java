/*
 * Holds one order: identifiers, three monetary amounts, timing strings, a status code, a list of
 * ticket entries and postal delivery details. Every field is set and read through plain accessors
 * with no validation. No amount is computed from another, so the total must be supplied along with
 * the rest.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.List;

public class ModelTicketOrders {

	private String orderNum;		//订单编号
	private String mobile;			//订单手机号
	private String carNum;			//违章车辆车牌号
	
	/**
	 * Amounts are floats, so values such as 0.1 are not held exactly. Amounts that were never set
	 * read as 0.
	 */
	private float postCost;			//邮寄费用
	private float agencyFees;		//代办手续费
	/**
	 * Not derived from postCost and agencyFees. Setting those to 10 and 5 leaves this at whatever
	 * was last set, or 0.
	 */
	private float tbCosts;			//合计缴款金额
	private String generateTime;		//订单生成时间
	private String Validity;			//订单有效期
	/**
	 * Boxed, so a status that was never set reads as null instead of 0, and unboxing it throws
	 * NullPointerException.
	 */
	private Integer Status;			//订单状态	0为未付款	1已付款
	/**
	 * Stored by reference and null until set. getTicketInfos returns this same list, so changes to
	 * it alter the order.
	 */
	private List<TravelTax> ticketInfos;			//违章详细列表
	private String postName;		//邮寄人
	private String postAddress;		//邮寄地址
	private String postMobile;		//电话号码

	/**
	 * Leaves every String, Status and ticketInfos null and every float at 0.
	 */
	public ModelTicketOrders() {
		super();
	}
	
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public float getAgencyFees() {
		return agencyFees;
	}

	public void setAgencyFees(float agencyFees) {
		this.agencyFees = agencyFees;
	}

	public float getTbCosts() {
		return tbCosts;
	}

	public void setTbCosts(float tbCosts) {
		this.tbCosts = tbCosts;
	}

	public String getGenerateTime() {
		return generateTime;
	}

	public void setGenerateTime(String generateTime) {
		this.generateTime = generateTime;
	}

	public String getValidity() {
		return Validity;
	}

	public void setValidity(String validity) {
		// Validity and Status are capitalized, so the lowercase parameter names differ and no this
		// is needed.
		Validity = validity;
	}

	public Integer getStatus() {
		return Status;
	}

	public void setStatus(Integer status) {
		Status = status;
	}

	public List<TravelTax> getTicketInfos() {
		return ticketInfos;
	}

	public void setTicketInfos(List<TravelTax> ticketInfos) {
		this.ticketInfos = ticketInfos;
	}

	/**
	 * Covers only the first nine fields and leaves out postCost and the three postal fields.
	 * ticketInfos prints through the list's own toString.
	 */
	@Override
	public String toString() {
		return "TicketOrders [orderNum=" + orderNum + ", mobile=" + mobile
				+ ", carNum=" + carNum + ", agencyFees=" + agencyFees
				+ ", tbCosts=" + tbCosts + ", generateTime=" + generateTime
				+ ", Validity=" + Validity + ", Status=" + Status
				+ ", ticketInfos=" + ticketInfos + "]";
	}

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getPostMobile() {
		return postMobile;
	}

	public void setPostMobile(String postMobile) {
		this.postMobile = postMobile;
	}

	public float getPostCost() {
		return postCost;
	}

	public void setPostCost(float postCost) {
		this.postCost = postCost;
	}

}
