/*
 * Result of the member order list query: a ReturnInfo status and a list of Orders rows. Both stay
 * null until filled, and this class offers no way to set them.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * queryVipOrderList的返回：状态和会员优惠服务订单列表。
 */
public class OrdersInfoResult extends BaseModel {
	private ReturnInfo returnInfo;
	private List<Orders> orders;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public List<Orders> getOrders() {
		return orders;
	}
}
