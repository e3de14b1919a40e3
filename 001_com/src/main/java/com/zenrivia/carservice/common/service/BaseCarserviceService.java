package com.zenrivia.carservice.common.service;

import com.zenrivia.carservice.common.http.model.HttpReturnInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;

/**
 * 调用HTTP接口的服务类的基类。
 */
public class BaseCarserviceService {

	/**
	 * POSTs params to url; the JSON answer reaches callBack as an HttpReturnInfo (an answer that
	 * is not JSON, like a failed request, goes to onFailure). Callbacks run on the main thread.
	 */
	public void sendPost(String url, RequestParams params, final RequestCallBack<HttpReturnInfo> callBack) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				callBack.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				HttpReturnInfo info;
				try {
					info = new HttpReturnInfo(responseInfo.result);
				} catch (JSONException e) {
					callBack.onFailure(new HttpException(e.toString(), e), "服务器返回的数据有误");
					return;
				}
				callBack.onSuccess(new ResponseInfo<HttpReturnInfo>(responseInfo.statusCode, info));
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				callBack.onFailure(error, msg);
			}
		});
	}
}
