/* Stand-in for the Beacon SDK's HttpAccessClient interface, with the members JceRequestSender calls; no implementation here. */
package com.tencent.beacon.scheduler.ext.http;

public interface HttpAccessClient {

	HttpAccessRequest createHttpGetRequest(String domain, int[] ports, String resource);

	HttpAccessRequest createHttpPostRequest(String domain, int[] ports, String resource, byte[] postData);

	HttpAccessResponse doRequest(HttpAccessRequest request);
}
