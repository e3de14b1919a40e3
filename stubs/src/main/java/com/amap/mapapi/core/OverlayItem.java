/* Stand-in for the AMap SDK's OverlayItem: a point with a title and a snippet, held for an ItemizedOverlay. */
package com.amap.mapapi.core;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
