/* Small working replacement for the xUtils library's ResponseStream: status code and body of a synchronous request (body read in full by HttpUtils.sendSync). */
package com.lidroid.xutils.http;

import java.io.IOException;

public class ResponseStream {

	private final int statusCode;
	private final String body;

	public ResponseStream(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String readString() throws IOException {
		return body;
	}

	public void close() throws IOException {
		// the body is already read in full; nothing stays open
	}
}
