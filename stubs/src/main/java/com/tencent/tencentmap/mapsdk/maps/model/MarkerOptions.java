/* Stand-in for the Tencent map SDK's MarkerOptions: collects what a marker is made of (position, icon, texts, flags, anchor). */
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {

	LatLng position;
	BitmapDescriptor icon;
	String title;
	String snippet;
	boolean draggable;
	boolean infoWindowEnable = true;
	boolean visible = true;
	float anchorU = 0.5f;
	float anchorV = 1.0f;

	public MarkerOptions() {
	}

	/** A copy, so a marker keeps its own options when the caller reuses these. */
	MarkerOptions copy() {
		MarkerOptions o = new MarkerOptions();
		o.position = position;
		o.icon = icon;
		o.title = title;
		o.snippet = snippet;
		o.draggable = draggable;
		o.infoWindowEnable = infoWindowEnable;
		o.visible = visible;
		o.anchorU = anchorU;
		o.anchorV = anchorV;
		return o;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions infoWindowEnable(boolean enable) {
		this.infoWindowEnable = enable;
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		this.visible = visible;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		this.anchorU = u;
		this.anchorV = v;
		return this;
	}
}
