/*
 * Declares the Java side of the native navigation library, which static initialization loads
 * before any native method can bind. Separate handles serve the drive engine and the walk engine.
 * Eight of the ten native entry points are synchronized on the instance, so calls through one
 * object do not overlap.
 */
package com.tencent.map.ama.navigation.data;

import android.os.Handler;
import android.os.Message;

public class NavigationJNI {

	private Handler.Callback callbackHandler;

	static {
		System.loadLibrary("txnavengine");
	}

	/**
	 * 设置Callback
	 */
	public void setCallback(Handler.Callback cbk) {
		callbackHandler = cbk;
	}

	/**
	 * Builds an Android Message with no target Handler and arg2 set to 0, then hands it to the
	 * callback set by setCallback. Returns 0 only when a callback is set and its handleMessage
	 * returns false. With no callback, or when the callback handles the message, the result is 1.
	 */
	public int callback(int what, int arg1, String obj) {
		return callbackHandler != null && !callbackHandler.handleMessage(Message.obtain(null, what, arg1, 0, obj)) ? 0
				: 1;
	}

	public synchronized native long nativeInitEngine();

	public synchronized native void nativeDestroyEngine(long engineHandle);

	public synchronized native int nativeSetNavData(long engineHandle, int[] x, int[] y, int length,
			byte[][] eventPoints, int eventPointsSize, byte[][] accessoryPoints, int accessorySize);

	public synchronized native void nativeSetGPSPoint(long engineHandle, byte[] gpsPoint, byte[] matchedGPSPoint,
			byte[] nextEventPoint, byte[] nextAccessoryPoint, int silenceFlag);

	public native void nativeSetGPSTolerantRadius(long txnavengine_handle, int radius);

	public synchronized native void nativeSetFencePoints(long engineHandle, int[] x, int[] y, int length);
	
	public synchronized native long nativeInitWalkEngine();

	public synchronized native void nativeDestroyWalkEngine(long engineHandle);

	public synchronized native int nativeSetWalkData(long engineHandle, int[] x, int[] y, int length);

	public synchronized native boolean nativeSetWalkGPSPoint(long engineHandle, byte[] mapGPSPoint,
			byte[] tencentGPSPoint);

	public synchronized native void nativeSetWalkFencePoints(long engineHandle, int[] x, int[] y, int length);

	public native void nativeSetWalkUsingHeading(long walkEngineHandle, boolean usingHeading);
}
