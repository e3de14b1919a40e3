/*
 * Runs network work for callers. request() posts a JSON body and hands the reply text to
 * OnReceive. requestSoap() passes its arguments to RemoteService.queryIllegalInfo and hands back
 * the result object. isNetworkAvailable() checks connectivity, and getStream() opens a GET stream.
 * Both request methods call the network in an AsyncTask's doInBackground and report in
 * onPostExecute or onCancelled, which run on the main thread. They must therefore be called from
 * the main thread. A null URL makes them return without any callback.
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.talvirio.android.yuexingzhe2.lksp.RemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class UtilNetwork {
	
	/**
	 * 网络请求返回接口
	 */
	public interface OnReceive{
		public void onSuccess(String result);
		public void onFail(String msg);
	}
	
	/**
	 * soap网络请求返回接口
	 */
	public interface OnReceiveSoap{
		public void onSuccess(Object result);
		public void onFail(String msg);
	}

	/**
	 * Created eagerly with a private constructor, so getInstance() always returns this one object.
	 */
	private static UtilNetwork instance = new UtilNetwork();

	private UtilNetwork(){
	}
	
	public static UtilNetwork getInstance(){
		return instance;
	}
	
	/**
	 * @param url -请求接口地址
	 * @param jsonObj - 参数
	 * @param onReceive 请求接口回调
	 */
	public void request(String url, final JSONObject jsonObj, final OnReceive onReceive) {
		if (url != null) {
			new AsyncTask<String, Object, String>() {
				// Carries the exception message from doInBackground to onPostExecute. It stays
				// null on success or when the exception had no message.
				private String failMsg;

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected String doInBackground(String... params) {
					// doInBackground runs off the main thread; its catch blocks only record the
					// message, which onPostExecute reports.
					HttpPost post = new HttpPost(params[0]);
					HttpResponse resp = null;
					String res = null;
					StringEntity se;
					try {
						se = new StringEntity(jsonObj.toString(), HTTP.UTF_8);
						post.setEntity(se);
						HttpParams httpParams = post.getParams();
						// Turns off the Expect: 100-continue handshake so the body goes out with
						// the headers without waiting for the server.
						httpParams.setParameter(
								CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
						// A new client is built for every request, so no connections or cookies
						// carry over between calls.
						HttpClient client = new DefaultHttpClient();
						resp = client.execute(post);
						if(resp != null){
							// EntityUtils.toString decodes with the charset the response declares,
							// or UTF-8 if it declares none.
							String respStr = EntityUtils.toString(resp.getEntity(), HTTP.UTF_8);
							res = new String(respStr.getBytes("utf-8"),"utf-8");
						}
					} catch (Exception e) {
						e.printStackTrace();
						failMsg = e.getMessage();
					}
					return res;
				}

				protected void onPostExecute(String result) {
					// 接口返回
					if (onReceive != null && result != null) {
						onReceive.onSuccess(result);
					} else if (onReceive != null) {
						// A null result comes from an exception or a null response. The fixed
						// busy-server text is used only when no exception message was recorded.
						onReceive.onFail(failMsg != null ? failMsg : "服务器繁忙，请稍候再试.....");
					}
				};

				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						// When the task is cancelled, this runs instead of onPostExecute, so the
						// callback sees only this failure.
						onReceive.onFail("task cancled");
					}
				}
			}.execute(url);
		}
	}

	/**
	 * 检查网络连接状态
	 * 
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True only when a ConnectivityManager exists and its active network reports itself
		// available. No active network gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据url获取io流
	 * 
	 * @param url
	 * @return
	 */
	public InputStream getStream(String url) {
		URL u = null;
		try {
			u = new URL(url);
			// 一个链接
			HttpURLConnection connection = (HttpURLConnection) u
					.openConnection();
			// The connect timeout is 10 000 ms. Only status 200 returns the stream, which the
			// caller must then read and close.
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() == 200) {
				return connection.getInputStream();
			}
			// A non-200 status disconnects and falls through to null, as does a malformed URL or
			// an IOException.
			connection.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @param URL - 请求接口地址
	 * @param NAMESPACE soap命名空间
	 * @param METHOD 接口方法名称
	 * @param onReceive 请求接口返回接口
	 * @param args 请求参数
	 */
	public void requestSoap(final String URL, final String NAMESPACE,final String METHOD, final OnReceiveSoap onReceive, final Object ... args) {
		if (URL != null) {
			new AsyncTask<String, Object, Object>() {
				// This flag, not the result, decides failure. A null SoapObject from a call that
				// did not throw goes to onSuccess, while a thrown exception with no message
				// reaches onFail as null.
				private boolean failed;
				private String failMsg;

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected SoapObject doInBackground(String... params) {
					SoapObject strInfo = null;
					try {
						strInfo = RemoteService.queryIllegalInfo(
								URL,
								NAMESPACE,
								METHOD,
								args);
					} catch (Exception e) {
						e.printStackTrace();
						failed = true;
						failMsg = e.getMessage();
					}
					return strInfo;
				}

				protected void onPostExecute(Object result) {
					// 接口返回
					if (onReceive != null && failed) {
						onReceive.onFail(failMsg);
					} else if (onReceive != null) {
						onReceive.onSuccess(result);
					}

				};

				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						onReceive.onFail("task cancled");
					}
				}
			}.execute(URL);
		}
	}

}
