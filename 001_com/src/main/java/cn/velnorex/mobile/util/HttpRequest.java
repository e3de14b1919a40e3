/*
 * Sends one GET or POST over HttpURLConnection and turns the reply into an HttpResponse. send
 * appends GET parameters to the URL or writes POST parameters as the body, then adds headers and
 * the JSESSIONID cookie before it connects. parseResponse reads a 200 body in 2 KB chunks and
 * reports progress to the listener. The fields urlConnection, inputStream and stop hold the
 * request in flight, so that disconnect, called from another thread, can close the connection and
 * end the read loop. The listener gets startRequest first, requested on success, and cancelRequest
 * on every exit from send.
 */
package cn.velnorex.mobile.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Http 请求处理类
 * 
 */
public class HttpRequest extends Request {
	/**
	 * send compares these with equalsIgnoreCase, so a lower-case method name picks the same
	 * branches.
	 */
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String FORM_URL_ENCODED_CONTENT_TYPE = "application/x-www-form-urlencoded";
	/**
	 * Set while a request runs so that disconnect can close them. disconnect sets them back to
	 * null afterwards.
	 */
	private InputStream inputStream = null;
	private HttpURLConnection urlConnection = null;
	private String sessionid = null;
	/**
	 * Read by the loop in parseResponse and set by disconnect. Nothing in this class sets it back
	 * to false.
	 */
	private boolean stop = false;

	/**
	 * 发送Get请求
	 * 
	 * @param url
	 *            String
	 * @param parameters
	 *            Map 参数
	 * @param propertys
	 *            Map 属性
	 * @return Response
	 * @throws Exception
	 */
	@Override
	public Response sendGet(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception {
		// Both public senders only choose the method and hand all the work to send.
		return this.send(url, METHOD_GET, parameters, propertys);
	}

	/**
	 * 发送Post请求
	 * 
	 * @param url
	 *            String
	 * @param parameters
	 *            Map 参数
	 * @param propertys
	 *            Map 属性
	 * @return Response
	 * @throws Exception
	 */
	@Override
	public Response sendPost(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception {
		return this.send(url, METHOD_POST, parameters, propertys);
	}

	/**
	 * 发送请求给服务器，可以调整Http发送时的方法
	 * 
	 * @param urlString
	 *            String URL链接地址
	 * @param method
	 *            String 发送方法；HttpRequest.METHOD_GET/HttpRequest.METHOD_POST
	 * @param parameters
	 *            Map 参数
	 * @param propertys
	 *            Map 属性
	 * @return Response
	 * @throws Exception
	 */
	private HttpResponse send(String urlString, String method, Map<String, String> parameters, Map<String, String> propertys) throws Exception {
		// This is returned only when no exception occurs, and parseResponse never returns null, so
		// a normal return always carries a response.
		HttpResponse result = null;
		if (this.requestListener != null) {
			this.requestListener.startRequest();
		}
		try {
			// GET parameters are joined without URL-encoding, in map iteration order, e.g. {a=1,
			// b=2} becomes "a=1&b=2". A '?' joins them to a URL that has none, an '&' to one that
			// already has a query.
			if (method.equalsIgnoreCase(METHOD_GET) && parameters != null) {
				StringBuffer param = new StringBuffer();
				for (Entry<String, String> entry : parameters.entrySet()) {
					if (param.length() > 0) {
						param.append("&").append(entry.getKey()).append("=").append(entry.getValue());
					}
					else {
						param.append(entry.getKey()).append("=").append(entry.getValue());
					}
				}

				if (urlString.indexOf('?') >= 0) {
					urlString += "&" + param.toString();
				}
				else {
					urlString += "?" + param.toString();
				}
			}
			// The URL is built only after any GET query has been added. A malformed string throws
			// here, and cancelRequest still runs.
			URL url = new URL(urlString);
			Log.d("============", urlString);
			this.urlConnection = (HttpURLConnection) url.openConnection();
			this.urlConnection.setRequestMethod(method);
			// Only POST opens a request body. GET sends its parameters in the URL.
			this.urlConnection.setDoOutput(method.equalsIgnoreCase(METHOD_POST));
			this.urlConnection.setDoInput(true);
			this.urlConnection.setUseCaches(false);
			// Connect timeout is 15 s and read timeout is 30 s. Both are copied into the response
			// later.
			this.urlConnection.setConnectTimeout(15 * 1000);
			this.urlConnection.setReadTimeout(30 * 1000);
			// Caller properties go in first. addRequestProperty adds a value rather than replacing
			// one, so a caller's Content-Type sits alongside the form type added next.
			if (propertys != null) {
				for (Entry<String, String> entry : propertys.entrySet()) {
					this.urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			this.urlConnection.addRequestProperty("Content-Type", FORM_URL_ENCODED_CONTENT_TYPE);
			this.urlConnection.addRequestProperty("charset", "UTF-8");
			// The cookie is sent only when StringUtil.isBlank rejects the session id.
			if (!StringUtil.isBlank(this.sessionid)) {
				this.urlConnection.addRequestProperty("Cookie", "JSESSIONID=" + sessionid);
			}
			// The form body is joined without URL-encoding and sent as UTF-8 bytes; for example
			// {a=1, b=2} becomes "a=1&b=2". It must be written before connect and before the
			// response code is read.
			if (method.equalsIgnoreCase(METHOD_POST) && parameters != null) {
				StringBuffer param = new StringBuffer();
				for (Entry<String, String> entry : parameters.entrySet()) {
					if (param.length() > 1) {
						param.append("&");
					}
					param.append(entry.getKey()).append("=").append(entry.getValue());
				}
				byte[] mydata = this.getBytesByEncoding(param.toString());
				this.urlConnection.getOutputStream().write(mydata);
				this.urlConnection.getOutputStream().flush();
				this.urlConnection.getOutputStream().close();
			}
			// Runs after the body is written. If opening the output stream has already connected,
			// this call has no further effect.
			this.urlConnection.connect();
			result = this.parseResponse(this.urlConnection);
			if (this.requestListener != null) {
				this.requestListener.requested();
			}
		}
		catch (Exception e) {
			// Rethrown unchanged, so callers see the original exception type. The finally block
			// below still runs first.
			throw e;
		}
		finally {
			// This also runs after a success, so on a normal return the listener sees requested
			// and then cancelRequest.
			if (this.requestListener != null) {
				this.requestListener.cancelRequest();
			}
		}
		return result;
	}

	/**
	 * 解析Response
	 * 
	 * @param connection
	 *            HttpURLConnection
	 * @return HttpResponse
	 * @throws Exception
	 */
	private HttpResponse parseResponse(HttpURLConnection connection) throws Exception {
		// Stops before any field is read when no connection was opened.
		if (connection == null) {
			throw new Exception("Can't open connection");
		}
		HttpResponse response = new HttpResponse();
		response.setMethod(connection.getRequestMethod());
		URL url = connection.getURL();
		response.setUrl(url.toString());
		response.setPort(url.getPort());
		response.setHost(url.getHost());
		response.setReadTimeout(connection.getReadTimeout());
		// If these three values fail, the failure is only logged and they stay unset. The response
		// is still returned.
		try {
			response.setProtocol(url.getProtocol());
			response.setContentType(connection.getContentType());
			response.setMessage(connection.getResponseMessage());
		}
		catch (Exception e) {
			Log.w("HttpRequest", "Parse response object exception", e);
		}
		response.setConnectTimeout(connection.getConnectTimeout());
		// getResponseCode can throw IOException, which goes back through send to the caller.
		response.setResponseCode(connection.getResponseCode());
		// Only status 200 gets a body. Any other code returns a response with its metadata and no
		// content.
		if (response.getResponseCode() == 200) {
			try {
				this.inputStream = connection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] readBuffer = new byte[2 * 1024];
				int count;
				// This is -1 when the server gives no length, and it is passed on as the total
				// unchanged. For a 5000-byte body read in full chunks, requesting is called with
				// len 2048, 4096 and 5000.
				int length = connection.getContentLength();
				int len = 0;
				// When disconnect sets stop, the loop ends and the bytes read so far become the
				// content.
				while (!this.stop) {
					count = this.inputStream.read(readBuffer, 0, readBuffer.length);
					if (count == -1) {
						break;
					}
					baos.write(readBuffer, 0, count);
					len += count;
					if (this.requestListener != null) {
						this.requestListener.requesting(length, len);
					}
				}
				response.setContent(baos.toByteArray());
				baos.close();
			}
			catch (IOException e) {
				throw e;
			}
			finally {
				// The connection is disconnected and the stream closed whether or not the read
				// finished. Close failures are only logged.
				try {
					if (connection != null) {
						connection.disconnect();
					}
					if (this.inputStream != null) {
						this.inputStream.close();
					}
				}
				catch (Exception e) {
					Log.w("HttpRequest", "HttpURLConnection disconnect or InputStream close exception", e);
				}
			}
		}
		response.getResponseCode();
		return response;
	}

	/**
	 * 尝试将 str 字符串以 UTF-8 字符编码方式获取对应的字符数组，如果不支持该字符编码方式，则使用默认的字符编码方式。
	 * 
	 * @param str
	 *            String
	 * @return byte[]
	 */
	private byte[] getBytesByEncoding(String str) {
		byte[] mydata;
		try {
			// UTF-8 is used for the POST body. The platform default encoding is used only if UTF-8
			// is rejected.
			mydata = str.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			Log.w("HttpRequest", "String encoding by byte array error: UTF-8", e);
			mydata = str.getBytes();
		}
		return mydata;
	}

	/**
	 * 断开连接，终止数据操作请求
	 */
	@Override
	public void disconnect() {
		// Set before anything is closed, so the read loop exits even if a close below throws.
		this.stop = true;
		if (this.urlConnection != null) {
			try {
				this.urlConnection.disconnect();
			}
			catch (Exception e) {
				Log.w("HttpRequest", "HttpURLConnection close exception", e);
			}
			// Clearing the field lets a second disconnect skip the close.
			this.urlConnection = null;
		}
		if (this.inputStream != null) {
			try {
				this.inputStream.close();
			}
			catch (IOException e) {
				Log.w("HttpRequest", "InputStream close exception", e);
			}
			this.inputStream = null;
		}
		// Fires even when no request is running.
		if (this.requestListener != null) {
			this.requestListener.cancelRequest();
		}
	}

	/**
	 * 获取会话ID
	 * 
	 * @return String
	 */
	public String getSessionid() {
		// Sent as the JSESSIONID cookie value on each later request.
		return sessionid;
	}

	/**
	 * 设置会话ID
	 * 
	 * @param sessionid
	 */
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
}
