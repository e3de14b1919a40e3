/*
 * Keeps one shared Tencent location listener that asks for GCJ-02 fixes every 1000 ms from the
 * moment it is first built, and remembers the last successful fix. getInstance creates it on the
 * first call, which also starts the updates. getCurrentLocation reads the last good fix, and
 * stopLocation and startLocation detach and reattach the listener.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationUtil implements TencentLocationListener {

	/**
	 * 当前实例
	 */
	private static LocationUtil instance;

	/**
	 * 腾讯定位管理器
	 */
	private TencentLocationManager mLocationManager;

	/**
	 * 当前位置
	 */
	private TencentLocation mLocation;

	private LocationUtil() {
	}

	private LocationUtil(Context context) {
		mLocationManager = TencentLocationManager.getInstance(context);
		mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		startLocation();
	}

	/**
	 * The instance is created lazily; only the first caller's context reaches the location
	 * manager, and later contexts are ignored.
	 */
	public static LocationUtil getInstance(Context context) {
		if (instance == null) {
			instance = new LocationUtil(context);
		}
		return instance;
	}

	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
		// A fix reported with an error code is dropped, so mLocation keeps the last good fix.
		if (i == TencentLocation.ERROR_OK) {
			mLocation = tencentLocation;
		}
	}

	@Override
	public void onStatusUpdate(String s, int i, String s1) {
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		// Asks for an update every 1000 ms.
		request.setInterval(1000);
		mLocationManager.requestLocationUpdates(request, this);
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		mLocationManager.removeUpdates(this);
	}

	/**
	 * 返回当前位置
	 */
	public TencentLocation getCurrentLocation() {
		// Stays null until the first fix that comes with ERROR_OK.
		if (mLocation == null) {
			return null;
		}
		return mLocation;
	}

}
