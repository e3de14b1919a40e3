/*
 * Record of flags, count, duration, distance, road name, position, kind codes and a checksum that
 * packs into and out of a fixed 552-byte little-endian layout through ByteUtils.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.graphics.Point;

public class RouteSummary {
    public int flags;

    public int count;

    public int duration;

    public int distance;

    public String roadName;

    public GeoPoint2 position = new GeoPoint2();

    public int subType;

    public int primaryKind;
    
    public int secondaryKind;

    /**
     * Private, so only toBytes and fromBytes read or set it.
     */
    private int extra;

    public int checksum;

    // Fixed-size record: four ints, a 512-byte name, then six ints
    public byte[] toBytes() {
        // 4 ints (16 bytes) + 512-byte name + 6 ints (24 bytes) = 552; the name starts at offset
        // 16 and the checksum at 548.
        byte[] bytes = new byte[552];
        int pos = 0;

        System.arraycopy(ByteUtils.intToBytes(flags), 0, bytes, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtils.intToBytes(count), 0, bytes, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtils.intToBytes(duration), 0, bytes, pos, 4);
        pos += 4;

        System.arraycopy(ByteUtils.intToBytes(distance), 0, bytes, pos, 4);
        pos += 4;

        // The UTF-16 name, with its two byte-order-mark bytes plus two per BMP character, must fit
        // in 512 bytes, so at most 255 characters; a longer name makes arraycopy throw. Unused
        // bytes stay zero.
        byte[] bytesName = ByteUtils.stringToBytes(roadName);
        System.arraycopy(bytesName, 0, bytes, pos, bytesName.length);
        pos += 512;

        // The position is stored as the x and y of the point WebMercatorUtil produces, not as raw
        // microdegrees.
        Point point = WebMercatorUtil.toAndroidPoint(position);
        System.arraycopy(ByteUtils.intToBytes(point.x), 0, bytes, pos, 4);
        pos += 4;        
        System.arraycopy(ByteUtils.intToBytes(point.y), 0, bytes, pos, 4);
        pos += 4;
        
        System.arraycopy(ByteUtils.intToBytes(subType), 0, bytes, pos, 4);
        pos += 4;
        
        // One kind slot: secondaryKind if non-zero, else primaryKind; e.g. primary 3, secondary 0
        // writes 3.
        int kind = secondaryKind != 0 ? secondaryKind : primaryKind; 
        System.arraycopy(ByteUtils.intToBytes(kind), 0, bytes, pos, 4);
        pos += 4;
        
        System.arraycopy(ByteUtils.intToBytes(extra), 0, bytes, pos, 4);
        pos += 4;
        
        System.arraycopy(ByteUtils.intToBytes(checksum), 0, bytes, pos, 4);

        return bytes;
    }
    
    /**
     * packet must hold at least 552 bytes; one 4-byte buffer is reused for every int field.
     */
    public static RouteSummary fromBytes(byte[] packet) {
        RouteSummary gp = new RouteSummary();
        byte[] bi = new byte[4];
        byte[] bn = new byte[512];
        
        int pos = 0;
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.flags = ByteUtils.bytesToInt(bi);
                
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.count = ByteUtils.bytesToInt(bi);
        
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.duration = ByteUtils.bytesToInt(bi);
        
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.distance = ByteUtils.bytesToInt(bi);
        
        System.arraycopy(packet, pos, bn, 0, 512);
        pos += 512;
        // bytesToString trims the zero padding left after the name.
        gp.roadName = ByteUtils.bytesToString(bn);
        
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        int x = ByteUtils.bytesToInt(bi);
        
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        int y = ByteUtils.bytesToInt(bi);
        // The stored x and y go back through WebMercatorUtil to rebuild the position.
        gp.position = WebMercatorUtil.toLatLng(x, y);

        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.subType = ByteUtils.bytesToInt(bi);
        
        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        // The single kind slot is restored into primaryKind only; secondaryKind stays 0.
        gp.primaryKind = ByteUtils.bytesToInt(bi);

        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.extra = ByteUtils.bytesToInt(bi);

        System.arraycopy(packet, pos, bi, 0, 4);
        pos += 4;
        gp.checksum = ByteUtils.bytesToInt(bi);
                
        return gp;
    }
    
    @Override
    public String toString() {
        return "距离:" + distance + ", 路名:" + roadName + ", subType:" + subType;
    }
}
