/* Stand-in for the Tencent location SDK's TencentLocation: one position fix. */
package com.tencent.map.geolocation;

public interface TencentLocation {

	int ERROR_OK = 0;

	double getLatitude();

	double getLongitude();

	float getAccuracy();

	float getBearing();

	float getSpeed();

	long getTime();
}
