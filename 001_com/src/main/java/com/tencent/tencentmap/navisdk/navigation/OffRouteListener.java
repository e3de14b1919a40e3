/*
 * A callback interface with a single no-argument method, onOffRoute.
 */
package com.tencent.tencentmap.navisdk.navigation;

/**
 * 偏航监听
 */
public interface OffRouteListener {
	public void onOffRoute();
}
