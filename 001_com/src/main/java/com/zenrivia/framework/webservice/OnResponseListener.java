package com.zenrivia.framework.webservice;

/**
 * BaseWebserviceUtil.request的回调，在主线程调用。
 */
public interface OnResponseListener {
	/** The converted result (or the raw SOAP result when no class was given); may be null. */
	void onResponse(Object result);

	void onError(int status, String message);
}
