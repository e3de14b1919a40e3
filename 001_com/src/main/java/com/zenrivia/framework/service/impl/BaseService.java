/*
 * Base class for services. getHttpUtils creates a new xUtils HttpUtils on every call, so calls
 * share no client state.
 */
package com.zenrivia.framework.service.impl;

import com.lidroid.xutils.HttpUtils;

/**
 * 业务服务类的基类。
 */
public class BaseService {

	public HttpUtils getHttpUtils() {
		return new HttpUtils();
	}
}
