/*
 * Downloads an image from a URL and decodes it as a Bitmap or a Drawable. Both public methods
 * share open and close, catch every exception, print it and return null. The stream is closed in
 * finally whether decoding succeeds or fails.
 */
package com.talvirio.android.other.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 按地址下载网络图片（在工作线程调用）；下载或解码失败时返回null
 */
public class ImageUtil {

	public static Bitmap GetBitmapByUrl(String url) {
		InputStream in = null;
		try {
			in = open(url);
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public static Drawable GetDrawableByUrl(String url) {
		InputStream in = null;
		try {
			in = open(url);
			return Drawable.createFromStream(in, "image");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Waits at most 10 s to connect and 30 s between reads; HTTP error statuses surface as
	 * exceptions from getInputStream.
	 */
	private static InputStream open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		return conn.getInputStream();
	}

	/**
	 * Close errors are ignored because the method's result is already decided.
	 */
	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
