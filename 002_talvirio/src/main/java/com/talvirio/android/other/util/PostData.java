/*
 * A lazily created singleton that POSTs a JSON body and passes either the reply text or an
 * Exception to a ResponseHandler. Each public post method starts a new thread that runs post();
 * they differ only in whether the callback runs on that thread or on the main Looper.
 * getrReturnData flattens a reply's top-level members into a map.
 */
package com.talvirio.android.other.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON接口的POST请求：请求体为JSON文本，返回的JSON文本交给ResponseHandler。
 */
public class PostData {
	private static PostData instance;

	public static synchronized PostData getInstance() {
		if (instance == null) {
			instance = new PostData();
		}
		return instance;
	}

	/** Posts on a worker thread; the handler is called on that thread. */
	public void HttpPostClientForJson(final String url, final JSONObject params, final ResponseHandler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(url, params, handler, null);
			}
		}).start();
	}

	/**
	 * This method and the next one forward directly to HttpPostClientForJson, so their threading
	 * and callbacks are the same.
	 */
	public void HttpPostClientForJsonOfGaoSu(String url, JSONObject params, ResponseHandler handler) {
		HttpPostClientForJson(url, params, handler);
	}

	public void HttpPostClientForJsonOfSpeedrescue(String url, JSONObject params, ResponseHandler handler) {
		HttpPostClientForJson(url, params, handler);
	}

	/** Posts on a worker thread; the handler is called on the main thread. */
	public void asyncHttpPostClientForJson(final String url, final JSONObject params, final ResponseHandler handler) {
		// Bound to the main Looper, so callbacks reach the UI thread whichever thread calls this.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(url, params, handler, main);
			}
		}).start();
	}

	private void post(String url, JSONObject params, final ResponseHandler handler, Handler deliver) {
		String result = null;
		Exception error = null;
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Allows at most 15 s to connect and 30 s between reads; a timeout becomes an
			// exception passed to onError.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			out = conn.getOutputStream();
			// A null params sends an empty JSON object.
			out.write((params == null ? "{}" : params.toString()).getBytes("UTF-8"));
			out.close();
			// For status 400 and above, the body comes from getErrorStream, which can be null; the
			// loop below then reads nothing.
			int code = conn.getResponseCode();
			in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// The whole body is buffered in memory before it is checked.
			while (in != null && (n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			// Any status other than 200, including 201 and 204, becomes an exception with text
			// such as "HTTP 500", and the body read above is discarded.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code);
			}
			result = buf.toString("UTF-8");
		} catch (Exception e) {
			error = e;
		} finally {
			// Cleanup runs whether or not the request failed; errors from close are swallowed.
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		final String value = result;
		final Exception e = error;
		// Each request calls exactly one handler method: onReceive with the body when nothing
		// threw, otherwise onError.
		Runnable callback = new Runnable() {
			@Override
			public void run() {
				if (e == null) {
					handler.onReceive(PostData.this, value);
				} else {
					handler.onError(PostData.this, e);
				}
			}
		};
		// With no Handler to deliver through, the callback runs on the worker thread that made the
		// request.
		if (deliver == null) {
			callback.run();
		} else {
			deliver.post(callback);
		}
	}

	/**
	 * The reply's top-level members: JSON objects and arrays as they are, null for JSON null,
	 * every other value as its text.
	 */
	public Map<String, Object> getrReturnData(String response) throws JSONException {
		// Throws JSONException when the text is not a JSON object.
		JSONObject jo = new JSONObject(response);
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = jo.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = jo.get(key);
			if (value == JSONObject.NULL) {
				value = null;
			} else if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
				// Numbers and booleans become text: {"code":0,"ok":true} maps code to "0" and ok
				// to "true".
				value = String.valueOf(value);
			}
			map.put(key, value);
		}
		return map;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Forwards to getrReturnData, so it has the same result and exceptions.
	 */
	public Map<String, Object> getSpeedrescueData(String response) throws JSONException {
		return getrReturnData(response);
	}
}
