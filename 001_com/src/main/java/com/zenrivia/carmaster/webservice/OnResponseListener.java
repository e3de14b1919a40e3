/*
 * onResponse receives the parsed result; onFinished marks the end of a request, including failed
 * ones.
 */
package com.zenrivia.carmaster.webservice;

public interface OnResponseListener {
	public void onResponse(Object result);

	public void onFinished();
}
