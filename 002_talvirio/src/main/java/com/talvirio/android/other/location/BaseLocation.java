/*
 * Base class for location providers. It declares hooks for Baidu and Gaode lookups that return
 * nothing by default and are meant to be overridden, and a helper that sends the user to system
 * settings when GPS is off. location() routes to baiduLocation, so a subclass override decides
 * what that call does.
 */
package com.talvirio.android.other.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;

import java.util.Map;

public class BaseLocation {

    private int locationType;
    private Context mContext;
    /**
     * 定位方式，百度
     */
    public static final int LOCATIONTYPE_BAIDU=1;
    /**
     * 定位方式，高德
     */
    public static final int LOCATIONTYPE_GAODE=2;

    // client定位
    public  Location location;


    /**
     * The context argument is not stored here; subclasses keep their own.
     */
    public BaseLocation(Context mContext) {
    }

    public void location(){
        baiduLocation();
    }



    /**
     * 获取位置
     *
     * @return
     */
    public BDLocation getLocation() {
        Log.d("BaseLocation","------");
        // Default result for providers that do not override this method.
        return null;
    }

    /**
     * 百度定位
     */
    public  void baiduLocation() {
    };


    /**
     * 高德定位
     *
     * @return
     */
    public  Map<String, Location> gaodeLocation() {
        return null;
    };


    /**
     * 提醒打开GPS定位
     *
     * @param context
     */
    public void openGPSSettings(Context context) {
        LocationManager alm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If GPS is already enabled, the method returns without showing any UI.
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            return;
        } else {
            // Otherwise a short toast prompts the user and the system location settings screen is
            // opened.
            Toast.makeText(context, "请开启GPS！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
    }


}
