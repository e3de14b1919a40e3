/* Stand-in for the AMap SDK's OfflineMapManager: downloadByCityName(name) downloads nothing; it keeps the city
 * asked for and, from a background thread, reports progress 0, 25, 50, 75, 100 to the listener on the main Looper
 * (status 0 while loading, 1 with the last report). */
package com.amap.mapapi.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OfflineMapManager {

	static final int STATUS_LOADING = 0;
	static final int STATUS_DONE = 1;

	private final Context context;
	private final OfflineMapDownloadListener listener;
	String cityName;

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public boolean downloadByCityName(String name) {
		cityName = name;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				for (int p = 0; p <= 100; p += 25) {
					final int progress = p;
					main.post(new Runnable() {
						public void run() {
							listener.onDownload(progress < 100 ? STATUS_LOADING : STATUS_DONE, progress);
						}
					});
				}
			}
		}).start();
		return true;
	}

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode);
	}
}
