/*
 * Offers asynchronous HTTP and SOAP calls through one shared instance. Each call runs its I/O in
 * an AsyncTask's background step, and onPostExecute reports to a callback on the main thread.
 * request posts a JSON body and requestForGet sends a GET; both pass back the response text, or a
 * failure message when no text came back. The requestSoap overloads go through RemoteService and
 * repeat once when the result is null. Two static helpers check connectivity, and getStream makes
 * a blocking GET that the caller has to run off the main thread.
 */
package com.talvirio.android.yuexingzhe2.util;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class UtilNetwork {
	public interface OnReceive {
		public void onSuccess(String str);

		public void onFail(String str);
	}

	public interface OnReceiveSoap {
		public void onSuccess(Object obj);

		public void onFail(String str);
	}

	/**
	 * Created eagerly; the class holds no per-request state, so one instance serves every caller.
	 */
	private static UtilNetwork instance = new UtilNetwork();

	private UtilNetwork() {
	}

	public static UtilNetwork getInstance() {
		return instance;
	}
	
	/**
	 * Does nothing and calls no callback when url is null. A null onReceive is allowed and drops
	 * the result. A null jsonObj throws inside the try and so ends in onFail.
	 */
	public void request(final String url, final JSONObject jsonObj,
			final OnReceive onReceive) {
		if (url != null) {
			AsyncTask<String, Object, String> asyncTask = new AsyncTask<String, Object, String>() {
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected String doInBackground(String... params) {
					String jsonString = null;
					HttpPost request = new HttpPost(params[0]);
					try {
						StringEntity entity = new StringEntity(jsonObj
								.toString(), "UTF-8");
						request.setEntity(entity);
						HttpParams httpParams = request.getParams();
						// Turns off the Expect: 100-continue handshake, so the body goes out with
						// the headers instead of waiting for a server go-ahead.
						httpParams.setParameter(
								"http.protocol.expect-continue", false);
						DefaultHttpClient httpclient = new DefaultHttpClient();
						// Uses the proxy from the http.proxyHost system property, with port 80
						// when http.proxyPort is unset; a non-numeric port throws and ends in
						// onFail.
						if (System.getProperty("http.proxyHost") != null) httpclient.getParams().setParameter(org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY, new org.apache.http.HttpHost(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
						HttpResponse response = httpclient.execute(request);
						if (response != null) {
							// Reads the body as UTF-8; the getBytes and new String round trip
							// yields the same text.
							jsonString = new String(EntityUtils.toString(
									response.getEntity(), "utf-8").getBytes("utf-8"),
									"utf-8");
						}
					} catch (Exception e) {
						// reported once, on the main thread, by onPostExecute
						e.printStackTrace();
					}
					return jsonString;
				}

				@Override
				protected void onPostExecute(String result) {
					// Every null result, from an exception or from a missing response, gets the
					// same busy-server message.
					if (onReceive != null && result != null) {
						onReceive.onSuccess(result);
					} else if (onReceive != null) {
						onReceive.onFail("服务器繁忙，请稍候再试.....");
					}
				}

				// Runs in place of onPostExecute when the task is cancelled, reporting it through
				// onFail.
				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						onReceive.onFail("task cancled");
					}
				}
			};
			asyncTask.execute(new String[] { url });
		}
	}

	/**
	 * True only when an active network exists and reports itself available; a missing
	 * ConnectivityManager counts as offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every network instead of only the active one, and is true when any of them is
	 * CONNECTED.
	 */
	public static boolean isNetworkAvailable_(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the live body stream on HTTP 200 and leaves the connection open for the caller to
	 * read and close. Any other status disconnects and returns null, as a malformed URL or an I/O
	 * error also does. Only connecting has the 10-second timeout; no read timeout is set here.
	 */
	public InputStream getStream(String urlString) {
		try {
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == 200) {
				return conn.getInputStream();
			}
			conn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Forwards with retry on. This Boolean-first family calls RemoteService.queryIllegalInfo2,
	 * while the other family calls queryIllegalInfo.
	 */
	public void requestSoap(Boolean IsCertification,final String URL, final String NAMESPACE, final String METHOD,
			final OnReceiveSoap onReceive, Object... args) {
		requestSoap(IsCertification,URL, NAMESPACE, METHOD, onReceive,true, args);
	}
	
	public void requestSoap(final String URL, final String NAMESPACE, final String METHOD,
			final OnReceiveSoap onReceive, Object... args) {
		requestSoap(URL, NAMESPACE, METHOD, onReceive,true, args);
	}
	/**
	 * A null result, from an exception or a null reply, repeats the whole call once with retry
	 * false. So onFail("error") comes only after the second attempt also fails, and the captured
	 * varargs are reused unchanged for that attempt.
	 */
	public void requestSoap(Boolean IsCertification,final String URL, final String NAMESPACE, final String METHOD,
			final OnReceiveSoap onReceive, final boolean retry, Object... args) {
		if (URL != null) {
			AsyncTask<String, Object, Object> asyncTask = new AsyncTask<String, Object, Object>() {
				@Override
				protected SoapObject doInBackground(String... params) {
					SoapObject returnSo = null;
					try {
							returnSo = RemoteService.queryIllegalInfo2(URL, NAMESPACE,
							METHOD, args);
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					return returnSo;

				}

				@Override
				protected void onPostExecute(Object result) {
					if (result == null) {
						if (retry) {
							requestSoap(IsCertification,URL, NAMESPACE, METHOD, onReceive, false,
									args);
						} else {
							if (onReceive != null) {
								onReceive.onFail("error");
							}
						}
					} else {
						if (onReceive != null) {
							onReceive.onSuccess(result);
						}
					}
				}

				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						onReceive.onFail("task cancled");
					}
				}
			};
			asyncTask.execute(new String[] { URL });
		}
	}

	/**
	 * Same flow as the Boolean-first overload above, but through RemoteService.queryIllegalInfo.
	 */
	public void requestSoap(final String URL, final String NAMESPACE, final String METHOD,
			final OnReceiveSoap onReceive, final boolean retry, Object... args) {
		if (URL != null) {
			AsyncTask<String, Object, Object> asyncTask = new AsyncTask<String, Object, Object>() {
				@Override
				protected SoapObject doInBackground(String... params) {
					SoapObject returnSo = null;
					try {
							returnSo = RemoteService.queryIllegalInfo(URL, NAMESPACE,
							METHOD, args);
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					return returnSo;

				}

				@Override
				protected void onPostExecute(Object result) {
					if (result == null) {
						if (retry) {
							requestSoap(URL, NAMESPACE, METHOD, onReceive, false,
									args);
						} else {
							if (onReceive != null) {
								onReceive.onFail("error");
							}
						}
					} else {
						if (onReceive != null) {
							onReceive.onSuccess(result);
						}
					}
				}

				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						onReceive.onFail("task cancled");
					}
				}
			};
			asyncTask.execute(new String[] { URL });
		}
	}

	/**
	 * GET counterpart of request, with the same proxy handling, UTF-8 reading and callback rules,
	 * but no body and no expect-continue setting.
	 */
	public void requestForGet(final String url, final OnReceive onReceive) {
		if (url != null) {
			AsyncTask<String, Object, String> asyncTask = new AsyncTask<String, Object, String>() {
				@Override
				protected void onPreExecute() {
				}

				@Override
				protected String doInBackground(String... params) {
					String jsonString = null;
					HttpGet request = new HttpGet(params[0]);
					try {
						DefaultHttpClient httpclient = new DefaultHttpClient();
						if (System.getProperty("http.proxyHost") != null) httpclient.getParams().setParameter(org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY, new org.apache.http.HttpHost(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort", "80"))));
						HttpResponse response = httpclient.execute(request);
						if (response != null) {
							jsonString = new String(EntityUtils.toString(
									response.getEntity(), "utf-8").getBytes("utf-8"),
									"utf-8");
						}
					} catch (Exception e) {
						// reported once, on the main thread, by onPostExecute
						e.printStackTrace();
					}
					return jsonString;
				}

				@Override
				protected void onPostExecute(String result) {
					if (onReceive != null && result != null) {
						onReceive.onSuccess(result);
					} else if (onReceive != null) {
						onReceive.onFail("服务器繁忙，请稍候再试.....");
					}
				}

				@Override
				protected void onCancelled() {
					if (onReceive != null) {
						onReceive.onFail("task cancled");
					}
				}
			};
			asyncTask.execute(new String[] { url });
		}

	}

}
