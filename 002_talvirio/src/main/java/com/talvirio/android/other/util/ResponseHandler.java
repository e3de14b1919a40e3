/*
 * Abstract callback for data coming back from a request: subclasses must handle string replies and
 * errors, while the raw-byte, timeout, slice and stop hooks default to doing nothing.
 */
package com.talvirio.android.other.util;

import java.util.EventListener;

 /**  通用数据返回适配器
  */
 public abstract class ResponseHandler implements EventListener
 {
 	/**
 	 * Stop() sets this and onStop() clears it. Nothing in this class reads it, so code that runs
 	 * the request must poll it to honour a stop.
 	 */
 	public boolean callStop=false;
 	
 	/**
 	 * http协议返回
 	 * @param value
 	 */
	public abstract void onReceive(Object sender,String value );
	
	/**
	 * 直接返回
	 * @param pack
	 */
	public void onReceive( Object sender,byte[] pack) {};
	
	public void onTimeout(Object source) { }
    
	/**
	 * 返回包大小
	 */
	public void onArriveSlice(Object sender,int length,int max, int min) {};

	public void onArriveSlice(Object sender, int length, int max, int min,byte[] pack,int acceptCount){}
	
	public void Stop()
	{
		callStop=true;
	}
	
	public void onStop(Object sender)
	{
		callStop=false;
	};
	
	public abstract void onError(Object sender,Exception e);
}
