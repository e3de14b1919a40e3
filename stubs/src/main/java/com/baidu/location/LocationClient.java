/* Stand-in for the Baidu location SDK's LocationClient: no positioning; while started, requestLocation() delivers
 * one fix read from the system properties stub.location.lat / stub.location.lng (default 23.1291 / 113.2644)
 * to the registered listeners' onReceiveLocation on the main Looper. */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * This only sets a flag; unlike the Baidu SDK's client, it binds no location service, so fixes
	 * arrive only when requestLocation() is called.
	 */
	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		double lat = Double.parseDouble(System.getProperty("stub.location.lat", "23.1291"));
		double lng = Double.parseDouble(System.getProperty("stub.location.lng", "113.2644"));
		final BDLocation location = new BDLocation(lat, lng);
		main.post(new Runnable() {
			public void run() {
				List<BDLocationListener> now;
				synchronized (listeners) {
					now = new ArrayList<BDLocationListener>(listeners);
				}
				for (BDLocationListener l : now) {
					l.onReceiveLocation(location);
				}
			}
		});
	}
}
