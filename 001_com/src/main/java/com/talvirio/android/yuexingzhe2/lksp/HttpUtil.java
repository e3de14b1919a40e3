/*
 * Builds a ksoap2 HTTP transport for a given service URL with a 30000 ms timeout.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import org.ksoap2.transport.HttpTransportSE;

/**
 * WebService传输
 */
public class HttpUtil {
	private static final int TIMEOUT = 30000;

	public static HttpTransportSE getHttpTransportSE(String url) {
		return new HttpTransportSE(url, TIMEOUT);
	}
}
