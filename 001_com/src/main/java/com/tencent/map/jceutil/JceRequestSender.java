/*
 * Builds, sends and decodes Jce request packages over HTTP. buildPackage wraps a request struct in
 * a Package whose head is a serialized Header carrying channel, device id, platform, app version
 * and access IP. Every sendJceRequest overload fills in defaults (base URL, UTF-8, encode type 0,
 * uin "0", null header) and ends in the ten-argument overload, which records context on a
 * JceRequestTask and hands it to a SendJceTask. sendJceRequestSync does the blocking work: network
 * check, package build, HTTP POST through httpClient, then decoding of the reply Package, its
 * Header and, when the error code is 0, the body into rsp. jceAssist and httpClient must be set
 * before any request, and the version, channel and device id are cached in fields after first use.
 */
package com.tencent.map.jceutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.beacon.scheduler.ext.http.HttpAccessClient;
import com.tencent.beacon.scheduler.ext.http.HttpAccessRequest;
import com.tencent.beacon.scheduler.ext.http.HttpAccessResponse;
import com.tencent.map.ama.jceutil.JceAssist;
import com.tencent.map.ama.jceutil.JceRequestListener;
import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.map.ama.jceutil.JceRequestNetListener;
import com.tencent.map.ama.jceutil.JceRequestTask;
import com.tencent.map.ama.protocol.sosomap.Header;
import com.tencent.map.ama.protocol.sosomap.Package;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 发送Jce请求
 *
 */
public final class JceRequestSender {

    /** jce协议辅助类 */
    public JceAssist jceAssist;

    /** 网络连接监听器 */
    public JceRequestNetListener jceRequestNetListener;

    /** 为true时使用IP地址代替域名进行网络访问 */
    public boolean useDirectIp = false;

    /** 用于发送HTTP请求的客户端 */
    public HttpAccessClient httpClient;

    /**
     * Lazily filled caches: strAppVersion is filled by getAppVersion, and strLc and strImei by
     * buildPackage. Once a value is non-null it is never refreshed for the life of this sender.
     */
    private String strAppVersion = null;
    private String strLc = null;
    private String strImei = null;

    /**
     * 获取Jce请求网络地址的基类路径
     */
    public final String getBaseUrl() {
        // Uses the IP literal instead of the domain when useDirectIp is set. The result always
        // ends with a slash, so getUrlPath turns it into the path "/" and overloads without an
        // explicit address post to the server root.
        return "http://" + (useDirectIp ? "203.0.113.10" : "jce.example") + ":" + "8080" + "/";
    }

    /**
     * 获取应用的版本号
     * <p>
     *     格式: versionName.versionCode
     * </p>
     */
    public final String getAppVersion() {
        // Computed once and cached. Any exception while reading package info, including a null
        // context from jceAssist, gives "-1.0". Example: versionName "2.1" with versionCode 15
        // gives "2.1.15".
        if (strAppVersion == null) {
            String verName;
            int verCode;
            try {
                verName = jceAssist.getContext().getPackageManager().getPackageInfo(jceAssist.getContext()
                    .getApplicationInfo().packageName, 0).versionName;
                verCode = jceAssist.getContext().getPackageManager().getPackageInfo(jceAssist.getContext()
                    .getApplicationInfo().packageName, 0).versionCode;
            } catch (Exception e) {
                verName = "-1";
                verCode = 0;
            }
            strAppVersion = verName + "." + verCode;
        }
        return strAppVersion;
    }

    /**
     * 构建外层包装bag
     */
    public final Package buildPackage(String subcmd, String uin, int eCmd, JceStruct req, String charset, int encodeType) {

        /* 开始组包过程 */

        // 包装bag
        Package pkg = new Package();
        // Version, sequence number and app id are fixed. head and busiBuff are filled last by
        // serializing the Header and req with the given charset, so req must be non-null or
        // toByteArray throws.
        pkg.shVer = 0;
        pkg.setECmd(eCmd);
        pkg.setStrSubCmd(subcmd);
        pkg.iSeqNo = 0;
        pkg.setCEncodeType((byte) 0); // 报文编码方式，0：不压缩；3：仅内层包装bag被压缩;
        pkg.sAppId = "0";
        pkg.uin = uin;

        Header head = new Header();
        // Channel and device id are read only on the first package built and reused afterwards, so
        // a later change in what jceAssist returns is not picked up.
        if (strLc == null) {
            strLc = jceAssist.getChannel();
        }
        head.setStrLC(strLc);
        if (strImei == null) {
            strImei = ((TelephonyManager) jceAssist.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        head.setStrImei(strImei);
        // No separator is inserted: a release of "11" gives "Android11".
        head.setStrPf("Android" + Build.VERSION.RELEASE);
        head.setStrMobver(getAppVersion());
        head.setUAccIp(jceAssist.getAccIp());

        // Only commands 10 and 17 add extra header fields. 10 stamps the current time and the city
        // name, or an empty string when none is known. 17 puts the Wi-Fi MAC address into strFr.
        // Other commands leave both unset.
        switch (eCmd) {
            case 10:
                head.setLCurrTime(System.currentTimeMillis());
                if (jceAssist.getCityName() != null) {
                    head.setStrFr(jceAssist.getCityName());
                } else {
                    head.setStrFr("");
                }
                break;
            case 17:
                WifiManager wm = (WifiManager) jceAssist.getContext().getSystemService(Context.WIFI_SERVICE);
                head.setStrFr(wm.getConnectionInfo().getMacAddress());
            default:
                break;
        }
        // 报文编码方式
        pkg.setCEncodeType((byte) encodeType);

        // 包装第一层数据即头
        pkg.setHead(head.toByteArray(charset));
        // 包装第二层数据即包体
        pkg.busiBuff = req.toByteArray(charset);

        // 结束组包过程
        return pkg;
    }

    /**
     * 解析收到的package数据包, 报文头错误码非0时抛出异常
     */
    public final static Package parsePackage(byte[] data, String charset) throws Exception {
        // Decodes the outer Package with the server charset, then decodes its head bytes as a
        // Header from a second stream. It throws with the server's error description when iErrCode
        // is non-zero. busiBuff is returned undecoded for the caller. Any exception is printed and
        // rethrown unchanged.
        try {
            Package pkg = new Package();
            JceInputStream jceInputStream = new JceInputStream(data);
            jceInputStream.setServerEncoding(charset);
            pkg.readFrom(jceInputStream);

            byte[] headData = pkg.head;
            JceInputStream jisHead = new JceInputStream(headData);
            Header head = new Header();
            head.readFrom(jisHead);

            if (head.getStResult().getIErrCode() != 0) {
                throw new Exception(head.getStResult().getStrErrDesc());
            }

            return pkg;
        } catch (Exception ec) {
            ec.printStackTrace();
            throw ec;
        }
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param encodeType    报文体编码方式  0：不压缩； 3：仅内层包装bag被压缩;
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String subcmd, int eCmd, JceStruct req, JceStruct rsp, int encodeType, Header header, JceRequestListener l) {
        // All async overloads are synchronized on this sender. Their nested calls re-enter the
        // same monitor, which Java permits.
        return sendJceRequest(getBaseUrl(), subcmd, eCmd, req, rsp,
            "UTF-8", encodeType, header, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String subcmd, int eCmd, JceStruct req, JceStruct rsp, Header header, JceRequestListener l) {
        // Goes through the charset-and-header overload, which adds encode type 0 and then uin "0".
        return sendJceRequest(getBaseUrl(), subcmd, eCmd, req, rsp, "UTF-8", header, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param encodeType    报文体编码方式  0：不压缩； 3：仅内层包装bag被压缩;
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String subcmd, int eCmd, JceStruct req, JceStruct rsp, int encodeType, JceRequestListener l) {
        return sendJceRequest(getBaseUrl(), subcmd, eCmd, req, rsp, "UTF-8", encodeType, null, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String subcmd, int eCmd, JceStruct req, JceStruct rsp, JceRequestListener l) {
        // Plainest form: base URL, UTF-8, uncompressed, no header and uin "0".
        return sendJceRequest(getBaseUrl(), subcmd, eCmd, req, rsp,
            "UTF-8", 0, null, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param uin       对应包装bag的uin字段
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String subcmd, int eCmd, JceStruct req, JceStruct rsp, String uin, JceRequestListener l) {
        // The only overload that forwards a caller-supplied uin; it calls the final overload
        // directly.
        return sendJceRequest(getBaseUrl(), subcmd, uin, eCmd, req, rsp,
            "UTF-8", 0, null, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, int eCmd, JceStruct req,
                                                            JceStruct rsp, JceRequestListener l) {
        return sendJceRequest(jceServerAddr, subcmd, eCmd, req, rsp, "UTF-8", 0, null, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, int eCmd, JceStruct req,
                                                            JceStruct rsp, Header header, JceRequestListener l) {
        return sendJceRequest(jceServerAddr, subcmd, eCmd, req, rsp, "UTF-8", 0, header, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param charset   编码字符集
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, int eCmd, JceStruct req,
                                                            JceStruct rsp, String charset, JceRequestListener l) {
        return sendJceRequest(jceServerAddr, subcmd, eCmd, req, rsp, charset, 0, null, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param charset   编码字符集
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, int eCmd, JceStruct req,
                                                            JceStruct rsp, String charset, Header header, JceRequestListener l) {
        return sendJceRequest(jceServerAddr, subcmd, eCmd, req, rsp, charset, 0,
            header, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param charset   编码字符集
     * @param encodeType    报文体编码方式  0：不压缩； 3：仅内层包装bag被压缩;
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, int eCmd, JceStruct req,
                                                            JceStruct rsp, String charset, int encodeType, Header header, JceRequestListener l) {
        // Every overload that takes no uin arrives here and sends "0" as the uin.
        return sendJceRequest(jceServerAddr, subcmd, "0", eCmd, req, rsp, charset,
            encodeType, header, l);
    }

    /**
     * 通过AsyncTask发送异步的JCE请求
     *
     * @param jceServerAddr 服务器地址
     * @param subcmd    对应包装bag的strSubCmd字段
     * @param uin       对应HTTP报文体中包装bag的uin字段
     * @param eCmd      对应包装bag的eCmd字段
     * @param req       请求对象, 继承自Jce基类
     * @param rsp       响应对象, 继承自Jce基类
     * @param charset   编码字符集
     * @param encodeType    报文体编码方式  0：不压缩； 3：仅内层包装bag被压缩;
     * @param header    用于接收响应的报文头, 可为null
     * @param l         请求监听器
     * @return 返回任务对象
     */
    public final synchronized JceRequestTask sendJceRequest(String jceServerAddr, String subcmd, String uin, int eCmd,
                                                            JceStruct req, JceStruct rsp, String charset, int encodeType, Header header, JceRequestListener l) {

        // The task returned to the caller is created before any network work. Server, command,
        // subcommand, uin and the request's text are recorded in its fail info up front, so any
        // later failure report carries this context.
        JceRequestTask task = new JceRequestTask();
        task.iCmd = eCmd;
        task.strSubCmd = subcmd;
        task.appendFailInfo("server:" + jceServerAddr);
        task.appendFailInfo("eCmd:" + eCmd);
        task.appendFailInfo("subCmd:" + subcmd);
        task.appendFailInfo("uin:" + uin);
        task.appendFailInfo("req:" + req);
        // SendJceTask receives this sender and the same JceRequestTask instance that is returned,
        // so the caller and the background work share one task object.
        SendJceTask sendJceTask = new SendJceTask(this, task, l, jceServerAddr, subcmd, uin, eCmd, req, rsp, charset, encodeType, header);
        sendJceTask.execute();

        return task;
    }


    /**
     * 同步的JCE请求
     *
     * @param subcmd 对应HTTP报文体中包装bag的subCmd字段
     * @param cmd 对应HTTP报文体中包装bag的eCmd字段
     * @param request JCE请求包体对象
     * @param respond JCE响应包体对象
     * @param geneFlag 报文包装标志，对应HTTP报文体中包装bag的cEncodeType字段
     * @param header 报文头对象
     * @return 0: 网络请求成功</br>
     * -1: 网络不可用或请求出错, 其他值为HTTP返回码或报文头中的错误码</br>
     *
     * <p>
     *     <b>[注意:]</b>同步的JCE请求属于Blocking操作, 请避免在主线程上执行.
     */
    public final int sendJceRequestSync(String subcmd, int cmd, JceStruct request, JceStruct respond, int geneFlag, Header header) {
        // Uses a task the caller never sees, so fail info gathered during the call is discarded
        // and only the int result comes back.
        JceRequestTask task = new JceRequestTask();
        return sendJceRequestSync(getBaseUrl(), subcmd, "0", cmd, request, respond,
            "UTF-8", geneFlag, header, task);
    }

    /**
     * Blocking send. It returns -1 when no network is active and available, when the response or
     * its stResult is missing, or on any exception. It returns the HTTP return code when that code
     * is non-zero or the body is empty, and otherwise the header's iErrCode. rsp is filled only
     * when iErrCode is 0.
     */
    public final int sendJceRequestSync(String jceServerAddr, String subcmd, String uin, int eCmd, JceStruct req, JceStruct rsp, String charset, int encodeType, Header header, JceRequestTask task) {

        // Starts at -1 so each path that ends without a server header reports failure.
        int result = -1;

        try {
            jceAssist.printLog("doSyncSendJce strJceServer:" + jceServerAddr);
            jceAssist.printLog("doSyncSendJce subCmd:" + subcmd);
            jceAssist.printLog("doSyncSendJce uin:" + uin);
            jceAssist.printLog("doSyncSendJce eCmd:" + eCmd);
            jceAssist.printLog("doSyncSendJce req:" + req);
            jceAssist.printLog("doSyncSendJce strJceCharset:" + charset);
            jceAssist.printLog("doSyncSendJce encodeType:" + encodeType);
            jceAssist.printLog("doSyncSendJce header:" + header);

            // 检查网络是否可用
            ConnectivityManager cm = (ConnectivityManager) jceAssist.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo counts as unavailable. Nothing is sent, no fail info is added,
            // and -1 is returned.
            if (info != null ? info.isAvailable() : false) {

                // The package is built before onJceRequestBegin, so a failure while building skips
                // both listener callbacks and ends in the catch block.
                Package pkg = buildPackage(subcmd, uin, eCmd, req, charset, encodeType);

                // 监听开始
                if (jceRequestNetListener != null) {
                    jceRequestNetListener.onJceRequestBegin(jceServerAddr, uin, eCmd, subcmd);
                }

                // The address is split into host, optional port and path for HttpAccessClient.
                // URL.getPort returns -1 when no port is written and getPort2 returns 0 when
                // parsing fails; in both cases ports is passed as null.
                String host = getHost2(jceServerAddr);
                int port = getPort2(jceServerAddr);
                int[] ports = port > 0 ? new int[] {port} : null;
                String urlPath = getUrlPath(jceServerAddr, host, port);

                HttpAccessRequest reqHttp = httpClient.createHttpPostRequest(host, ports, urlPath, pkg.toByteArray(charset));
                // The response size limit comes from the JceRequestManager singleton, the same
                // source sendHttpGet uses.
                reqHttp.setMaxResponseDataSize(JceRequestManager.getInstance().getMaxResponseDataSize());
                reqHttp.addHttpHeader("User-Agent", "QQ Map Mobile");
                // The request is stored on the task's requestHolder before the blocking call, so
                // code holding the task can reach the request while it is in flight.
                task.requestHolder.setHttpAccessRequest(reqHttp);
                // If doRequest throws, onJceRequestEnd is skipped because control jumps straight
                // to the catch block.
                HttpAccessResponse rspHttp = httpClient.doRequest(reqHttp);

                // 监听结束
                if (jceRequestNetListener != null) {
                    jceRequestNetListener.onJceRequestEnd(jceServerAddr, uin, eCmd, subcmd);
                }

                if (rspHttp != null) {
                    if (rspHttp.getRetCode() == 0 && rspHttp.getResponseData() != null && rspHttp.getResponseData().length != 0) {
                        // Decoded in the same two layers as parsePackage. Here the head goes into
                        // the caller's Header when one is given, so the caller can read it after
                        // the call returns.
                        Package jceRsp = new Package();
                        JceInputStream jisPkg = new JceInputStream(rspHttp.getResponseData());
                        jisPkg.setServerEncoding(charset);
                        jceRsp.readFrom(jisPkg);

                        byte[] headData = jceRsp.head;
                        JceInputStream jisHead = new JceInputStream(headData);
                        // The Header created for a null argument is local only, so its contents
                        // are lost once the method returns.
                        if (header == null) {
                            header = new Header();
                        }
                        header.readFrom(jisHead);

                        if (header != null && header.stResult != null) {

                            result = header.stResult.iErrCode;
                            // 错误码为0表明响应成功
                            if (header.stResult.iErrCode == 0) {

                                byte[] rspData = jceRsp.getBusiBuff();
                                JceInputStream jsBody;
                                // Encode type 3 marks a compressed body, which is inflated with
                                // InflateUtil before decoding; any other value is decoded as it
                                // is.
                                if (3 == jceRsp.getCEncodeType()) {
                                    rspData = InflateUtil.inflate(rspData);
                                    jsBody = new JceInputStream(rspData);
                                } else {
                                    jsBody = new JceInputStream(rspData);
                                }
                                jceAssist.printLog("doSyncSendJce jis:" + jsBody);
                                jsBody.setServerEncoding(charset);
                                // rsp is filled in place. A decode error here throws into the
                                // catch block and turns the result into -1 even though iErrCode
                                // was 0.
                                rsp.readFrom(jsBody);
                                jceAssist.printLog("doSyncSendJce rsp:" + rsp);
                            }
                        }
                    } else {
                        // Reached when the return code is non-zero or the body is null or empty;
                        // the return code becomes the result.
                        result = rspHttp.getRetCode();
                        task.appendFailInfo("HttpAccessResponse:retCode:" + rspHttp.getRetCode());
                        task.appendFailInfo(", Exception:" + Log.getStackTraceString(rspHttp.getException()));
                        task.appendFailInfo(", Domain:" + rspHttp.getRequest().getDomain());
                        // ports is reused to hold the ports the sent request actually carried,
                        // read back through the response, for the fail info.
                        ports = rspHttp.getRequest().getPorts();
                        if (ports != null) {
                            for (int p : ports) {
                                task.appendFailInfo(", Port:" + p);
                            }
                        } else {
                            task.appendFailInfo(", Port:null");
                        }
                        task.appendFailInfo(", Resource:" + rspHttp.getRequest().getResource());
                    }
                } else {
                    // A null response leaves the result at -1.
                    task.appendFailInfo("HttpAccessResponse is null.");
                }
            }
        } catch (Exception ec) {
            // Any exception overrides a result already set, including one thrown from
            // buildPackage, decoding or inflating, and its stack trace is appended to the task.
            result = -1;
            task.appendFailInfo(Log.getStackTraceString(ec));
            ec.printStackTrace();
        }

        return result;
    }

    /**
     * 下载网络资源文件
     *
     * @param jceServerAddr 网络资源路径
     * @param userAgent User-Agent请求头, 为空时不设置
     */
    public final byte[] sendHttpGet(String jceServerAddr, String userAgent) {
        // Returns the raw body only when the return code is 0 and the body is non-empty.
        // Otherwise, or on any exception, it returns null. It does no connectivity check and
        // reports to the listener with an empty uin, command 0 and an empty subcommand.
        byte[] bodyRet = null;

        jceAssist.printLog("doSyncSendRequest url:" + jceServerAddr);

        try {
            // 监听开始
            if (jceRequestNetListener != null) {
                jceRequestNetListener.onJceRequestBegin(jceServerAddr, "", 0, "");
            }

            String host = getHost2(jceServerAddr);
            int port = getPort2(jceServerAddr);
            int[] ports = port > 0 ? new int[] {port} : null;
            String urlPath = getUrlPath(jceServerAddr, host, port);

            HttpAccessRequest reqHttp = httpClient.createHttpGetRequest(host, ports, urlPath);
            reqHttp.setMaxResponseDataSize(JceRequestManager.getInstance().getMaxResponseDataSize());
            // A null, empty or whitespace-only userAgent adds no header.
            if (!(userAgent == null || userAgent.trim().length() == 0)) {
                reqHttp.addHttpHeader("User-Agent", userAgent);
            }
            HttpAccessResponse rspHttp = httpClient.doRequest(reqHttp);

            // 监听结束
            if (jceRequestNetListener != null) {
                jceRequestNetListener.onJceRequestEnd(jceServerAddr, "", 0, "");
            }

            if (rspHttp != null && rspHttp.getRetCode() == 0
                && rspHttp.getResponseData() != null && rspHttp.getResponseData().length != 0) {
                bodyRet = rspHttp.getResponseData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bodyRet;
    }

    /**
     * Returns the explicit port, -1 when the URL names none, or 0 when the address cannot be
     * parsed. Callers use the value only when it is positive.
     */
    public static int getPort2(String jceServerAddr) {
        int port = 0;

        try {
            port = new URL(jceServerAddr).getPort();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return port;

    }

    /**
     * Returns an empty string when the address cannot be parsed as a URL.
     */
    public static String getHost2(String jceServerAddr) {
        String host = "";

        try {
            host = new URL(jceServerAddr).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return host;
    }

    public static String getUrlPath(String jceServerAddr, String host, int port) {
        String path = jceServerAddr.substring(jceServerAddr.indexOf(host)).replace(host, "");
        if (port > 0) {
            return path.substring((":" + port).length());
        } else {
            return path;
        }
    }
}
