/* Small working replacement for the xUtils library's HttpUtils: real requests via HttpURLConnection (so the JVM proxy settings apply); send() runs on a background thread and reports on the main Looper. */
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

	private static final int TIMEOUT = 15000;

	/**
	 * send returns nothing in this stub, whereas xUtils's HttpUtils.send returns an HttpHandler
	 * through which the caller can cancel the request.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final ResponseStream response = execute(method, url, params);
					main.post(new Runnable() {
						@Override
						public void run() {
							try {
								int code = response.getStatusCode();
								if (code < 300) {
									callBack.onSuccess(new ResponseInfo<String>(code, response.readString()));
								} else {
									String msg = "HTTP " + code;
									callBack.onFailure(new HttpException(msg, null), msg);
								}
							} catch (IOException e) {
								callBack.onFailure(new HttpException(e.toString(), e), e.toString());
							}
						}
					});
				} catch (final HttpException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
		return execute(method, url, null);
	}

	private static ResponseStream execute(HttpRequest.HttpMethod method, String url, RequestParams params)
			throws HttpException {
		HttpURLConnection conn = null;
		try {
			String form = params == null ? "" : params.toFormString();
			if (method == HttpRequest.HttpMethod.GET && form.length() > 0) {
				url = url + (url.indexOf('?') < 0 ? "?" : "&") + form;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method.name());
			if (method == HttpRequest.HttpMethod.POST) {
				byte[] body = form.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = "";
			if (in != null) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				in.close();
				text = buf.toString("UTF-8");
			}
			return new ResponseStream(code, text);
		} catch (IOException e) {
			throw new HttpException(e.toString(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
