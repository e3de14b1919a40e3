/*
 * Pairs a GPS fix with a status code that the engine receives along with it.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class GpsRequest {

	public GpsPoint point;
	public int status;
	
}
