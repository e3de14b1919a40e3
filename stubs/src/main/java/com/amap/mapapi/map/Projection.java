/* Stand-in for the AMap SDK's Projection: maps a GeoPoint to view pixels linearly around the map centre (256 px per 360 degrees at zoom 0, doubling per level). */
package com.amap.mapapi.map;

import android.graphics.Point;

import com.amap.mapapi.core.GeoPoint;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		MapController c = mapView.getController();
		double pixelsPerE6 = 256.0 * Math.pow(2, c.zoom) / 360e6;
		int centerLat = c.center == null ? 0 : c.center.getLatitudeE6();
		int centerLng = c.center == null ? 0 : c.center.getLongitudeE6();
		out.x = mapView.getWidth() / 2 + (int) Math.round((in.getLongitudeE6() - centerLng) * pixelsPerE6);
		out.y = mapView.getHeight() / 2 - (int) Math.round((in.getLatitudeE6() - centerLat) * pixelsPerE6);
		return out;
	}
}
