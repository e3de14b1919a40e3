/*
 * Holds a point as latitude and longitude in integer millionths of a degree, fixed after
 * construction, with value equality and a Parcel reader.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint2 {
    private int lngE6;

    private int latE6;

    /**
     * The reader takes latitude before longitude, so whatever writes the parcel must use that same
     * order.
     */
    public static final Parcelable.Creator<GeoPoint2> CREATOR = new Parcelable.Creator<GeoPoint2>() {
        public GeoPoint2 readFromParcel(Parcel p) {
            return new GeoPoint2(p);
        }

        public GeoPoint2[] newPointArray(int size) {
            return new GeoPoint2[size];
        }

        @Override
        public GeoPoint2 createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public GeoPoint2[] newArray(int size) {
            return newPointArray(size);
        }
    };

    /**
     * Leaves both coordinates at 0.
     */
    public GeoPoint2() {
    }

    private GeoPoint2(Parcel source) {
        latE6 = source.readInt();
        lngE6 = source.readInt();
    }

    public GeoPoint2(int latE6, int lngE6) {
        this.latE6 = latE6;
        this.lngE6 = lngE6;
    }

    public int getLatE6() {
        return latE6;
    }

    public int getLngE6() {
        return lngE6;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        
        if (obj instanceof GeoPoint2) {
            GeoPoint2 p2 = (GeoPoint2) obj;
            equal = latE6 == p2.latE6 && lngE6 == p2.lngE6;
        }
        
        return equal;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal points hash equally.
        return 31 * latE6 + lngE6;
    }

    @Override
    public String toString() {
        // Latitude first, e.g. "39900000,116400000" for 39.9°N 116.4°E.
        return latE6 + "," + lngE6;
    }
}
