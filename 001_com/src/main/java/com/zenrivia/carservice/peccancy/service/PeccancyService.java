/*
 * Static wrappers for two authenticated web service calls; each passes its arguments by position
 * and names the result class that the listener receives.
 */
package com.zenrivia.carservice.peccancy.service;

import android.content.Context;

import com.google.gson.Gson;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.framework.webservice.model.IllegalsInfoResult;
import com.zenrivia.carservice.peccancy.model.GeneratorOrderInfo;
import com.zenrivia.carservice.peccancy.model.ViolateOrder;

/**
 * 违章服务：查询车辆的违章记录，生成违章代办订单。
 */
public class PeccancyService {

	/**
	 * 查询违章：返回IllegalsInfoResult。
	 * 
	 * @param mobile 手机号
	 * @param carNum 车牌号（不带省份简称）
	 * @param carType 号牌种类代码
	 * @param chassisNum 车架号
	 * @param engineNum 发动机号
	 */
	public static void queryList(Context ctx, String mobile, String carNum, String carType, String chassisNum,
			String engineNum, OnResponseListener listener) {
		// Position is the only thing that ties each value to a request parameter, so changing this
		// order changes what each value is read as.
		WebserviceUtil.requestAuth(ctx, "queryIllegalInfo", IllegalsInfoResult.class,
				new Object[] { mobile, carNum, carType, chassisNum, engineNum }, listener);
	}

	/**
	 * 生成违章代办订单：订单以JSON串发送，返回GeneratorOrderInfo（订单号、违章条数、总金额）。
	 */
	public static void generateOrder(Context ctx, ViolateOrder order, OnResponseListener listener) {
		// Gson serializes the whole order into one string argument, so the order's field names
		// become the JSON keys.
		WebserviceUtil.requestAuth(ctx, "generatorIllegalOrder", GeneratorOrderInfo.class,
				new Object[] { new Gson().toJson(order) }, listener);
	}
}
