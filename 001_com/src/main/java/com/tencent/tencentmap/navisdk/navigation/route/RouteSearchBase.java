package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * Base class for route search parameters
 * 
 * 
 */
public abstract class RouteSearchBase implements RouteSearchParam{

	/**
	 * CarRouteParser uses these points when the server omits a start or destination, or returns a
	 * blank query.
	 */
	public RoutePoint startPoi;
	public RoutePoint destPoi;
	public String query;
	public int routeMode;
	
}
