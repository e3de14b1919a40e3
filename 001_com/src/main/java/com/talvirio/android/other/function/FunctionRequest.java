/*
 * Bridges a WebView page to a JSON endpoint: fetchData posts the parsed request through
 * UtilNetwork. It answers by loading a javascript: URL that calls the named callback with a status
 * (0 success, 1 failure), the request, the response or error text, and a trailing 0.
 */
package com.talvirio.android.other.function;

import android.webkit.WebView;

import com.talvirio.android.other.util.UtilNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionRequest {
	private WebView mWebView;

	public FunctionRequest(WebView mWebView) {
		this.mWebView = mWebView;
	}

	public void fetchData(final String req, final String callback) {
		try {
			// If req is not valid JSON, this throws JSONException, so no request is sent and the
			// callback is never called.
			final String reqObject = new JSONObject(req).toString().replace("%", "\\u0025");
			UtilNetwork.getInstance().request("http://service08.vehicle-api.example/api-service-json/fetchData", new JSONObject(req), new UtilNetwork.OnReceive() {
				@Override
				public void onSuccess(String res) {
					// Here the request reaches the callback as a quoted string, while onFail
					// passes it as a JSON object literal.
					StringBuilder jsonCallback = new StringBuilder("javascript:" + callback +"(0,");
					jsonCallback.append(toJsString(req));
					jsonCallback.append(",");
					jsonCallback.append(toJsString(res));
					jsonCallback.append(",0)");
					FunctionRequest.this.mWebView.loadUrl(jsonCallback.toString());
				}
				
				@Override
				public void onFail(String errorMsg) {
					mWebView.loadUrl("javascript:" + callback +"(1," + reqObject + "," + toJsString(errorMsg) + ",0)");		
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static String toJsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}
}
