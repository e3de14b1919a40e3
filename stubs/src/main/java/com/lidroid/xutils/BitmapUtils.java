/* Small working replacement for the xUtils library's BitmapUtils: loads an image URL on a background thread (HttpURLConnection + BitmapFactory) and sets it on the main Looper; on failure shows the configured failure image, if any. */
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class BitmapUtils {

	// latest URL asked for each view (touched on the main thread only), so a recycled list view keeps its newest image
	private static final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	private int loadFailedImage;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadFailedImage(int resId) {
		this.loadFailedImage = resId;
	}

	public void display(final ImageView view, final String url) {
		pending.put(view, url);
		final int failedImage = loadFailedImage;
		final Handler main = new Handler(Looper.getMainLooper());
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					try {
						if (conn.getResponseCode() < 300) {
							InputStream in = conn.getInputStream();
							bitmap = BitmapFactory.decodeStream(in);
							in.close();
						}
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					// leave bitmap null: failure
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (url != pending.get(view)) {
							return;
						}
						pending.remove(view);
						if (result != null) {
							view.setImageBitmap(result);
						} else if (failedImage != 0) {
							view.setImageResource(failedImage);
						}
					}
				});
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
