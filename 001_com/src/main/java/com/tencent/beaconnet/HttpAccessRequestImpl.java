/*
 * Holds the settings for one HTTP request: method, domain and ports, resource path, headers, body,
 * size, timeout and retry limits, and redirection. The scheduler's HTTP interface reads these back
 * through the getters. Setters for the numeric limits ignore values outside fixed ranges, so the
 * current value (at first the default) stays. The constructor builds a per-request key by
 * digesting the device ID and Wi-Fi MAC when they can be read, plus the current time, the domain
 * and a random number. The object also collects info on each address that was tried, and holds a
 * cancel flag that another thread can set.
 */
package com.tencent.beaconnet;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.beacon.scheduler.ext.http.HttpAccessRequest;
import com.tencent.beacon.scheduler.ext.http.HttpRequestInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpAccessRequestImpl implements HttpAccessRequest {

    /**
     * false means the request is sent as POST.
     */
    private boolean httpGet = false;//默认是post

    private String domain = null;
    private int[] ports = null;
    private String resource = null;

    private boolean readToBuffer = true;//默认读取数据后放到缓冲

    private Map<String, String> httpHeaders = new HashMap<String, String>();
    private byte[] postData = null;

    private int maxResponseDataSize = 32 * 1024;//默认32k
    private int connectTimeout = 20 * 1000;//默认20s
    private int readTimeout = 20 * 1000;//默认20s

    private int maxRetryTimes = 3;//默认3次

    private boolean autoRedirection = true;//默认支持自动重定向
    /**
     * Stays null until setAccessIPList is called; the getter returns that same list reference.
     */
    private List<AccessIp> accessIpList = null;
    /**
     * addTriedAccessIPInfo appends records in call order, and the getter returns this live list
     * rather than a copy.
     */
    private List<HttpRequestInfo> triedAccessIpInfos = new ArrayList<HttpRequestInfo>();
    /**
     * volatile, so a cancel() on one thread is seen by another thread polling isCancel() without
     * locking.
     */
    private volatile boolean cancelled = false;//是否需要取消

    /**
     * Holds the empty string only until the constructor replaces it with the digest.
     */
    private String requestUniqueKey = "";//用来唯一标记某次http请求

    public HttpAccessRequestImpl(String domain, int[] ports) {
        this.domain = domain;
        this.ports = ports;

        //buildUniqueKey
        StringBuilder info = new StringBuilder("");
        String imei = null;
        Context context = BeaconConfig.getContext();
        if (context != null) {
            // getDeviceId can throw SecurityException when the permission is missing; the catch
            // below treats that as no ID.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            try {
                imei = telephonyManager != null ? telephonyManager.getDeviceId() : null;
            } catch (SecurityException e) {
                imei = null;
            }
        }
        // A missing ID or MAC is simply skipped, so the key then rests only on time, domain and
        // the random part.
        if (!TextUtils.isEmpty(imei)) {
            info.append(imei);
        }
        String mac = null;
        Context wifiContext = BeaconConfig.getContext();
        if (wifiContext != null) {
            WifiManager wifiManager = (WifiManager) wifiContext.getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    mac = connectionInfo.getMacAddress();
                }
            }
        }
        if (!TextUtils.isEmpty(mac)) {
            info.append(mac);
        }
        info.append(System.currentTimeMillis());
        // getDomain() reads the field assigned at the top of the constructor, so this line must
        // come after that assignment.
        info.append(getDomain());
        // Math.random() is in [0,1), so multiplying by 0x7FFFFFFF and casting gives an int from 0
        // to 2147483646.
        info.append((int) (Math.random() * 0x7FFFFFFF));

        // The concatenated string goes through DigestUtil.digest, and its result becomes the key
        // that getRequestUniqueKey returns.
        requestUniqueKey = DigestUtil.digest(info.toString());

        HttpLog.debug("HttpAccessRequestImpl", "buildUniqueKey:" + requestUniqueKey);
    }

    @Override
    public final void setIsHttpGet(boolean isGet) {
        httpGet = isGet;
    }

    @Override
    public final boolean getIsHttpGet() {
        return httpGet;
    }

    @Override
    public final String getDomain() {
        return domain;
    }

    @Override
    public final int[] getPorts() {
        // Returns the array itself, so changes made by the caller show through in this request.
        return ports;
    }

    @Override
    public final void setResource(final String res) {
        resource = res;
    }

    @Override
    public final String getResource() {
        return resource;
    }

    @Override
    public final void setIsReadToBuffer(final boolean fg) {
        readToBuffer = fg;
    }

    @Override
    public final boolean getIsReadToBuffer() {
        return readToBuffer;
    }

    @Override
    public final void addHttpHeaders(final Map<String, String> headers) {
        // Same keys overwrite earlier values; unlike addHttpHeader, entries are not checked for
        // empty keys or values, and a null map throws NullPointerException.
        httpHeaders.putAll(headers);//重复用新值替换旧值
    }

    @Override
    public final void addHttpHeader(String key, String value) {
        // Pairs with a null or empty key or value are dropped silently; a repeated key replaces
        // the earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            httpHeaders.put(key, value);
        }
    }

    @Override
    public final Map<String, String> getHttpHeaders() {
        // Returns a copy, so callers that change the returned map do not change this request's
        // headers.
        Map<String, String> headersCopy = new HashMap<String, String>();
        headersCopy.putAll(httpHeaders);
        return headersCopy;
    }

    @Override
    public final void setPostData(byte[] data) {
        postData = data;
    }

    @Override
    public final byte[] getPostData() {
        // Returns the array that was set, not a copy; null means no body has been set.
        return postData;
    }

    @Override
    public final void setMaxResponseDataSize(final int size) {
        // Accepts only sizes strictly between 5120 and 2097152 bytes; for example 5120 is ignored
        // and the 32768 default stays, while 5121 is taken.
        if (size > 5 * 1024 && size < 2 * 1024 * 1024)
            maxResponseDataSize = size;
    }

    @Override
    public final int getMaxResponseDataSize() {
        return maxResponseDataSize;
    }

    @Override
    public final void setConnectTimeout(final int timeout) {
        // Bounds are exclusive: 6000 or 60000 ms is ignored and the previous value (20000 by
        // default) is kept.
        if (timeout > 6000 && timeout < 60000)
            connectTimeout = timeout;
    }

    @Override
    public final int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public final void setReadTimeout(final int timeout) {
        // Uses the same exclusive 6000 to 60000 ms range as the connect timeout.
        if (timeout > 6000 && timeout < 60000)
            readTimeout = timeout;
    }

    @Override
    public final int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public final void setMaxRetryTimes(final int maxTimes) {
        // Range is 0 to 8 inclusive; -1 or 9 is ignored, leaving the previous value (3 by
        // default).
        if (maxTimes >= 0 && maxTimes <= 8)
            maxRetryTimes = maxTimes;
    }

    @Override
    public final int getMaxRetryTimes() {
        return maxRetryTimes;
    }

    @Override
    public final void setAccessIPList(List<AccessIp> ipList) {
        accessIpList = ipList;
    }

    @Override
    public final List<AccessIp> getAccessIPList() {
        return accessIpList;
    }

    @Override
    public final void addTriedAccessIPInfo(HttpRequestInfo info) {
        triedAccessIpInfos.add(info);
    }

    @Override
    public final List<HttpRequestInfo> getTriedAccessIPInfo() {
        return triedAccessIpInfos;
    }

    @Override
    public final void setIsAutoRedirection(boolean fg) {
        autoRedirection = fg;
    }

    @Override
    public final boolean getIsAutoRedirection() {
        return autoRedirection;
    }

    @Override
    public final void cancel() {
        HttpLog.info("HttpAccessRequestImpl", "cancel...domain:" + domain + ",ports:" + ports + ",res:" + resource);
        // Only sets the flag; nothing in this method stops work that is already in progress.
        cancelled = true;
    }

    @Override
    public final boolean isCancel() {
        return cancelled;
    }

    @Override
    public final String getRequestUniqueKey() {
        return requestUniqueKey;
    }
}
