/*
 * Callback that receives the decoded RouteHolder after each GPS fix is processed.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public interface NaviInfoListener {
	
	public void onNavInfo(RouteHolder routeHolder);
	
}
