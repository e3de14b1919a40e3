/* Small working replacement for the xUtils library's HttpRequest: only the HTTP method names callers pass. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
