/*
 * Serves a page's data request by parsing its JSON string and passing it to the shared UtilNetwork
 * helper for a fixed endpoint. The result goes back by loading a javascript: URL that calls the
 * named callback with a status (0 success, 1 failure), the original request and the response or
 * error text, each quoted as a string.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.webkit.WebView;

import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionRequest {

	private WebView mWebView;
	
	public FunctionRequest(WebView webview)
	{
		mWebView = webview;
	}
	
	public void fetchData(final String req, final String callback)
	{
		try {
			final String url = "http://service08.company.example/api-service-json/fetchData";
			final JSONObject reqJson = new JSONObject(req);
			UtilNetwork.getInstance().request(url, reqJson, new UtilNetwork.OnReceive() {
				
				@Override
				public void onSuccess(String response) {
					StringBuilder builder =new StringBuilder("javascript:"+callback+"(0,"+JSONObject.quote(req)+","+JSONObject.quote(response)+",0)");
					mWebView.loadUrl(builder.toString());
				}
				
				@Override
				public void onFail(String error) {
					mWebView.loadUrl("javascript:"+callback+"(1,"+JSONObject.quote(req)+","+JSONObject.quote(error)+",0)");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
