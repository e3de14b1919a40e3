/* Stand-in for the AMap SDK's MapController: records the centre and zoom level of its MapView; no animation. */
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class MapController {

	private final MapView mapView;
	GeoPoint center;
	int zoom = 10;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.requestLayout();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setZoom(int level) {
		zoom = level;
		mapView.requestLayout();
	}
}
