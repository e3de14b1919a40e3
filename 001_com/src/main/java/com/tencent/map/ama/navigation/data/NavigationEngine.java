/*
 * Wraps one native navigation engine behind a handle: initEngine must run first, since setNavData
 * and setGPSPoint do nothing while the handle is still zero. Every call is synchronized on this
 * object and forwarded to the NavigationJNI instance it owns, which also holds the message
 * callback.
 */
package com.tencent.map.ama.navigation.data;

import android.os.Handler;

public class NavigationEngine {

	private NavigationJNI navigationJni;
	/**
	 * Zero means no native engine exists yet; initEngine sets it once, so repeated calls keep the
	 * first handle.
	 */
	private long engineHandle;

	public NavigationEngine() {
		navigationJni = new NavigationJNI();
	}

	/**
	 * 设置Callback
	 */
	public void setCallback(Handler.Callback callback) {
		navigationJni.setCallback(callback);
	}

	public synchronized void initEngine() {
		if (engineHandle == 0) {

			engineHandle = navigationJni.nativeInitEngine();
		}
	}
	
	public synchronized int setNavData(int[] pointsX, int[] pointsY, int length,
			byte[][] eventPointsByteArrays, int eventPointsLength, byte[][] accessoryPointsByteArrays,
			int accessoryPointsLength){
		// Returns 0 without a native call when the engine is not initialized or any array is null;
		// the length arguments are passed on unchecked.
		if (engineHandle == 0 || pointsX == null || pointsY == null || eventPointsByteArrays == null
				|| accessoryPointsByteArrays == null) {
			return 0;
		}
		return navigationJni.nativeSetNavData(engineHandle, pointsX, pointsY, length, eventPointsByteArrays,
				eventPointsLength, accessoryPointsByteArrays, accessoryPointsLength);
	}
	
	public synchronized void setGPSPoint(byte[] currentGPSPoint, byte[] nextGPSPoint, byte[] eventPoint,
			byte[] accessoryPoint, int silenceFlag) {
		if (engineHandle == 0 || currentGPSPoint == null || nextGPSPoint == null || eventPoint == null || accessoryPoint == null) {
			return;
		}
		navigationJni.nativeSetGPSPoint(engineHandle, currentGPSPoint, nextGPSPoint, eventPoint, accessoryPoint,
				silenceFlag);
	}
}
