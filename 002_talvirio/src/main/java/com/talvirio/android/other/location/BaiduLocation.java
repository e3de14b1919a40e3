/*
 * Wraps the Baidu LocationClient in a single shared instance that keeps the most recent fix it has
 * received. The constructor builds a listener, configures the client with initConfig and starts it
 * through baiduLocation. After that the SDK pushes results into the listener, which stores them in
 * location, and getLocation only reads that field. stopLocation tears the client down and sets it
 * to null, and a later baiduLocation call rebuilds it before starting again.
 */
package com.talvirio.android.other.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.f;

/**
 * 百度定位
 *
 */
public class BaiduLocation extends BaseLocation {

    private Context mContext;
    private LocationClient mClient;
    private BDLocationListener mLocationListener;
    private BDLocation location;

    private static BaiduLocation instance=null;

    private BaiduLocation(Context mContext) {
        super(mContext);
        // The listener must exist before initConfig runs, because initConfig registers it with the
        // new client.
        this.mLocationListener=new BDLocationListener() {

            @Override
            public void onReceivePoi(BDLocation loc) {
                // Null callbacks are ignored, so the last good fix is kept.
                if (loc != null) {
                    location=loc;
                }
            }

            @Override
            public void onReceiveLocation(BDLocation loc) {
                if (loc != null) {
                    location=loc;
                }
            }
        };
        this.mContext = mContext;
        initConfig();
        baiduLocation();
    }

    /**
     * Only the context from the first call is used; once the instance exists, later contexts are
     * ignored.
     */
    public static BaiduLocation getInstance(Context mContext) {
        if(instance==null){
            synchronized (BaiduLocation.class) {
                if(instance==null){
                    instance=new BaiduLocation(mContext);
                }
            }
        }
        return instance;
    }


    /**
     * 初始化配置
     */
    private void initConfig() {
        mClient = new LocationClient(mContext.getApplicationContext());
        mClient.registerLocationListener(mLocationListener);
        LocationClientOption option=new LocationClientOption();
        option.setOpenGps(true);
        /**
         * 设置返回的坐标类型
         */
        option.setCoorType("bd09ll");
        /**
         * 设置发起定位请求的间隔时间为300000ms
         */
        option.setScanSpan(300000);
        /**
         * 设置返回POI的数量
         */
        option.setPoiNumber(5);
        /**
         * 设置是否返回POI的电话和地址等详细信息
         */
        option.setPoiExtraInfo(true);
        /**
         * 设置返回地址信息，默认只有省市信息，若要获取详细地址须设置该字段
         */
        option.setAddrType("all");
        // The options take effect only once they are applied here, before the client is started in
        // baiduLocation. A scan span of 300000 ms is one request every five minutes.
        mClient.setLocOption(option);
        mContext.startService(new Intent(mContext.getApplicationContext(), f.class));
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Does nothing if the client was never started or has already been stopped.
        if (mClient!=null&&mClient.isStarted()) {
            mClient.stop();
            mClient.unRegisterLocationListener(mLocationListener);
            // Clearing the client makes the next baiduLocation call rebuild it through initConfig.
            mClient=null;
            mContext.stopService(new Intent(mContext.getApplicationContext(), f.class));

        }
    }

    @Override
    public BDLocation getLocation() {
        Log.d("BaiduLocation", "---BaiduLocation---");
        return location;
    }


    @Override
    public void baiduLocation() {
        if(mClient==null){
            initConfig();
        }
        // A client that is already started only needs a fresh request; otherwise it is started
        // first.
        if(mClient.isStarted()){
            mClient.requestLocation();
        }
        else{
            mClient.start();
            mClient.requestLocation();
        }
    }

}
