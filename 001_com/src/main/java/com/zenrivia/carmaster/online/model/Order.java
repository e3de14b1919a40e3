/*
 * Holds one order record with plain getters and setters and no validation: owner, car number,
 * phone, dates kept as strings, type, price, trips and a server return block.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class Order extends BaseModel{
	
	/**
	 * fsid, id and buyprice are primitives that read as 0 when never set, while the Integer fields
	 * read as null.
	 */
	private long fsid;
	private int id;
	private String username;	
	private String carnumber;	
	private String telNumber;
	private String buydate;
	/**
	 * Stored as raw strings; nothing here parses them or checks their format.
	 */
	private String expiredate;//截止时间
	private String predate;  //当前时间
	/**
	 * ordertype and orderType are separate fields with their own accessors, getOrdertype and
	 * getOrderType. Setting one leaves the other unchanged.
	 */
	private Integer ordertype;  //订单类型
	private float buyprice;
	private Integer trips;
	private Integer orderType;
	/**
	 * mobile is an Integer, while telNumber is a String, and the two are independent.
	 */
	private Integer mobile;
	/**
	 * Same ReturnInfo_schema type as the return field of OrderInfoResult.
	 */
	private ReturnInfo_schema returnInfo;  //服务器返回
	
	
	
	public String getBuydate() {
		return buydate;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public float getBuyprice() {
		return buyprice;
	}

	public void setBuyprice(float buyprice) {
		this.buyprice = buyprice;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	public long getFsid() {
		return fsid;
	}

	public void setFsid(long fsid) {
		this.fsid = fsid;
	}

	public Integer getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(Integer ordertype) {
		this.ordertype = ordertype;
	}

	public String getPredate() {
		return predate;
	}

	public void setPredate(String predate) {
		this.predate = predate;
	}

	public Integer getTrips() {
		return trips;
	}

	public void setTrips(Integer trips) {
		this.trips = trips;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCarnumber() {
		return carnumber;
	}

	public void setCarnumber(String carnumber) {
		this.carnumber = carnumber;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getMobile() {
		return mobile;
	}

	public void setMobile(Integer mobile) {
		this.mobile = mobile;
	}

	public ReturnInfo_schema getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo_schema returnInfo) {
		this.returnInfo = returnInfo;
	}
}
