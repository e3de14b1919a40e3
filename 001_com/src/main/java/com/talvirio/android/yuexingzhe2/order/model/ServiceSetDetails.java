/*
 * Holds one service-set record: id, goods name, level, new and old prices, small image, remark,
 * and two more string fields, hdjssj and hdkssj. Every field has a plain getter and setter with no
 * checks.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class ServiceSetDetails extends BaseModel {

	private String hdid;
	private String goodsName;
	private String level;
	/**
	 * The prices are boxed Double, so either one can be null when it is unset. Code that unboxes
	 * them into double arithmetic must check for null first.
	 */
	private Double newPrice;
	private Double oldPrice;
	private String smallImage;
	private String remark;
	private String hdjssj;
	/**
	 * Stored as a raw string with no parsing.
	 */
	private String hdkssj;
	

	public String getHdjssj() {
		return hdjssj;
	}

	public String getHdkssj() {
		return hdkssj;
	}

	public void setHdkssj(String hdkssj) {
		this.hdkssj = hdkssj;
	}

	public void setHdjssj(String hdjssj) {
		this.hdjssj = hdjssj;
	}

	public String getHdid() {
		return hdid;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}

	public Double getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(Double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
