/* Stand-in for the Beacon SDK's HttpAccessRequest interface, with the members JceRequestSender calls. */
package com.tencent.beacon.scheduler.ext.http;

public interface HttpAccessRequest {

	String getDomain();

	int[] getPorts();

	String getResource();

	void addHttpHeader(String key, String value);

	void setMaxResponseDataSize(int size);
}
