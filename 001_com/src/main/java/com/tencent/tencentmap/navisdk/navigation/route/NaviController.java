/*
 * Bridges route and GPS data to NavigationEngine. setRoute flattens a Route2 into coordinate
 * arrays plus serialized guidance and summary records and hands them to the engine. postGps feeds
 * each fix to the engine together with three output buffers, decodes those buffers afterwards and
 * passes the result to the registered listener.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.graphics.Point;
import android.os.Handler;

import com.tencent.map.ama.navigation.data.NavigationEngine;

import java.util.ArrayList;

public class NaviController {

	private NavigationEngine engine = new NavigationEngine();
	private NaviInfoListener listener = null;

	public void init() {
		engine.initEngine();
	}

	public void setCallback(Handler.Callback cbk) {
		engine.setCallback(cbk);
	}

	/**
	 * Returns 0 without calling the engine when the route, its points or its steps are null;
	 * otherwise returns whatever setNavData reports.
	 */
	public int setRoute(Route2 route) {
		if (route == null || route.points == null || route.steps == null) {
			return 0;
		}
		// Each route point becomes integer map x/y in two parallel arrays whose length equals the
		// point count passed to setNavData.
		int[] x = new int[route.points.size()];
		int[] y = new int[route.points.size()];
		
		for (int i = 0; i < route.points.size(); i++) {
			Point p = WebMercatorUtil.toAndroidPoint 
					(route.points.get(i));
			x[i] = p.x;
			y[i] = p.y;
		}

		ArrayList<GuideSession> eventPoints = new ArrayList<GuideSession>();
		ArrayList<RouteSummary> accessoryPoints = new ArrayList<RouteSummary>();
		int segmentSize = route.steps.size();
		// One GuideSession is built per step that has NavInfo. Steps without NavInfo are skipped,
		// so positions in the list can differ from step indexes.
		for (int i = 0; i < segmentSize; i++) {
			// route.steps must hold RouteSegment elements here, or the cast throws
			// ClassCastException.
			RouteSegment segment = (RouteSegment) route.steps.get(i);
			NavInfo navInfo = segment.getNavInfo();
			if (navInfo == null) {
				continue;
			}
			
			GuideSession ep = new GuideSession();
			ep.type = 1;
			ep.turnFlag = 0;
			ep.intersection = navInfo.intersection;
			ep.pointIndex = i;
			// segmentIndex is the point index where the next step starts, or the point count for
			// the last step. E.g. with steps starting at 0, 5 and 12 over 20 points, step 0 gets
			// 5, step 1 gets 12 and step 2 gets 20.
			if (i < segmentSize - 1) {
				RouteSegment nextSegment = (RouteSegment) route.steps.get(i + 1);
				ep.segmentIndex = nextSegment.getStartNum();
			} else {
				ep.segmentIndex = route.points.size();
			}
			
			// A null or empty road name falls back to a fixed escaped string.
			ep.roadName = segment.roadName == null || segment.roadName.length() == 0 ?
					"\u65e0\u540d\u8def" : segment.roadName;
			
			ep.trafficLevel = navInfo.trafficLevel;
			ep.speedLimit = navInfo.limSpeed;
			ep.laneCount = navInfo.maxLanes;
			ep.signName = navInfo.signName;
			ep.roadType = navInfo.roadType;
			ep.distance = navInfo.distance;
			ep.reserved = 0;
			ep.iconCode = parseTurnType(navInfo.enterAction);
			
			eventPoints.add(ep);
			// The summary records of every kept step go into one flat list, in step order.
			accessoryPoints.addAll(navInfo.accessoryPoints);
		}
		
		byte[][] epBytes = new byte[eventPoints.size()][];
		for (int i = 0; i < eventPoints.size(); i++) {
			GuideSession ep = eventPoints.get(i);
			epBytes[i] = ep.toBytes();
		}
		
		byte[][] apBytes = new byte[accessoryPoints.size()][];
		for (int i = 0; i < accessoryPoints.size(); i++) {
			RouteSummary ap = accessoryPoints.get(i);
			apBytes[i] = ap.toBytes();
		}
		
		return engine.setNavData(x, y, route.points.size(), 
				epBytes, eventPoints.size(),
				apBytes, accessoryPoints.size());
	}

	/**
	 * Ignores a null request or a null fix. The three buffers start as serialized default records
	 * from a new RouteHolder and are decoded right after setGPSPoint, so results reach the
	 * listener only if the engine writes into these arrays.
	 */
	public void postGps(GpsRequest param) {
		if (param == null || param.point == null) {
			return;
		}
		byte[] gpsPoint = param.point.toBytes();
		if (gpsPoint == null) {
			return;
		}
		RouteHolder rg = new RouteHolder();
		
		byte[] matched = rg.routeState.toBytes();
		byte[] event = rg.guideSession.toBytes();
		byte[] acc = rg.naviStatus.toBytes();

		engine.setGPSPoint(gpsPoint, matched, event, acc, param.status);
		// Decoding replaces the holder's fields; the listener receives this holder, which is new
		// on every call.
		rg.routeState = GpsPoint.fromBytes(matched);
		rg.guideSession = GuideSession.fromBytes(event);
		rg.naviStatus = RouteSummary.fromBytes(acc);
		if (listener != null) {
			listener.onNavInfo(rg);
		}
	}

	public void setListener(NaviInfoListener callback) {
		this.listener = callback;
	}

	/**
	 * Maps a turn-action string to an icon code. Blank input (as StringUtil2.isBlank judges it)
	 * gives 0, seven fixed escaped strings give 1 to 7 in check order, and anything else gives 0.
	 */
	private static int parseTurnType(String info) {
		if (StringUtil2.isBlank(info)) {
			return 0;
		} else if (info.equals("\u8fdb\u5165\u531d\u9053")) {
			return 1;
		} else if (info.equals("\u8fdb\u5165\u5de6\u8f6c\u4e13\u7528\u9053")) {
			return 2;
		} else if (info.equals("\u8fdb\u5165\u53f3\u8f6c\u4e13\u7528\u9053")) {
			return 3;
		} else if (info.equals("\u8fdb\u5165\u4e3b\u8def")) {
			return 4;
		} else if (info.equals("\u5230\u8fbe\u51fa\u53e3")) {
			return 5;
		} else if (info.equals("\u51fa\u4e3b\u8def")) {
			return 6;
		} else if (info.equals("\u8fdb\u9ad8\u901f")) {
			return 7;
		}

		return 0;
	}
}
