/* Stand-in for the Tencent map SDK's LatLng: a latitude/longitude pair in degrees. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
