/* Stand-in for the Tencent map SDK's LatLngBounds: the smallest box around the points given to its Builder. */
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLngBounds {

	/** Both null when the builder was given no point. */
	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static class Builder {
		private double south = Double.NaN, west = Double.NaN, north = Double.NaN, east = Double.NaN;

		public Builder() {
		}

		public Builder include(LatLng point) {
			if (Double.isNaN(south)) {
				south = north = point.latitude;
				west = east = point.longitude;
			} else {
				south = Math.min(south, point.latitude);
				north = Math.max(north, point.latitude);
				west = Math.min(west, point.longitude);
				east = Math.max(east, point.longitude);
			}
			return this;
		}

		public LatLngBounds build() {
			if (Double.isNaN(south)) {
				return new LatLngBounds(null, null);
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
