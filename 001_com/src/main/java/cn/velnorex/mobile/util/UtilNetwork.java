/*
 * Singleton that holds network helpers. requestWithNoSync runs a blocking HttpClient form POST,
 * through the JVM http.proxyHost when that property is set, and posts the unescaped body to a
 * Handler. isNetworkAvailable reports whether an active network is available. getStream opens a
 * GET and returns the open response stream on status 200, and null otherwise.
 */
package cn.velnorex.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class UtilNetwork {

	/**
	 * Built eagerly. The private constructor makes this the only instance.
	 */
	private static UtilNetwork instance = new UtilNetwork();

	public static UtilNetwork getInstance() {
		return instance;
	}

	private UtilNetwork() {
	}

	/**
	 * 请求警告、到期提醒信息的处理
	 *
	 * @param url
	 * @param requestParams
	 */
	public void requestWithNoSync(String url, List<NameValuePair> requestParams, Handler receiveHandler) {

		// A null url returns without work. A null requestParams throws before the try block.
		if (url != null) {
			Log.i("requestWithNoSync", "请求链接:" + url + requestParams.toString());
			HttpPost post = new HttpPost(url);
			String content = null;
			try {
				UrlEncodedFormEntity se = new UrlEncodedFormEntity(requestParams, "UTF-8");
				post.setEntity(se);
				// 如果服务器端，有专门检测expect 头部信息，向客户端返回100-continue 信息，就设为true,HttpClient 会发送第二次请求。
				HttpParams params = post.getParams();
				params.setParameter("http.protocol.expect-continue", false);

				HttpClient httpclient = new DefaultHttpClient();
				// The proxy port comes from http.proxyPort and defaults to 80. A non-numeric port
				// throws NumberFormatException, which the last catch logs.
				if (System.getProperty("http.proxyHost") != null) httpclient.getParams().setParameter(org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY, new org.apache.http.HttpHost(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
				org.apache.http.HttpResponse response = httpclient.execute(post);
				if (response != null) {
					// With no charset given, EntityUtils uses the entity's declared charset, or
					// ISO-8859-1 when none is declared.
					String str = EntityUtils.toString(response.getEntity());
					content = new String((str.getBytes("utf-8")), "utf-8");
				}
				content = StringUtil.unescape(content);
				String TAG = "UtilNetwork";
				Log.i(TAG, content);
				Message message = new Message();
				Bundle data = new Bundle();
				data.putString("Text", content);
				message.obj = data;
				// With a null handler the body is only logged. Failures are never posted to the
				// handler.
				if (receiveHandler != null) {
					receiveHandler.sendMessage(message);
				}

			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Log.e("UnsupportedEncodingException", "请求告警、到期提醒信息失败：" + e.getMessage());
			}
			catch (ClientProtocolException e) {
				e.printStackTrace();
				Log.e("ClientProtocolException", "请求告警、到期提醒信息失败：" + e.getMessage());
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", "请求告警、到期提醒信息失败：" + e.getMessage());
			}
		}
	}

	/**
	 * Needs a Context for the system service. Returns true only when there is an active
	 * NetworkInfo and it reports isAvailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean networkIsOk = false;
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// 获取网络连接管理的对象
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				// 判断当前网络是否可用
				if (info.isAvailable()) {
					networkIsOk = true;
				}
			}
		}
		return networkIsOk;
	}

	/**
	 * 通过网络获取数据的字节流
	 *
	 * @param path
	 *            请求地址
	 * @return InputStream 返回网络数据
	 */
	public InputStream getStream(String path) {
		URL url;
		InputStream is = null;
		HttpURLConnection con = null;
		try {
			url = new URL(path);
			con = (HttpURLConnection) url.openConnection();
			// 设置连接网络的超时时间
			con.setConnectTimeout(10000);
			con.setRequestMethod("GET");
			// On 200 the connection is left open and the caller must close the returned stream.
			// Any other code disconnects and returns null.
			if (con.getResponseCode() == 200) {
				is = con.getInputStream();
				return is;
			}
			con.disconnect();
		}
		catch (MalformedURLException e) {
			// A malformed path returns null without opening a connection.
			e.printStackTrace();
		}
		catch (IOException e) {
			// An I/O failure disconnects any connection already opened and returns null.
			e.printStackTrace();
			if (con != null) {
				con.disconnect();
			}
		}
		return is;
	}
}
