/*
 * Holds the outcome of one request. Whoever runs the request fills the public fields directly, and
 * the interface getters just return them. The result covers the return code, any exception, a jump
 * URL, the body as bytes or as a stream, the Apache HttpResponse used for header lookup, and
 * timing and retry counts. appReportResult sends the app's verdict to ReportSender, along with the
 * request's unique key and the stored total cost time.
 */
package com.tencent.beaconnet;

import com.tencent.beacon.scheduler.ext.http.HttpAccessRequest;
import com.tencent.beacon.scheduler.ext.http.HttpAccessResponse;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpAccessResponseImpl implements HttpAccessResponse {
    /**
     * Fields are public and unsynchronized; each one keeps its 0 or null default until a caller
     * assigns it.
     */
    public int retCode = 0;
    public Exception exception = null;
    public String jumpUrl = null;

    public byte[] responseData = null;
    public InputStream responseInputStream = null;
    /**
     * Stays null until assigned, and getResponseHeader returns null in that case.
     */
    public HttpResponse response;
    private HttpAccessRequest request;

    public int connectTime = 0;
    public int readTime = 0;
    public int retryTimes = 0;//请求重试次数
    public int requestCostTime = 0;//整个请求耗时

    public HttpAccessResponseImpl(HttpAccessRequest request) {
        this.request = request;
    }

    @Override
    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final Exception getException() {
        return exception;
    }

    @Override
    public final String getResponseHeader(String key) {
        if (response != null) {
            // getFirstHeader returns only the first header with that name, so later duplicates are
            // ignored; an absent name yields null.
            Header header = response.getFirstHeader(key);
            if (header != null) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override
    public final String getJumpUrl() {
        return jumpUrl;
    }

    @Override
    public final byte[] getResponseData() {
        return responseData;
    }

    @Override
    public final InputStream getResponseInputStream() {
        return responseInputStream;
    }

    @Override
    public final void closeResponseInputStream() {
        // A failure on close is printed and swallowed, so callers never see it; the field is not
        // cleared, so the getter still returns the closed stream afterward.
        if (responseInputStream != null) {
            try {
                responseInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final HttpAccessRequest getRequest() {
        return request;
    }

    @Override
    public final int getConnectTime() {
        return connectTime;
    }

    @Override
    public final int getReadTime() {
        return readTime;
    }

    @Override
    public final int getRetryTimes() {
        return retryTimes;
    }

    @Override
    public final int getRequestCostTime() {
        return requestCostTime;
    }

    @Override
    public final void appReportResult(int result, String desc) {
        HttpAccessResponse httpResponse = this;
        // Uses requestCostTime as it stands at call time, so it should be filled in before
        // reporting.
        int requestCostTime = this.requestCostTime;
        // ReportSender.init() runs before every report, not just once.
        ReportSender.init();
        // Needs a non-null request from the constructor; its unique key ties this report to that
        // request.
        ReportSender.report(httpResponse.getRequest().getRequestUniqueKey(), result, desc, requestCostTime);
    }
}
