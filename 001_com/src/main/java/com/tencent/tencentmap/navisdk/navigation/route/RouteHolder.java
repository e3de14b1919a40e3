/*
 * Groups a GPS point, guide session and route summary, each created when the holder is.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 路线信息
 * 
 * 
 */
public class RouteHolder {
	
    public GpsPoint routeState  =  new GpsPoint();
    public GuideSession guideSession = new  GuideSession();
    public RouteSummary naviStatus = new RouteSummary();
    
    
}
