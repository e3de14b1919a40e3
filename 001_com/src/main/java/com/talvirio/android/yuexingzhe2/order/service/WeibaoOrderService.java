/*
 * Sends the order-info query for one phone number as a web-service call. It gives
 * WebserviceUtil.request the namespace, the WSDL address, the remote method and OrderInfoResult as
 * the reply type, along with the caller's listener.
 */
package com.talvirio.android.yuexingzhe2.order.service;

import android.content.Context;

import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.webservice.model.PubAuth;
import com.talvirio.android.yuexingzhe2.order.model.OrderInfoResult;

/**
 * 封装与用户订单相关的请求
 */
public class WeibaoOrderService {
	
	public static void queryWeiboOrderList(Context ctx, String vipPhone, String serialnumber, Integer orderType, OnResponseListener onResponseListener){
		String namespace ="http://impl.services.biz.richinfo.cn/";
		String uri = "http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
		String methodName = "findOrderInfo";
		Class<?> cls = OrderInfoResult.class;
		// The request carries the shared PubAuth instance followed by the phone number.
		Object[] params =new Object[]{PubAuth.getInstance(),vipPhone	};
		WebserviceUtil.request(ctx, namespace, uri, methodName, cls, params, onResponseListener);
	}

}
