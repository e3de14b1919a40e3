/* Stand-in for the AMap SDK's LocationManagerProxy: the location provider handle the map screens release in onDestroy; holds nothing but whether it was released. */
package com.amap.mapapi.location;

import android.content.Context;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context context;
	boolean destroyed;

	private LocationManagerProxy(Context context) {
		this.context = context;
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context.getApplicationContext());
		}
		instance.destroyed = false;
		return instance;
	}

	public void destory() {
		destroyed = true;
	}
}
