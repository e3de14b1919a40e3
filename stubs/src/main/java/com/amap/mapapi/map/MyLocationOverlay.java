/* Stand-in for the AMap SDK's MyLocationOverlay: the device position comes from the system properties
 * stub.location.lat / stub.location.lng (default 23.1291 / 113.2644) once enableMyLocation() is called,
 * until disableMyLocation(); runOnFirstFix runs its Runnable on a new thread. Draws nothing. */
package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.core.GeoPoint;

public class MyLocationOverlay extends Overlay {

	private final Context context;
	private final MapView mapView;
	private GeoPoint myLocation;
	boolean compassEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		double lat = Double.parseDouble(System.getProperty("stub.location.lat", "23.1291"));
		double lng = Double.parseDouble(System.getProperty("stub.location.lng", "113.2644"));
		myLocation = new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
		return true;
	}

	public void disableMyLocation() {
		myLocation = null;
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	public boolean runOnFirstFix(Runnable runnable) {
		new Thread(runnable).start();
		return true;
	}
}
