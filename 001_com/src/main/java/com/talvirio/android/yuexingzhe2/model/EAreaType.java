/*
 * Six fixed points, each storing its two doubles in constructor order, so the first literal lands
 * in longitude and the second in latitude. Example: _TianHe gives getLongitude() 23.1249 and
 * getLatitude() 113.3612.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 广州市区路况的区域中心点。
 * 调用方以 new GeoPoint(getLongitude()*1E6, getLatitude()*1E6) 取点，而GeoPoint的第一个参数是纬度，
 * 所以这里longitude存的是纬度值，latitude存的是经度值。
 */
public enum EAreaType {

	_TianHe(23.124900, 113.361200), // 天河
	_HaiZhu(23.083900, 113.317200), // 海珠
	_YueXiu(23.129000, 113.266800), // 越秀
	_LiWan(23.125900, 113.244200), // 荔湾
	_BaiYun(23.157700, 113.273300), // 白云
	_NeiHuanLu(23.125500, 113.280000); // 内环路

	private double longitude;
	private double latitude;

	private EAreaType(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
