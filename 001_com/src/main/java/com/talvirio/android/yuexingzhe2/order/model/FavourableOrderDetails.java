/*
 * Combines the service-set record with an OrderDetails record and the service ReturnInfo into one
 * bean, with plain accessors. Only the setter fills returnInfo.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

public class FavourableOrderDetails extends BaseModel {
	// 优惠信息
	private ServiceSetDetails serviceSetDetails;
	private ReturnInfo returnInfo;
	private OrderDetails orderDetails;
	
	public FavourableOrderDetails() {
		super();
	}

	/**
	 * Sets the two detail records and leaves returnInfo null, so setReturnInfo must be called
	 * separately if the status is needed.
	 */
	public FavourableOrderDetails(ServiceSetDetails serviceSetDetails,
			OrderDetails orderDetails) {
		super();
		this.serviceSetDetails = serviceSetDetails;
		this.orderDetails = orderDetails;
	}

	public ServiceSetDetails getServiceSetDetails() {
		return serviceSetDetails;
	}

	public void setServiceSetDetails(ServiceSetDetails serviceSetDetails) {
		this.serviceSetDetails = serviceSetDetails;
	}

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public OrderDetails getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(OrderDetails orderDetails) {
		this.orderDetails = orderDetails;
	}
	
}
