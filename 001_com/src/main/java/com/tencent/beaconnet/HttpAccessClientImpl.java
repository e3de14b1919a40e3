/*
 * Runs HTTP GET and POST requests for a domain with retries over a list of access addresses, and
 * reports how each attempt went. Create methods validate the domain and build a request object,
 * and doRequest times the whole run around executeRequest. executeRequest merges
 * scheduler-supplied IPs with the domain itself, then loops over that list, building each URL,
 * following or returning redirects, reading or streaming the body, and sleeping before some
 * retries. Each attempt is recorded on the request, and attempts on scheduler-supplied entries are
 * also sent as a ReportRecord. A cancelled request makes the run return null instead of a
 * response.
 */
package com.tencent.beaconnet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.beacon.scheduler.ext.http.HttpAccessClient;
import com.tencent.beacon.scheduler.ext.http.HttpAccessRequest;
import com.tencent.beacon.scheduler.ext.http.HttpAccessResponse;
import com.tencent.beacon.scheduler.ext.http.HttpRequestInfo;
import com.tencent.beacon.scheduler.ext.http.exception.AccessRequestCreateException;

import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Holds no instance state, so one instance can serve many requests; all per-request state lives in
 * the request and response objects and in executeRequest's locals.
 */
public final class HttpAccessClientImpl implements HttpAccessClient{
    private static final String TAG = "HttpAccessClientImpl";

    /**
     * Fills a new request from the arguments; postData is passed as null for GET requests.
     */
    private static HttpAccessRequest buildRequest(boolean isGet,String domain, int[] ports, String resource,
            byte[] postData) {
        HttpAccessRequest request = new HttpAccessRequestImpl(domain, ports);
        request.setIsHttpGet(isGet);
        request.setResource(resource);
        request.setPostData(postData);
        return request;
    }

    /**
     * Rejects a null or empty domain; null or empty ports are accepted, and executeRequest then
     * falls back to port 80.
     */
    @Override
    public final HttpAccessRequest createHttpGetRequest(String domain, int[] ports, String resource)
            throws AccessRequestCreateException {
        HttpLog.d(TAG, "createHttpGetRequest..." + "domain:" + domain + ",ports:" + ports + ",res:" + resource);
        if (TextUtils.isEmpty(domain)) {
            throw new AccessRequestCreateException("domain is empty.");
        }
        return buildRequest(true, domain, ports, resource, null);
    }

    /**
     * Same domain check as the GET variant; postData is attached to the entity only later, and
     * only if it is non-null and non-empty.
     */
    @Override
    public final HttpAccessRequest createHttpPostRequest(String domain, int[] ports, String resource, byte[] postData)
            throws AccessRequestCreateException {
        HttpLog.d(TAG, "createHttpPostRequest..." + "domain:" + domain + ",ports:" + ports + ",res:" + resource);
        if (TextUtils.isEmpty(domain)) {
            throw new AccessRequestCreateException("domain is empty.");
        }
        return buildRequest(false, domain, ports, resource, postData);
    }


    /**
     * The measured cost covers every retry, redirect and 3-second sleep inside executeRequest, not
     * just one network call.
     */
    @Override
    public final HttpAccessResponse doRequest(HttpAccessRequest request) {
        HttpLog.d(TAG, "doRequest...");
        long requestStartTime = System.currentTimeMillis();
        HttpAccessResponseImpl response = HttpAccessClientImpl.executeRequest(request);
        long requestEndTime = System.currentTimeMillis();
        // executeRequest returns null whenever the request was cancelled, and that null is passed
        // straight to the caller.
        if (response != null) {
            response.requestCostTime = (int) (requestEndTime - requestStartTime);
        }
        return response;
    }

    /**
     * Scheduler creation failures are swallowed, so the request still proceeds using only the
     * domain entries.
     */
    private static HttpAccessResponseImpl executeRequest(HttpAccessRequest request) {
        AccessScheduler accessScheduler = null;
        try {
            accessScheduler = AccessSchedulerFactory.create(BeaconConfig.getAppId(), BeaconConfig.getUuid(), BeaconConfig.getChannel());
        } catch (BeaconNetException e) {
            e.printStackTrace();
        }

        // Entries below this index came from the scheduler, which decides later whether an attempt
        // is reported.
        int scheduledIPCount = 0;
        List<AccessIp> accessIpList = new ArrayList<AccessIp>();
        if (accessScheduler != null) {
            HttpLog.d(TAG, "got accessScheduler");
            List<AccessIp> sac = accessScheduler.getAccessIps(request.getDomain());
            if (sac != null && sac.size() > 0) {
                accessIpList.addAll(sac);
                scheduledIPCount = sac.size();
                HttpLog.i(TAG, "got access ip list num:" + scheduledIPCount + ",domain:" + request.getDomain());
            } else {
                HttpLog.i(TAG, "no access ip list for domain:" + request.getDomain());
            }
        } else {
            HttpLog.w(TAG, "no accessScheduler");
        }

        int[] ports = request.getPorts();
        if (ports != null && ports.length > 0) {
            for (int port : ports) {
                AccessIp addip = new AccessIp(request.getDomain(), port);
                // When the list is longer than maxRetryTimes, the domain entry is inserted at
                // index maxRetryTimes so it is reached within the retry budget. Example: 5
                // scheduled IPs and maxRetryTimes 2 puts the domain at index 2 and shifts the IPs
                // at 2 to 4 up to 3 to 5. With several ports, each is inserted at that same index,
                // so later ports end up ahead of earlier ones.
                if (accessIpList.size() > request.getMaxRetryTimes()) {
                    accessIpList.add(request.getMaxRetryTimes(), addip);
                } else {
                    accessIpList.add(addip);
                }
            }
        } else {
            AccessIp addip = new AccessIp(request.getDomain(), 80);
            if (accessIpList.size() > request.getMaxRetryTimes()) {
                accessIpList.add(request.getMaxRetryTimes(), addip);
            } else {
                accessIpList.add(addip);
            }
        }
        // At this point the list always holds at least one domain entry, so the modulo on
        // ipListSize below never divides by zero.
        request.setAccessIPList(accessIpList);
        for (AccessIp aip : accessIpList) {
            HttpLog.i(TAG, "accessList:" + aip);
        }

        // These headers are copied onto every attempt; the Host entry is later dropped on followed
        // redirects.
        request.addHttpHeader("Host", request.getDomain());
        request.addHttpHeader("x-tx-host", request.getDomain());
        request.addHttpHeader("Halley-ua", "sdk" + BeaconConfig.getSdkVersion());

        HttpAccessResponseImpl response = new HttpAccessResponseImpl(request);

        // curJumpTimes counts consecutive redirects within one attempt; curUrl stays non-empty
        // while a redirect is being followed, which is what tells the next iteration to use
        // jumpUrl.
        int curJumpTimes = 0;
        int maxTryTimes = request.getMaxRetryTimes() + 1;
        int ipListSize = accessIpList.size();
        int tryTimes = 0;
        String curUrl = null;
        String jumpUrl = null;
        // tryTimes only advances in the finally block, and not while a redirect is followed. With
        // maxRetryTimes 2, maxTryTimes is 3 and tryTimes runs 0 to 3, allowing four attempts.
        for (tryTimes = 0; tryTimes <= maxTryTimes; ) {
            if (request.isCancel()) {
                HttpLog.w(TAG, "request is cancel.");
                return null;
            }
            // The response object is reused across attempts, so results of the previous attempt
            // are cleared before each new one.
            response.retCode = 0;
            response.connectTime = 0;
            response.exception = null;
            response.readTime = 0;
            response.response = null;
            response.responseData = null;
            response.retryTimes = tryTimes;
            HttpRequestInfo reqInfo = new HttpRequestInfo();
            DefaultHttpClient curHttpCli = null;
            boolean isScheduledAccessIp = false;
            try {
                // Attempts cycle through the list; with 3 entries, tryTimes 3 goes back to index
                // 0.
                int i = tryTimes % ipListSize;
                if (i < scheduledIPCount)
                    isScheduledAccessIp = true;
                AccessIp curAccessIp = accessIpList.get(i);
                reqInfo.accessIp = curAccessIp;
                if (TextUtils.isEmpty(curUrl)) {
                    String requestUrl = null;
                    if (curAccessIp.host.toLowerCase().startsWith("http://")) {
                        requestUrl = curAccessIp.host + ":" + curAccessIp.port;
                    } else {
                        requestUrl = "http://" + curAccessIp.host + ":" + curAccessIp.port;
                    }
                    String reqRes = request.getResource();
                    if (!TextUtils.isEmpty(reqRes)) {
                        if (reqRes.startsWith("/")) {
                            requestUrl = requestUrl + reqRes;
                        } else {
                            requestUrl = requestUrl + "/" + reqRes;
                        }
                    }
                    curUrl = requestUrl;
                    reqInfo.isJump = false;
                } else {
                    // A pending redirect reuses the current access IP slot but requests the
                    // Location URL; jumpUrl is cleared so that a failure here ends the redirect
                    // chain in the finally block.
                    reqInfo.isJump = true;
                    curUrl = jumpUrl;
                    jumpUrl = null;
                }
                reqInfo.url = curUrl;
                HttpLog.i(TAG, "retry:" + tryTimes + ",url:" + reqInfo.url + ",isJump:" + reqInfo.isJump + ",accessIP:" + reqInfo.accessIp);


                int connectTimeoutMS = request.getConnectTimeout();
                int readTimeoutMS = request.getReadTimeout();

                Log.d(TAG, "try createHttpClient..." + " connectTimeout:" + connectTimeoutMS + ",readTimeout:" + readTimeoutMS);
                // Timeouts are in milliseconds. Turning off the client's own redirect handling
                // makes 3xx responses reach the switch below, where they are counted and limited.
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeoutMS);
                HttpConnectionParams.setSoTimeout(httpParams, readTimeoutMS);
                HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
                HttpClientParams.setRedirecting(httpParams, false);
                // the client is only kept once it has been fully configured
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                HttpClientHelper.configure(httpClient);
                curHttpCli = httpClient;

                HttpUriRequest httpUriRequest = null;
                if (request.getIsHttpGet()) {
                    httpUriRequest = new HttpGet(curUrl);
                } else {
                    httpUriRequest = new HttpPost(curUrl);
                }
                Map<String, String> reqHeaders = request.getHttpHeaders();
                if (reqHeaders != null && reqHeaders.size() > 0) {
                    Iterator<String> hkeys = reqHeaders.keySet().iterator();
                    while (hkeys.hasNext()) {
                        String key = hkeys.next();
                        String value = reqHeaders.get(key);
                        // A followed redirect takes its Host from its own URL.
                        if (reqInfo.isJump && "Host".equalsIgnoreCase(key)) {
                            continue;
                        }
                        httpUriRequest.setHeader(key, value);
                    }
                    // Set only when the header map is non-empty, carrying the original domain with
                    // the current entry's port.
                    httpUriRequest.setHeader("X-Online-Host", request.getDomain() + ":" + curAccessIp.port);
                }
                if (!request.getIsHttpGet()) {
                    byte[] postData = request.getPostData();
                    if (postData != null && postData.length > 0) {
                        ((HttpPost) httpUriRequest).setEntity(new ByteArrayEntity(postData));
                    }
                }

                // This interval covers connecting, sending and waiting for the response headers,
                // not reading the body.
                long startConnectTime = System.currentTimeMillis();
                HttpResponse httpResponse = curHttpCli.execute(httpUriRequest);
                long endConnectTime = System.currentTimeMillis();
                response.connectTime = (int) (endConnectTime - startConnectTime);
                HttpLog.i(TAG, "connectTime:" + response.connectTime);
                int httpCode = httpResponse.getStatusLine().getStatusCode();
                response.response = httpResponse;
                reqInfo.connectTime = response.connectTime;
                HttpLog.d(TAG, "httpCode:" + httpCode);
                switch (httpCode) {
                    case HttpStatus.SC_OK: {
                        InputStream responseInputStream = httpResponse.getEntity().getContent();
                        // Buffered mode reads into a buffer of maxResponseDataSize bytes until it
                        // is full or end of stream. Example: size 4096 and a 1000-byte body give
                        // readLen 1000 and a 1000-byte responseData. A body that fills the buffer
                        // completely is treated as too large, so a usable body must be at least
                        // one byte shorter than the limit.
                        if (request.getIsReadToBuffer()) {
                            int bufferSize = request.getMaxResponseDataSize();
                            byte[] buffer = new byte[bufferSize];
                            int readLen = 0;
                            long startReadTime = System.currentTimeMillis();
                            while (readLen < bufferSize) {
                                int currentReadLen = responseInputStream.read(buffer, readLen, bufferSize -
                                        readLen);
                                if (currentReadLen == -1)
                                    break;
                                readLen += currentReadLen;
                            }
                            long endReadTime = System.currentTimeMillis();
                            response.readTime = (int) (endReadTime - startReadTime);
                            reqInfo.readTime = response.readTime;
                            HttpLog.i(TAG, "readTime:" + response.readTime + ", readLen:" + readLen + ", buffSize:" + bufferSize);
                            if (readLen >= bufferSize) {
                                // response does not fit into the buffer
                                response.retCode = -1;
                            } else if (readLen == 0) {
                                // empty response
                                response.retCode = -2;
                            } else {
                                response.retCode = 0;
                                response.responseData = new byte[readLen];
                                System.arraycopy(buffer, 0, response.responseData, 0, readLen);
                            }
                            try {
                                responseInputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            HttpLog.d(TAG, "not read to buffer, get inputstream...");
                            // In streaming mode the caller reads the body; the connection is left
                            // open for it in the finally block.
                            response.responseInputStream = responseInputStream;
                            response.retCode = 0;
                        }
                        // Only a retCode of 0 ends the loop here; -1 and -2 fall through to the
                        // next attempt.
                        if (response.retCode == 0) {
                            if (request.isCancel()) {
                                return null;
                            } else {
                                return response;
                            }
                        }
                        break;
                    }
                    case HttpStatus.SC_MOVED_PERMANENTLY:
                    case HttpStatus.SC_MOVED_TEMPORARILY:
                    case HttpStatus.SC_SEE_OTHER:
                    case HttpStatus.SC_TEMPORARY_REDIRECT: {
                        // Header lookup by name is case-insensitive in HttpClient, so a Location
                        // header is found.
                        Header jumpHeader = httpResponse.getFirstHeader("location");
                        if (jumpHeader != null) {
                            jumpUrl = jumpHeader.getValue();
                            HttpLog.d(TAG, "jumpUrl:" + jumpUrl);
                            if (TextUtils.isEmpty(jumpUrl)) {
                                // redirect without a usable location
                                response.retCode = -6;
                                jumpUrl = null;
                            } else {
                                // With auto redirection, breaking out with jumpUrl set makes the
                                // finally block keep tryTimes unchanged and the next iteration
                                // follow jumpUrl.
                                if (request.getIsAutoRedirection()) {
                                } else {
                                    HttpLog.d(TAG, "no auto redirection, return jump url");
                                    // redirect is handed back to the caller instead of being followed
                                    response.retCode = -7;
                                    response.jumpUrl = jumpUrl;
                                    if (request.isCancel()) {
                                        return null;
                                    } else {
                                        return response;
                                    }
                                }
                                break;
                            }
                        } else {
                            HttpLog.w(TAG, "no locationHeader");
                            response.retCode = -6;
                            jumpUrl = null;
                        }
                        break;
                    }
                    // These server-side failures are recorded with their HTTP code and retried
                    // after a 3-second pause. An interrupt restores the thread's interrupt flag
                    // and ends the loop early with the current response.
                    case HttpStatus.SC_SERVICE_UNAVAILABLE:
                    case HttpStatus.SC_GATEWAY_TIMEOUT:
                    case HttpStatus.SC_BAD_GATEWAY:
                    case HttpStatus.SC_REQUEST_TIMEOUT:
                    {
                        response.retCode = httpCode;

                        HttpLog.d(TAG, "sleep 3s for http code:" + httpCode);
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return request.isCancel() ? null : response;
                        }
                        break;
                    }
                    default: {
                        // Any other status, such as 404, is stored as retCode and retried
                        // immediately on the next entry.
                        response.retCode = httpCode;
                        break;
                    }
                }
            } catch (Exception e) {
                HttpLog.d(TAG, "exception...", e);
                reqInfo.exceptionName = e.getClass().getSimpleName();
                response.exception = e;
                // -3: network available but request failed, -4: no network
                if (HttpClientHelper.isNetworkAvailable())
                    response.retCode = -3;
                else
                    response.retCode = -4;
                // Only name-resolution, connect and socket errors are delayed by 3 seconds, and
                // only while retries remain; other exceptions retry at once.
                if (tryTimes < request.getMaxRetryTimes() && (e instanceof UnknownHostException || e instanceof
                        HttpHostConnectException || e instanceof SocketException)) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        return request.isCancel() ? null : response;
                    }
                }
            } finally {
                // A non-empty jumpUrl here means a redirect is being followed, so the attempt is
                // not consumed.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    curJumpTimes++;
                    // Example: the seventh consecutive redirect makes curJumpTimes 7, which
                    // consumes one attempt, drops the chain and records -5.
                    if (curJumpTimes > 6) {
                        // too many redirects, move on to the next access ip
                        tryTimes++;
                        curJumpTimes = 0;
                        curUrl = null;
                        jumpUrl = null;
                        response.retCode = -5;
                    }
                } else {
                    tryTimes++;
                    curJumpTimes = 0;
                    curUrl = null;
                }
                // Every attempt, successful or not, is appended to the request's tried-IP history
                // with its final code.
                reqInfo.retCode = response.retCode;
                request.addTriedAccessIPInfo(reqInfo);

                // Reports go out only for attempts whose list index was below scheduledIPCount.
                if (isScheduledAccessIp) {
                    if (response.retCode == 0 || response.retCode == -4) {
                        ;
                    } else {
                        ;
                    }

                    ReportRecord record = new ReportRecord();

                    BeaconConfig.getUuid();
                    BeaconConfig.refresh();
                    BeaconConfig.update();
                    record.sdkVersion = BeaconConfig.getSdkVersion();
                    BeaconConfig.getChannel();
                    record.networkType = HttpClientHelper.getNetworkType();

                    if (record.networkType == 1) {
                        record.networkName = HttpClientHelper.getNetworkName();
                    } else {
                        HttpClientHelper.getNetworkName();
                    }

                    HttpClientHelper.refresh();

                    record.domain = request.getDomain();

                    // String concatenation turns a null access IP into the text null rather than
                    // throwing.
                    record.accessIp = "" + reqInfo.accessIp;

                    record.networkAvailable = HttpClientHelper.isNetworkAvailable()?1:0;

                    record.retCode = response.retCode;
                    record.errorMessage = "";
                    if (response.exception != null) {
                        record.exceptionName = response.exception.getClass().getSimpleName();
                    }
                    record.retryTimes = 0;
                    record.connectTime = reqInfo.connectTime;
                    record.readTime = reqInfo.readTime;
                    record.requestUniqueKey = request.getRequestUniqueKey();
                    record.url = reqInfo.url;
                    ReportSender.init();
                    ReportSender.send(record);
                    HttpLog.d(TAG, "finish report");
                }
                // The connection is kept open only for a successful, non-cancelled streaming
                // response; in every other case it is shut down, including failed attempts that
                // will be retried.
                if (curHttpCli != null) {
                    if (request.isCancel() || request.getIsReadToBuffer() || response.retCode !=
                            0) {
                        curHttpCli.getConnectionManager().shutdown();
                    }
                }
            }
        }
        // Reached once attempts are used up without a successful return; the response then holds
        // the last attempt's code and exception.
        return request.isCancel() ? null : response;
    }

    /**
     * Builds a scheduler for the given app and device ids and initialises it with the domain list;
     * a null scheduler is returned as-is without calling init.
     */
    @Override
    public final AccessScheduler initAccessScheduler(Context context,String appid,String uuid,List<String> domainnameList) throws BeaconNetException {
        AccessScheduler scheduler = AccessSchedulerFactory.create(context, appid, uuid);
        if(scheduler != null)
            scheduler.init(domainnameList);
        return scheduler;
    }
}
