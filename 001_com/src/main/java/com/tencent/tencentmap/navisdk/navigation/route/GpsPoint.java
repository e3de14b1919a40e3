/*
 * Holds one GPS fix and packs it into, or unpacks it from, a fixed 28-byte record of seven 4-byte
 * fields in the order type, x, y, heading, accuracy, speed and time. On the way out the geographic
 * point becomes integer map coordinates through WebMercatorUtil, and on the way in it becomes a
 * GeoPoint2 again.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.graphics.Point;

public class GpsPoint {
	
	public int type = 0;
	public GeoPoint2 point = new GeoPoint2();
	public float heading = 0;
	public int accuracy = 0;
	public float speed = 0;
	public int time = 0;

	
	public byte[] toBytes() {
		// Seven 4-byte fields give the 28-byte size, and fromBytes reads the same offsets, so the
		// two methods must change together.
		byte[] data = new byte[28];
		int pos = 0;
		System.arraycopy(ByteUtils.intToBytes(type), 0, data, pos, 4);
		pos += 4;
		
		Point p = WebMercatorUtil.toAndroidPoint(point);
		
		System.arraycopy(ByteUtils.intToBytes(p.x), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteUtils.intToBytes(p.y), 0, data, pos, 4);
		pos += 4;
		
		System.arraycopy(ByteUtils.floatToBytes(heading), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteUtils.intToBytes(accuracy), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteUtils.floatToBytes(speed), 0, data, pos, 4);
		pos += 4;
		System.arraycopy(ByteUtils.intToBytes(time), 0, data, pos, 4);
		
		return data;
	}
	
	/**
	 * Needs at least 28 bytes, or System.arraycopy throws. One 4-byte buffer is reused for every
	 * field, because each read copies fresh bytes into it before decoding.
	 */
	public static GpsPoint fromBytes(byte[] data) {
		GpsPoint gp = new GpsPoint();
		int pos = 0;
		byte[] intData = new byte[4];
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		gp.type = ByteUtils.bytesToInt(intData);
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		int x = ByteUtils.bytesToInt(intData);
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		int y = ByteUtils.bytesToInt(intData);
		
		gp.point = WebMercatorUtil.toLatLng(x, y);
		
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		gp.heading = ByteUtils.bytesToFloat(intData);
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		gp.accuracy = ByteUtils.bytesToInt(intData);
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		gp.speed = ByteUtils.bytesToFloat(intData);
		System.arraycopy(data, pos, intData, 0, 4);
		pos += 4;
		gp.time = ByteUtils.bytesToInt(intData);
		
		return gp;
	}
	
}
