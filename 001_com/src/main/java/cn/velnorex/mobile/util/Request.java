package cn.velnorex.mobile.util;

import java.util.Map;

/**
 * All short overloads forward to the two abstract three-argument methods and pass null for missing
 * maps, so implementations must accept null parameters and properties.
 */
public abstract class Request {
	/**
	 * Null means no progress events are fired.
	 */
	protected RequestListener requestListener;

	/**
	 * 发送Get请求
	 * 
	 * @param url
	 *            String
	 * @return Response
	 * @throws Exception
	 */
	public Response sendGet(String url) throws Exception {
		return this.sendGet(url, null);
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
	 * 获取网络数据请求事件监听
	 * 
	 * @return RequestListener
	 */
	public RequestListener getRequestListener() {
		return requestListener;
	}

	/**
	 * 设置网络数据请求事件监听
	 * 
	 * @param requestListener
	 *            RequestListener
	 */
	public void setRequestListener(RequestListener requestListener) {
		this.requestListener = requestListener;
	}

	/**
	 * 终止网络数据请求
	 */
	public abstract void disconnect();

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
	public abstract Response sendGet(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception;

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
	public abstract Response sendPost(String url, Map<String, String> parameters, Map<String, String> propertys) throws Exception;

	/**
	 * 网络访问处理监听器
	 */
	public interface RequestListener {
		public void startRequest();

		/**
		 * total is the expected length (HttpRequest passes -1 when it is unknown), and len is the
		 * number of bytes received so far.
		 */
		public void requesting(long total, long len);

		public void requested();

		/**
		 * HttpRequest also calls this after a successful request, not only after an aborted one.
		 */
		public void cancelRequest();
	}
}
