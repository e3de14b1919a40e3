/* Stand-in for the Tencent location SDK's TencentLocationManager: no device; fixes come from the JVM system properties
 * stub.location.lat / stub.location.lng (default: Guangzhou) and reach each listener on the main Looper at once and then
 * every interval until removeUpdates. */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

	public static final int COORDINATE_TYPE_GCJ02 = 1;

	private static TencentLocationManager instance;

	int coordinateType = COORDINATE_TYPE_GCJ02;
	final Map<TencentLocationListener, Updates> updates = new HashMap<TencentLocationListener, Updates>();

	private TencentLocationManager() {
	}

	public static synchronized TencentLocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new TencentLocationManager();
		}
		return instance;
	}

	public void setCoordinateType(int coordinateType) {
		this.coordinateType = coordinateType;
	}

	/** Returns 0: the listener is registered (a listener given twice keeps only the newer request). */
	public synchronized int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
		removeUpdates(listener);
		Updates u = new Updates(listener, request.interval);
		updates.put(listener, u);
		u.handler.post(u);
		return 0;
	}

	public synchronized void removeUpdates(TencentLocationListener listener) {
		Updates u = updates.remove(listener);
		if (u != null) {
			u.handler.removeCallbacks(u);
		}
	}

	synchronized boolean isRegistered(Updates u) {
		return updates.get(u.listener) == u;
	}

	/** Delivers one fix and, while still registered, posts itself again after the interval. */
	class Updates implements Runnable {
		final Handler handler = new Handler(Looper.getMainLooper());
		final TencentLocationListener listener;
		final long interval;

		Updates(TencentLocationListener listener, long interval) {
			this.listener = listener;
			this.interval = interval;
		}

		@Override
		public void run() {
			if (!isRegistered(this)) {
				return;
			}
			listener.onLocationChanged(new Fix(), TencentLocation.ERROR_OK, "OK");
			if (interval > 0 && isRegistered(this)) {
				handler.postDelayed(this, interval);
			}
		}
	}

	/** A fix at the configured point, as from a still GPS receiver. */
	static class Fix implements TencentLocation {
		final double latitude = Double.parseDouble(System.getProperty("stub.location.lat", "23.1291"));
		final double longitude = Double.parseDouble(System.getProperty("stub.location.lng", "113.2644"));
		final long time = System.currentTimeMillis();

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public float getAccuracy() {
			return 10.0f;
		}

		public float getBearing() {
			return 0.0f;
		}

		public float getSpeed() {
			return 0.0f;
		}

		public long getTime() {
			return time;
		}
	}
}
