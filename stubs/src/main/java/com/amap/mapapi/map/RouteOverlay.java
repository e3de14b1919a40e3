/* Stand-in for the AMap SDK's RouteOverlay: holds a Route and puts itself into a MapView's overlays; draws nothing. */
package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.route.Route;

public class RouteOverlay extends Overlay {

	private final Context context;
	final Route route;

	public RouteOverlay(Context context, Route route) {
		this.context = context;
		this.route = route;
	}

	public void addToMap(MapView mapView) {
		mapView.getOverlays().add(this);
	}
}
