/*
 * Sends one route search by HTTP POST and parses the reply into a ResultWrapper whose code is 0 on
 * success, 1 for send failures or empty replies, and 2 for parse failures. Each call first stores
 * its type, URL and request object, and the parser reads the stored request back for car routes,
 * so overlapping calls on one instance share that state.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import com.tencent.tencentmap.mapsdk.maps.model.NetUtil;

import java.io.IOException;

import org.json.JSONException;

public class RouteRequester {

	private String lastUrl;
	private RouteDataSource lastParam;
	private int requestType;
	

	public RouteRequester() {
	}
	
	

	/**
	 * Returns null rather than a wrapper when param is null or its URL is blank; the stored fields
	 * change only after those checks pass.
	 */
	public ResultWrapper request(int type, RouteDataSource param) {
		if (param == null) {
			return null;
		}

		String url = buildUrl (type, param);
		if (StringUtil2.isBlank(url)) {
			return null;
		}

		requestType = type;
		lastUrl = url;
		lastParam = param;

		NetUtil.NetResponse2 response = null;
		ResultWrapper result = null;
		try {
			byte[] byts  = param.getData();
			response = NetUtil.doPost2(url, "QQ Map Mobile", byts);

		} catch (Exception e) {

			// Any exception while building the body or posting is reported as code 1.
			return new ResultWrapper(1, null);
		}
		if (response == null || response.bytResponse == null || response.bytResponse.length == 0) {
			return new ResultWrapper(1, null);
		}
		try {
			result = parseResponse(type, response);
		} catch (IOException e) {
			result = new ResultWrapper(1, null);
		} catch (JSONException e) {
			result = new ResultWrapper(2, null);
		} catch (Exception e) {
			result = new ResultWrapper(2, null);
		}
		return result;
	}

	/**
	 * Protected so a subclass can derive the URL differently; by default it is the request's own
	 * getName.
	 */
	protected String buildUrl (int type, RouteDataSource searchParam) {
		String url = searchParam.getName();
		return url;
	}


	/**
	 * Parses the response body into a route result according to the request type.
	 */
	private ResultWrapper parseResponse (int type, NetUtil.NetResponse2 response) throws IOException, JSONException, Exception {
		byte[] resData = response.bytResponse;
		if (resData == null || resData.length == 0) {
			return new ResultWrapper(1, null);
		}

		ResultWrapper result = null;
		CarRouteResult routeResult = null;

		// Types 4 and 18 cast the stored request to RouteRequest and parse with its options; type
		// 9 parses without them. Any other type still yields code 0, with a null route.
		switch (type) {
		case 4:
		case 18:
			RouteRequest carparam = (RouteRequest)lastParam;
			routeResult = CarRouteParser.parseRouteWithParams(resData, "UTF-8", carparam);

			break;
		case 9:
			routeResult = CarRouteParser.parseRouteResponse(resData, "UTF-8");
			break;
		}

		result = new ResultWrapper(0, routeResult);

		return result;
	}
}
