/*
 * Wraps three authenticated webservice calls for 4S shops. Each one delegates to
 * WebserviceUtil.requestAuth with a service address, a method name, the class the answer is parsed
 * into and the argument array in call order. Results arrive asynchronously through the
 * OnResponseListener.
 */
package com.zenrivia.carmaster.shop4s.service;

import android.content.Context;

import com.zenrivia.carmaster.shop4s.model.Car4SDynamicSearchResult;
import com.zenrivia.carmaster.shop4s.model.Car4SInfoResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebConstants;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.framework.service.impl.BaseService;

/**
 * 4S 店服务接口：店铺列表、店铺详情和店铺动态。
 */
public class Car4sService extends BaseService {

	/**
	 * The context is not kept, because every query takes its own context.
	 */
	public Car4sService(Context context) {
	}

	/**
	 * 全部 4S 店，结果为 shop4s.model.Car4SInfoResult
	 */
	public void queryAll4sInfos(Context ctx, int flag, int brandId, OnResponseListener listener) {
		// Arguments are positional: flag first, then brandId, for which the shop list passes 0 to
		// mean all brands.
		WebserviceUtil.requestAuth(ctx, WebConstants.SHOP4S_URL,
				WebConstants.FIND_ALLCAR4SINFOLIST_METHOD, Car4SInfoResult.class,
				new Object[] { flag, brandId }, listener);
	}

	/**
	 * 按ID查 4S 店详情，结果为 shop4s.model2.Car4SInfoResult
	 */
	public void queryCar4SInfos(Context ctx, Integer car4sId, OnResponseListener listener) {
		// Uses a different address from the other two calls and parses into the model2 result
		// type.
		WebserviceUtil.requestAuth(ctx, WebConstants.SHOP4S_CAR4SINFO,
				WebConstants.FIND_ALLCAR4SINFO_METHOD,
				com.zenrivia.carmaster.shop4s.model2.Car4SInfoResult.class,
				new Object[] { car4sId }, listener);
	}

	/**
	 * 4S 店动态，分页查询，结果为 Car4SDynamicSearchResult
	 */
	public void queryCar4SDynamicInfos(Context ctx, Integer car4sId, OnResponseListener listener,
			int pageNo, int pageSize) {
		// The server receives shop id, page number and page size in that order, although in this
		// method's own signature the listener comes before the paging values.
		WebserviceUtil.requestAuth(ctx, WebConstants.SHOP4S_URL,
				WebConstants.FIND_CAR4SDYNAMICIN_METHOD, Car4SDynamicSearchResult.class,
				new Object[] { car4sId, pageNo, pageSize }, listener);
	}
}
