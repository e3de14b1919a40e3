/* Small working replacement for the Tencent map SDK's NetUtil: a real HTTP POST of a byte body via HttpURLConnection (so the JVM proxy settings apply). */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {

	public static class NetResponse2 {
		public byte[] bytResponse;
	}

	/** Nothing to set up: every request opens its own connection. */
	public static void initNet(Context context) {
	}

	/** Throws IOException on a network error or an HTTP error status. */
	public static NetResponse2 doPost2(String url, String userAgent, byte[] body) throws IOException {
		URL target = new URL(url);
		// A bare host is asked for "/" (as a device's HTTP stack does; through a proxy the JDK would send no path at all).
		if (target.getFile().length() == 0) {
			target = new URL(url + "/");
		}
		HttpURLConnection conn = (HttpURLConnection) target.openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", userAgent);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = conn.getOutputStream();
			if (body != null) {
				out.write(body);
			}
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			NetResponse2 response = new NetResponse2();
			response.bytResponse = buf.toByteArray();
			return response;
		} finally {
			conn.disconnect();
		}
	}
}
