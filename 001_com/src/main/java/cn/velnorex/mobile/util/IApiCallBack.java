/*
 * Callback pair: a JSON result with an id and a tag, or a failure message, body and cause.
 */
package cn.velnorex.mobile.util;

import org.json.JSONException;
import org.json.JSONObject;

public interface IApiCallBack {

	public void onGetResult(String id, JSONObject result, int tag)
			throws JSONException;

	public void onFailureResult(String msg, String responseBody, Throwable e);
}
