/*
 * Plain mutable holder for one GPS fix, which NavigationManager.setGpsPoint copies into a GPS
 * request.
 */
package com.tencent.tencentmap.navisdk.navigation;

public class GpsLocation {
	
	public double latitude = 0;

	public double longitude = 0;
	
	/** 精度     */
	public int accuracy = 0;

	/** 方向 */
	public float direction = 0;

	/** 速度  */
	public float velocity = 0;
	/** GPS时间     */
	public int time = 0;

	public GpsLocation() {
	}
}
