package com.zenrivia.carservice.common.http.model;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP接口的表单参数，按加入的顺序发送。
 */
public class AuthParmater {
	private final List<String[]> params = new ArrayList<String[]>();

	public AuthParmater() {
	}

	/**
	 * The number the examined-service calls pass; the form is built the same way with or without
	 * it.
	 */
	public AuthParmater(int type) {
	}

	public void addParamter(String name, String value) {
		params.add(new String[] { name, value });
	}

	public RequestParams toRequestParams() {
		RequestParams requestParams = new RequestParams();
		for (String[] p : params) {
			requestParams.addBodyParameter(p[0], p[1]);
		}
		return requestParams;
	}
}
