/* Stand-in for the Tencent map SDK's Polyline: holds its own copy of the options (the points) and the arrow flag; draws nothing. */
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Polyline {

	final PolylineOptions options;
	boolean arrow;
	boolean removed;

	/** Made by the map only (it supplies the hook below). */
	protected Polyline(PolylineOptions options) {
		this.options = new PolylineOptions().addAll(options.points);
	}

	protected void onRemove() {
	}

	public void setArrow(boolean arrow) {
		this.arrow = arrow;
	}

	public void setPoints(List<LatLng> points) {
		options.points.clear();
		options.addAll(points);
	}

	public void remove() {
		if (!removed) {
			removed = true;
			onRemove();
		}
	}
}
