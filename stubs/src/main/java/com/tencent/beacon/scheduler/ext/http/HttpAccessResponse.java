/* Stand-in for the Beacon SDK's HttpAccessResponse interface, with the members JceRequestSender calls. */
package com.tencent.beacon.scheduler.ext.http;

public interface HttpAccessResponse {

	int getRetCode();

	Exception getException();

	byte[] getResponseData();

	HttpAccessRequest getRequest();
}
