/* Stand-in for the Tencent map SDK's Marker: holds its own copy of the options and its state; the map that made it shows its info window. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

	final MarkerOptions options;
	float rotateAngle;
	boolean naviState;
	boolean infoWindowShown;
	boolean removed;

	/** Made by the map only (it supplies the hooks below). */
	protected Marker(MarkerOptions options) {
		this.options = options.copy();
	}

	/** The map puts the info window on screen; false if it has none to show. */
	protected boolean onShowInfoWindow() {
		return false;
	}

	protected void onHideInfoWindow() {
	}

	protected void onRemove() {
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void setPosition(LatLng position) {
		options.position = position;
	}

	public void setRotateAngle(float angle) {
		rotateAngle = angle;
	}

	public void setNaviState(boolean naviState) {
		this.naviState = naviState;
	}

	public boolean isNaviState() {
		return naviState;
	}

	public void setInfoWindowEnable(boolean enable) {
		options.infoWindowEnable = enable;
		if (!enable) {
			hideInfoWindow();
		}
	}

	public void showInfoWindow() {
		if (removed || !options.infoWindowEnable || !options.visible) {
			return;
		}
		infoWindowShown = onShowInfoWindow();
	}

	public void hideInfoWindow() {
		if (infoWindowShown) {
			infoWindowShown = false;
			onHideInfoWindow();
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		if (!removed) {
			hideInfoWindow();
			removed = true;
			onRemove();
		}
	}
}
