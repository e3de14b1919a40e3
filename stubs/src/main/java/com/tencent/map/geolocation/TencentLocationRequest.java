/* Stand-in for the Tencent location SDK's TencentLocationRequest: how often fixes are wanted. */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

	/** Milliseconds between fixes; 0 or less: one fix only. */
	long interval = 10000;
	/** How much the fix should tell beyond the position; the stand-in gives the position only. */
	int requestLevel;

	private TencentLocationRequest() {
	}

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public TencentLocationRequest setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
		return this;
	}
}
