/*
 * Defines the common map protocol commands as an enum-like class. Each int constant is a wire
 * code, and each instance pairs that code with its name and a slot in a static table. Only the
 * private constructor creates instances, and it records each one in __values at the given index,
 * so class initialization fills the table in declaration order. convert maps a code or a name back
 * to its instance by scanning that table; value() gives the code and toString() the name.
 */
package com.tencent.map.ama.protocol.common;

import java.io.Serializable;

public final class MAP_COMMON_CMD  implements Serializable{
	/**
	 * Codes run from 1 to 25, each one more than the index of its instance in __values.
	 */
	public static final int _CMD_GET_POI_BY_LOCATION = 1;

	public static final int _CMD_GET_POI_BY_LOCATION_SIMPLE = 2;

	public static final int _CMD_GET_CITY_BY_LOACTION = 3;

	public static final int _CMD_GET_SYSTEM_TIME = 4;

	public static final int _CMD_TRAFFIC_MESSAGE_ON_ROUTE = 5;

	public static final int _CMD_TRAFFIC_MESSAGE_ON_ROUTE_MOB = 6;

	public static final int _CMD_TRAFFIC_ALL_ON_ROUTE_MOB = 7;

	public static final int _CMD_REPORT_LOG = 8;

	public static final int _CMD_GET_REPORT_LOG_CONFIG = 9;
	
	public static final int _CMD_POI_QUERY_ALL_V02 = 10;
	
	public static final int _CMD_ROUTE_CAR = 11;
	
	public static final int _CMD_ROUTE_WALK = 12;
	
	public static final int _CMD_ROUTE_BUS = 13;
	
	public static final int _CMD_POI_NEARBY_SEARCH_V02 = 14; 
	
	public static final int _CMD_POI_LOCAL_POI_SEARCH_V02 = 15;
	
	public static final int _CMD_POI_DOT_SEARCH_V02 = 16;
	
	public static final int _CMD_POI_ANNO_SEARCH_V02 = 17;
	
	public static final int _CMD_POI_SUGGESTION_V02 = 18;
	
	public static final int _CMD_POI_FUZZY_SEARCH_V02 = 19;
	
	public static final int _CMD_POI_BUS_LINE_SEARCH_V02 = 20;
	
	public static final int _CMD_POI_BUS_LINES_SEARCH_V02 = 21;
	
	public static final int _CMD_POI_BUS_STOP_SEARCH_V02 = 22;
	
	public static final int _CMD_POI_STREET_VIEW_CODER_V02 = 23;
	
	public static final int _CMD_POI_GET_COMMENTS_V02 = 24;
	
	/**
	 * Adding a command needs a new code here, a new instance with the next free index, and a
	 * larger __values array; an index past the array's end makes class initialization fail.
	 */
	public static final int _CMD_LOG_STATISTICS = 25;

	// must be initialized before the constants below, whose constructors fill it
	private static MAP_COMMON_CMD[] __values = new MAP_COMMON_CMD[25];

	/**
	 * 根据定位信息获取附近poi
	 */
	public static final MAP_COMMON_CMD CMD_GET_POI_BY_LOCATION = new MAP_COMMON_CMD(
			0, _CMD_GET_POI_BY_LOCATION, "CMD_GET_POI_BY_LOCATION");

	/**
	 * 根据定位信息获取附近简化poi
	 */
	public static final MAP_COMMON_CMD CMD_GET_POI_BY_LOCATION_SIMPLE = new MAP_COMMON_CMD(
			1, _CMD_GET_POI_BY_LOCATION_SIMPLE,
			"CMD_GET_POI_BY_LOCATION_SIMPLE");

	/**
	 * 获取当前的城市名
	 */
	public static final MAP_COMMON_CMD CMD_GET_CITY_BY_LOACTION = new MAP_COMMON_CMD(
			2, _CMD_GET_CITY_BY_LOACTION, "CMD_GET_CITY_BY_LOACTION");

	/**
	 * 同步系统时间
	 */
	public static final MAP_COMMON_CMD CMD_GET_SYSTEM_TIME = new MAP_COMMON_CMD(
			3, _CMD_GET_SYSTEM_TIME, "CMD_GET_SYSTEM_TIME");

	/**
	 * 路线上的路况消息
	 */
	public static final MAP_COMMON_CMD CMD_TRAFFIC_MESSAGE_ON_ROUTE = new MAP_COMMON_CMD(
			4, _CMD_TRAFFIC_MESSAGE_ON_ROUTE, "CMD_TRAFFIC_MESSAGE_ON_ROUTE");

	/**
	 * 路线上的路况消息（移动端）
	 */
	public static final MAP_COMMON_CMD CMD_TRAFFIC_MESSAGE_ON_ROUTE_MOB = new MAP_COMMON_CMD(
			5, _CMD_TRAFFIC_MESSAGE_ON_ROUTE_MOB,
			"CMD_TRAFFIC_MESSAGE_ON_ROUTE_MOB");

	/**
	 * 查询路线上的全部路况信息（移动端）
	 */
	public static final MAP_COMMON_CMD CMD_TRAFFIC_ALL_ON_ROUTE_MOB = new MAP_COMMON_CMD(
			6, _CMD_TRAFFIC_ALL_ON_ROUTE_MOB, "CMD_TRAFFIC_ALL_ON_ROUTE_MOB");

	/**
	 * 日志上报
	 */
	public static final MAP_COMMON_CMD CMD_REPORT_LOG = new MAP_COMMON_CMD(7,
			_CMD_REPORT_LOG, "CMD_REPORT_LOG");

	/**
	 * 获取日志的上报配置
	 */
	public static final MAP_COMMON_CMD CMD_GET_REPORT_LOG_CONFIG = new MAP_COMMON_CMD(
			8, _CMD_GET_REPORT_LOG_CONFIG, "CMD_GET_REPORT_LOG_CONFIG");
	
	/**
	 * 复合查询
	 */
	public static final MAP_COMMON_CMD CMD_POI_QUERY_ALL_V02     = new MAP_COMMON_CMD(9, _CMD_POI_QUERY_ALL_V02, "CMD_POI_QUERY_ALL_V02");
	
	/**
	 * 汽车路径规划
	 */
	public static final MAP_COMMON_CMD CMD_ROUTE_CAR     = new MAP_COMMON_CMD(10, _CMD_ROUTE_CAR, "CMD_ROUTE_CAR");
	
	/**
	 * 步行路径规划
	 */
	public static final MAP_COMMON_CMD CMD_ROUTE_WALK     = new MAP_COMMON_CMD(11, _CMD_ROUTE_WALK, "CMD_ROUTE_WALK");
	
	/**
	 * 公交路径规划
	 */
	public static final MAP_COMMON_CMD CMD_ROUTE_BUS     = new MAP_COMMON_CMD(12, _CMD_ROUTE_BUS, "CMD_ROUTE_BUS");
	
	/**
	 * 周边搜索
	 */
	public static final MAP_COMMON_CMD CMD_POI_NEARBY_SEARCH_V02     = new MAP_COMMON_CMD(13, _CMD_POI_NEARBY_SEARCH_V02, "CMD_POI_NEARBY_SEARCH_V02");
	
	/**
	 * 本地搜索
	 */
	public static final MAP_COMMON_CMD CMD_POI_LOCAL_POI_SEARCH_V02     = new MAP_COMMON_CMD(14, _CMD_POI_LOCAL_POI_SEARCH_V02, "CMD_POI_LOCAL_POI_SEARCH_V02");
	
	/**
	 * 点搜索
	 */
	public static final MAP_COMMON_CMD CMD_POI_DOT_SEARCH_V02     = new MAP_COMMON_CMD(15, _CMD_POI_DOT_SEARCH_V02, "CMD_POI_DOT_SEARCH_V02");
	
	/**
	 * 标注获取详细
	 */
	public static final MAP_COMMON_CMD CMD_POI_ANNO_SEARCH_V02     = new MAP_COMMON_CMD(16, _CMD_POI_ANNO_SEARCH_V02, "CMD_POI_ANNO_SEARCH_V02");
	
	/**
	 * 搜索联想
	 */
	public static final MAP_COMMON_CMD CMD_POI_SUGGESTION_V02     = new MAP_COMMON_CMD(17, _CMD_POI_SUGGESTION_V02, "CMD_POI_SUGGESTION_V02");
	
	/**
	 * 模糊搜索
	 */
	public static final MAP_COMMON_CMD CMD_POI_FUZZY_SEARCH_V02     = new MAP_COMMON_CMD(18, _CMD_POI_FUZZY_SEARCH_V02, "CMD_POI_FUZZY_SEARCH_V02");
	
	/**
	 * 线路详细
	 */
	public static final MAP_COMMON_CMD CMD_POI_BUS_LINE_SEARCH_V02     = new MAP_COMMON_CMD(19, _CMD_POI_BUS_LINE_SEARCH_V02, "CMD_POI_BUS_LINE_SEARCH_V02");
	
	/**
	 * 线路列表
	 */
	public static final MAP_COMMON_CMD CMD_POI_BUS_LINES_SEARCH_V02     = new MAP_COMMON_CMD(20, _CMD_POI_BUS_LINES_SEARCH_V02, "CMD_POI_BUS_LINES_SEARCH_V02");
	
	/**
	 * 站点详细
	 */
	public static final MAP_COMMON_CMD CMD_POI_BUS_STOP_SEARCH_V02     = new MAP_COMMON_CMD(21, _CMD_POI_BUS_STOP_SEARCH_V02, "CMD_POI_BUS_STOP_SEARCH_V02");
	
	/**
	 * 获取实景详细
	 */
	public static final MAP_COMMON_CMD CMD_POI_STREET_VIEW_CODER_V02     = new MAP_COMMON_CMD(22, _CMD_POI_STREET_VIEW_CODER_V02, "CMD_POI_STREET_VIEW_CODER_V02");
	
	/**
	 * 获取评论
	 */
	public static final MAP_COMMON_CMD CMD_POI_GET_COMMENTS_V02     = new MAP_COMMON_CMD(23, _CMD_POI_GET_COMMENTS_V02, "CMD_POI_GET_COMMENTS_V02");
	  
	
	/*
	 * 日志统计上报
	 */
	public static final MAP_COMMON_CMD CMD_LOG_STATISTICS       = new MAP_COMMON_CMD(24, _CMD_LOG_STATISTICS, "CMD_LOG_STATISTICS");
	
	public int value() {
		return __value;
	}

	/**
	 * Scans the slots in index order and returns the first instance whose code matches, so
	 * convert(11) walks slots 0 to 10 and returns CMD_ROUTE_CAR. Every slot must hold an instance,
	 * because each one is dereferenced during the scan.
	 */
	public static MAP_COMMON_CMD convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value)
				return __values[i];
		}
		// An unknown code reaches this point; with assertions disabled, which is the default, the
		// method returns null.
		assert false;
		return null;
	}

	/**
	 * Matches the exact, case-sensitive name given to the constructor, so
	 * convert("CMD_ROUTE_WALK") returns the instance with code 12; a null name matches nothing.
	 */
	public static MAP_COMMON_CMD convert(String name) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		// Same failure path as the code lookup: the result is null unless assertions are enabled.
		assert false;
		return null;
	}

	/**
	 * Returns the name, which convert(String) relies on for its lookup.
	 */
	public String toString() {
		return __T;
	}

	/**
	 * The index is the table slot and the value is the wire code; the two are separate, so the
	 * slot order need not follow the codes.
	 */
	private MAP_COMMON_CMD(int index, int value, String name) {
		__T = name;
		__value = value;
		// Publishes this instance during class initialization; a repeated index would overwrite
		// the earlier instance in the table and leave it unreachable through convert.
		__values[index] = this;
	}

	/**
	 * The empty initializer runs before the constructor body, which then replaces it with the
	 * name.
	 */
	private String __T = new String();

	/**
	 * Wire code returned by value() and matched by convert(int).
	 */
	private int __value;
}
