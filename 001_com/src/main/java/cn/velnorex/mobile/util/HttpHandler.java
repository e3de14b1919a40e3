package cn.velnorex.mobile.util;

import java.util.Map;

/**
 * 网络访问的Handler封装，简化应用层使用
 * 
 */
public final class HttpHandler {
	/**
	 * Each handler owns one HttpRequest, so the session id, the listener and the stop flag persist
	 * across every call made through this handler.
	 */
	private HttpRequest request = new HttpRequest();

	/**
	 * 获取会话ID
	 * 
	 * @return String
	 */
	public String getSessionid() {
		return this.request.getSessionid();
	}

	/**
	 * 设置会话ID
	 * 
	 * @param sessionid
	 */
	public void setSessionid(String sessionid) {
		this.request.setSessionid(sessionid);
	}

	/**
	 * 发送Get请求
	 * 
	 * @param url
	 *            String
	 * @param parameters
	 *            Map 参数
	 * @return Response
	 * @throws Exception
	 */
	public Response sendGet(String url, Map<String, String> parameters) throws Exception {
		// Null properties means no extra request headers are added.
		return this.sendGet(url, parameters, null);
	}

	/**
	 * 发送Post请求
	 * 
	 * @param url
	 *            String
	 * @return Response
	 * @throws Exception
	 */
	public Response sendPost(String url) throws Exception {
		// Null parameters means no request body is written.
		return this.sendPost(url, null);
	}

	/**
	 * 发送Post请求
	 * 
	 * @param url
	 *            String
	 * @param parameters
	 *            Map 参数
	 * @return Response
	 * @throws Exception
	 */
	public Response sendPost(String url, Map<String, String> parameters) throws Exception {
		return this.sendPost(url, parameters, null);
	}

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
	public Response sendGet(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception {
		return this.request.sendGet(url, parameters, propertys);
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
	public Response sendPost(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception {
		return this.request.sendPost(url, parameters, propertys);
	}

	/**
	 * 中止数据请求操作
	 */
	public void disconnect() {
		// This sets the shared request's stop flag, and the shown code never clears it.
		this.request.disconnect();
	}

	/**
	 * 设置HTTP请求过程中监听器
	 * 
	 * @param requestListener
	 *            RequestListener
	 */
	public void setRequestListener(Request.RequestListener requestListener) {
		// The listener is stored on the shared request and receives the events of every later
		// call.
		this.request.setRequestListener(requestListener);
	}
}
