/* Small working replacement for the xUtils library's HttpException: a failed request (I/O error or HTTP status). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
