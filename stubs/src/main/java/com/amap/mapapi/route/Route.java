/* Stand-in for the AMap SDK's Route: calculateRoute answers one straight route from the start to the target point. */
package com.amap.mapapi.route;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;

public class Route {

	final GeoPoint startPos;
	final GeoPoint targetPos;
	final int mode;

	Route(GeoPoint startPos, GeoPoint targetPos, int mode) {
		this.startPos = startPos;
		this.targetPos = targetPos;
		this.mode = mode;
	}

	/**
	 * Unlike the AMap SDK, which plans routes through its online service, this stub keeps mode
	 * only as a field and never computes a path.
	 */
	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws AMapException {
		if (fromAndTo.from == null || fromAndTo.to == null) {
			throw new AMapException("route needs a start and a target point");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo.from, fromAndTo.to, mode));
		return routes;
	}

	public static class FromAndTo {

		final GeoPoint from;
		final GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to) {
			this.from = from;
			this.to = to;
		}
	}
}
