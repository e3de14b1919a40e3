/*
 * Mutable holder for one HTTP exchange: address parts, method, content type, message, timeouts,
 * status code and body. getResponseCode and getContent satisfy Response from the stored fields, so
 * the inherited text conversion works on whatever body was set. Every field starts at null or 0
 * until its setter is called.
 */
package cn.velnorex.mobile.util;

/**
 * HttpRequest解析出的应答：地址、方法、超时、状态和内容。
 */
public class HttpResponse extends Response {
	private String url;
	private String host;
	private int port;
	private String protocol;
	private String method;
	private String contentType;
	private String message;
	private int connectTimeout;
	private int readTimeout;
	/**
	 * Stays 0 until setResponseCode is called.
	 */
	private int responseCode;
	/**
	 * getContent returns this same array reference; leaving it null makes getContentToString and
	 * toString return null.
	 */
	private byte[] content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	@Override
	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	@Override
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
