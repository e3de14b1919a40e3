/*
 * Parse output: resultType 2 or 6 comes with routes, and 7 comes with roadBounds.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import java.util.ArrayList;

/**
 * 汽车路线
 * 
 * 
 */
public class CarRouteResult {

	public int resultType;
	public TaxiInfo taxiInfo;
	public ArrayList<Route2> routes;
	public ArrayList<ArrayList<GeoPoint2>> roadBounds;
	
}
