/*
 * Shared static settings plus helpers that load a bitmap from the app's assets and convert between
 * the map SDK's LatLng and GeoPoint2 microdegree points.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.InputStream;

public class NavResources {

    public static int sampleSize = 2;

    static Bitmap cachedBitmap = null;

    public static String cacheDir = null;

    public static String tileDir = null;

    public static String styleDir = null;

    public static Context appContext = null;

    public static final Bitmap loadBitmap(Context contxt, String strimgname) {
        Bitmap iBitmap = null;
        // Names are resolved under the tencentmap/navisdk/ asset folder.
        String s1 = "tencentmap/navisdk/" + strimgname;
        AssetManager assetManager = contxt.getAssets();

        InputStream is;
        try {
            is = assetManager.open(s1);
            iBitmap = BitmapFactory.decodeStream(is);
            is.close();
            return iBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return iBitmap;
        }

    }

    public static GeoPoint2 toGeoPoint(LatLng mlatlng) {
        // Casting truncates toward zero, so 39.9999999 degrees becomes 39999999.
        GeoPoint2 p = new GeoPoint2(
                (int) (mlatlng.latitude * 1000000),
                (int) (mlatlng.longitude * 1000000));
        return p;
    }

    public static LatLng toLatLng(GeoPoint2 geoPt) {
        // Null in gives null out; a latE6 of 39900000 becomes 39.9.
        return geoPt == null ? null : new LatLng(geoPt.getLatE6() / 1000000.0,
                geoPt.getLngE6() / 1000000.0);
    }
}
