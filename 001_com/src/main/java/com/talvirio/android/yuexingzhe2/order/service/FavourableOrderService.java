/*
 * Sends the favourable-order query for one phone number as a web-service call. It names the
 * namespace, WSDL address, remote method and the OrdersInfoResult class the reply is parsed into,
 * and passes these to WebserviceUtil.request together with the caller's listener.
 */
package com.talvirio.android.yuexingzhe2.order.service;

import android.content.Context;

import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.webservice.model.PubAuth;
import com.talvirio.android.yuexingzhe2.order.model.OrdersInfoResult;

/**
 * 封装与用户订单相关的请求
 */
public class FavourableOrderService {
	
	public static void queryFavourableOrderList(Context ctx, String vipPhone, OnResponseListener onResponseListener){
		String namespace ="http://impl.services.biz.richinfo.cn/";
		String uri = "http://service.example/tsp-api-jax-ws/FavourableOrderServiceImplPort?wsdl";
		String methodName = "queryVipOrderList";
		Class<?> cls = OrdersInfoResult.class;
		// The shared PubAuth instance goes first, followed by the phone number.
		Object[] params =new Object[]{
			PubAuth.getInstance(),vipPhone};
		WebserviceUtil.request(ctx, namespace, uri, methodName, cls, params, onResponseListener);
	}
}
