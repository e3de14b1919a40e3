/*
 * Keeps a single shared instance that runs one form POST at a time on a RequestThread through
 * HttpRequest, using parameters taken from an MbAction. The result text or error goes back through
 * loadDataHandler to RequestListener on the thread that owns the handler. startRequest stops any
 * live thread first. The stopped thread's close flag keeps it from posting, so only the newest
 * request reaches the listener. requestWithNoSync is separate: it runs a blocking HttpClient POST
 * on the caller's thread and posts the unescaped body to the Handler it is given.
 */
package cn.velnorex.mobile.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.element.MbParameter;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RequestTask implements Serializable {
	private static final long serialVersionUID = 3302376522446645242L;
	/**
	 * Created on the first getInstance call. The field initializers, including loadDataHandler,
	 * run on that calling thread.
	 */
	private static RequestTask instance;
	private RequestListener requestListener;
	private static final String TAG = "RequestTask";
	private String sessionid = null;
	private RequestThread thread = null;

	public static RequestTask getInstance() {
		if (instance == null) {
			instance = new RequestTask();
		}
		return instance;
	}

	/**
	 * 开启一个程序请求
	 * 
	 * @param requestUrl
	 *            请求链接
	 * @param action
	 *            {@link MbAction}
	 */
	public void startRequest(String requestUrl, MbAction action) {
		// Stopping first ensures at most one live RequestThread reports to the listener.
		this.stopConnect();
		// Read on the calling thread. The new thread gets only the parameter array and the URL.
		MbParameter[] parameters = action.getParameterArray();
		this.thread = new RequestThread(requestUrl, parameters);
		this.thread.start();
	}

	/**
	 * 停止建立连接
	 */
	public void stopConnect() {
		// Only a live thread is stopped. A finished thread stays in the field until the next
		// startRequest replaces it.
		if (this.thread != null && this.thread.isAlive()) {
			this.thread.stopThread();
			this.thread = null;
		}
	}

	/**
	 * 请求警告、到期提醒信息的处理
	 *
	 * @param url
	 * @param requestParams
	 */
	public void requestWithNoSync(String url, List<NameValuePair> requestParams, Handler receiveHandler) {

		// A null url returns at once without any message. requestParams must not be null, because
		// toString is called on it outside the try.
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
				// Runs on the caller's thread and blocks until the full response arrives.
				org.apache.http.HttpResponse response = httpclient.execute(post);
				if (response != null) {
					String str = EntityUtils.toString(response.getEntity(), "UTF-8");
					content = new String((str.getBytes("utf-8")), "utf-8");
				}
				content = StringUtil.unescape(content);
				Log.i(TAG, content);
				// Only a success posts a message: a Bundle under "Text" with arg1 left at 0. Every
				// failure below is only logged, and receiveHandler hears nothing.
				Message message = new Message();
				Bundle data = new Bundle();
				data.putString("Text", content);
				message.obj = data;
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
	 * 请求监听器.
	 */
	public interface RequestListener {
		/**
		 * Receives the non-blank body text from the worker thread's POST.
		 */
		public void onSuccess(String jsonString);

		/**
		 * Receives either the mapped error text or the exception message, which may be null.
		 */
		public void onFailed(String arg0);
	}

	/**
	 * 设置请求监听器
	 * 
	 * @param requestListener
	 *            RequestListener
	 */
	public void setRequestListener(RequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * 获取请求监听器.
	 * 
	 * @return the requestListener
	 */
	public RequestListener getRequestListener() {
		return requestListener;
	}

	/**
	 * @return the sessionid
	 */
	public String getSessionid() {
		return this.sessionid;
	}

	/**
	 * @param sessionid
	 *            the sessionid to set
	 */
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * Handler() binds to the Looper of the thread that built this instance, so listener callbacks
	 * run there. arg1 of 1 reads "Text" and calls onSuccess; any other value reads "error" and
	 * calls onFailed. The listener is read when the message is handled, so one set after the
	 * request started still receives it.
	 */
	private Handler loadDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if ((msg.obj != null) && (requestListener != null)) {
				Bundle data = (Bundle) msg.obj;
				if (msg.arg1 == 1) {
					String text = data.getString("Text");
					requestListener.onSuccess(text);
				}
				else {
					String error = data.getString("error");
					requestListener.onFailed(error);
				}
			}
		}
	};

	private class RequestThread extends Thread {
		private String requestUrl;
		private MbParameter[] parameters;
		private HttpRequest request = new HttpRequest();
		/**
		 * volatile because stopThread sets it on the caller's thread while run reads it on this
		 * thread.
		 */
		private volatile boolean close = false;

		public RequestThread(String requestUrl, MbParameter[] parameters) {
			this.requestUrl = requestUrl;
			this.parameters = parameters;
			// The session id is copied once here. A later setSessionid affects only threads
			// created after it.
			this.request.setSessionid(getSessionid());
		}
		public void stopThread() {
			try {
				// Set before disconnect, so the exception that disconnect causes in run is not
				// reported to the listener.
				this.close = true;

				if (this.request != null) {
					this.request.disconnect();
				}
			}
			catch (Exception e) {
				Log.w("RequestThread", "RequestThread close http request excetion", e);
			}
		}

		public boolean isClose() {
			return this.close;
		}
		@Override
		public void run() {
			try {
				Looper.prepare();
				String content = this.sendPost(this.requestUrl);
				Log.i(TAG, String.valueOf(content));
				// A blank or null content posts nothing, so the listener gets no call at all for
				// that request.
				if (!this.isClose()) {
					Message message = new Message();
					Bundle data = new Bundle();
					if (!StringUtil.isBlank(content)) {
						data.putString("Text", content);
						message.obj = data;
						message.arg1 = 1;
						loadDataHandler.sendMessage(message);
					}
				}
			}
			catch (Exception e) {
				Log.w("RequestThread", "Run service thread exception", e);
				String error = e.getMessage();
				// Each of these three types gets its own fixed text. SocketTimeoutException is not
				// a SocketException, so it reaches its own branch. Any other exception keeps its
				// getMessage().
				if (e instanceof UnknownHostException) {
					error = "无法连接服务器：请检查手机是否可以访问网络，或问服务器地址设置是否正确？";
				}
				else if (e instanceof SocketException) {
					error = "网络连接超时，或网络连接过程中意外中断。";
				}
				else if (e instanceof SocketTimeoutException) {
					error = "网络连接超时。";
				}
				// A stopped thread posts no error either.
				if (!this.isClose()) {
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString("error", error);
					message.obj = data;
					message.arg1 = 0;
					loadDataHandler.sendMessage(message);
				}
			}
		}

		/**
		 * A null or empty array returns null, so HttpRequest sends no body. Null entries are
		 * skipped, and a repeated name keeps its last value. HashMap order decides the order of
		 * the body.
		 */
		private Map<String, String> parameterToMap() {
			if ((this.parameters != null) && (this.parameters.length > 0)) {
				Map<String, String> params = new HashMap<String, String>();
				for (int i = 0; i < this.parameters.length; i++) {
					MbParameter parameter = this.parameters[i];
					if (parameter != null) {
						params.put(parameter.getName(), parameter.getValue());
					}
				}
				return params;
			}
			else {
				return null;
			}
		}

		private String sendPost(String requestUrl) throws Exception {
			Map<String, String> params = this.parameterToMap();
			String url = this.requestUrl + (params != null ? params.toString() : "");
			Log.i(TAG, "请求链接:" + url);
			Response response = this.request.sendPost(this.requestUrl, params);
			if (response == null) {
				return null;
			}
			else {
				// The text is whatever Response.toString() gives. A blank result is turned into
				// null.
				String content = response.toString();
				if (StringUtil.isBlank(content)) {
					return null;
				}
				else {
					return content;
				}
			}
		}
	}
}
