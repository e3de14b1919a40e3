/* Stand-in for the AMap SDK's AMapException: the checked exception its route calls declare. */
package com.amap.mapapi.core;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public AMapException(String message) {
		super(message);
	}
}
