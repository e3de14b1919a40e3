/*
 * A mutable holder of per-segment navigation values: integer and string fields, plus two lists.
 * The nested NavArrow groups a pattern, an arrow code and a GeoPoint2.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import java.util.ArrayList;

/**
 * 路段的导航信息，由 CarRouteParser 从服务器路段填入，NaviController 读出交给引擎。
 */
public class NavInfo {

	public int intersection;
	public int limHeight;
	public int limSpeed;
	public int maxLanes;
	public int minLanes;
	public int gradeId;
	public int actionLength;
	public String spName;
	public String enterAction;
	public int formId;
	public int prevInterDist;
	public String accessorialInfo;

	public int trafficLevel;
	public String signName;
	public int roadType;
	public int distance;

	/**
	 * Both lists start empty rather than null, so callers can add entries or iterate without a
	 * null check.
	 */
	public ArrayList<RouteSummary> accessoryPoints = new ArrayList<RouteSummary>();
	public ArrayList<NavArrow> arrows = new ArrayList<NavArrow>();

	/**
	 * 路口放大图箭头
	 */
	public static class NavArrow {
		public int pattern;
		public int arrow;
		public GeoPoint2 point;
	}
}
