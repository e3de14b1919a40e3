package com.zenrivia.carservice.common.http.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP接口返回的JSON：{"returnCode":"1","returnMsg":"...","body":...}，returnCode为1表示成功。
 */
public class HttpReturnInfo {
	private static final String SUCCESS_CODE = "1";

	private String returnCode;
	private String returnMsg;
	private Object body;

	/** Reads the answer text; text that is not a JSON object throws. */
	public HttpReturnInfo(String json) throws JSONException {
		JSONObject jo = new JSONObject(json);
		returnCode = jo.isNull("returnCode") ? null : jo.get("returnCode").toString();
		returnMsg = jo.isNull("returnMsg") ? null : jo.get("returnMsg").toString();
		body = jo.isNull("body") ? null : jo.get("body");
	}

	/** The "body" value (JSONObject, JSONArray, String or number); null when absent or null. */
	public Object getBody() {
		return body;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public boolean isSuccess() {
		return SUCCESS_CODE.equals(returnCode);
	}

	@Override
	public String toString() {
		return "HttpReturnInfo{returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", body=" + body + "}";
	}
}
