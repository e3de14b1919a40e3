/*
 * Wraps one Route2 from route search and exposes its data as public types: points as LatLng, road
 * names as a list, plus a description and a time value. NavigationManager creates these wrappers
 * in searchDriveRoute and unwraps them in setRoute through the package-private constructor and
 * getRoute.
 */
package com.tencent.tencentmap.navisdk.navigation;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.navisdk.navigation.route.GeoPoint2;
import com.tencent.tencentmap.navisdk.navigation.route.NavResources;
import com.tencent.tencentmap.navisdk.navigation.route.Route2;

import java.util.ArrayList;
import java.util.List;

public class NaviRoute {

	private Route2 route = null;
	NaviRoute(Route2 route) {
		this.route = route;
	}
	Route2 getRoute(){
		return route;
	}
	/**
	 * Returns null, not an empty list, when there is no route, no point list or zero points. Null
	 * points and failed conversions are skipped, so the result can be shorter than route.points.
	 */
	public List<LatLng> getRoutePoints(){
		if (route == null ||route.points == null) {
			return null;
		}
		int isize = route.points.size();
		if (isize == 0) {
			return null;
		}
		ArrayList<LatLng> listPoints = new ArrayList<LatLng>(isize);
		for (int i = 0; i < isize; i++){
			GeoPoint2 geoPt = route.points.get(i);
			if (geoPt == null){
				continue;
			}
			com.tencent.tencentmap.mapsdk.maps.model.LatLng latlng = 
				NavResources.toLatLng(geoPt);
			if (latlng == null){
				continue;
			}
			listPoints.add(latlng);
		}
		return listPoints;
	}
	
	public List<String> getRoadNames(){
		if (route == null ||route.names == null) {
			return null;
		}
		int ilength = route.names.length;
		if (ilength == 0) {
			return null;
		}
		ArrayList<String> listNames = new ArrayList<String>(ilength);
		for (int i = 0; i < ilength; i++){
			listNames.add(route.names[i]);
		}
		return listNames;
	}
	
	public String getDistanceInfo(){
		if (route == null) return null;
		return route.description;
	}
	
	public int getTime(){
		// Returns 0 when no route is held.
		if (route == null) return 0;
		return route.color;
	}
}
