/*
 * Carries car-route search options and turns them into an encoded request. getName supplies the
 * endpoint, or null when either end or its point is missing. getData builds a CarRouteReq from the
 * start, the destination and the options and packs it with JceRequestManager.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.routesearch.CarRouteReq;
import com.tencent.map.ama.protocol.routesearch.SimplePOIRequestInfo;

/**
 * 规划路线参数
 */
public class RouteRequest extends RouteSearchBase {

	public boolean avoidHighway;
	public boolean avoidTolls;
	public int adsorbLen;
	public float headingAngle;
	
	public String routeIdValue;
	
	public boolean multiRouteFlag;
	
	/**
	 * @param start
	 *            起点
	 * @param end
	 *            终点
	 * @param routeMode
	 *            策略
	 * @param avoidHighway
	 *            避开高速
	 * @param avoidTolls
	 *            避免费用
	 * @param adsorbLen
	 *            定位偏差
	 * @param query
	 *            城市
	 */
	public RouteRequest(RoutePoint start, RoutePoint end, int routeMode,
			boolean avoidHighway, boolean avoidTolls, int adsorbLen,
			String query,
			float headingAngle,
			String routeId,
			boolean multiRoute) {
		this.startPoi = start;
		this.destPoi = end;
		this.routeMode = routeMode;
		this.avoidHighway = avoidHighway;
		this.avoidTolls = avoidTolls;
		this.adsorbLen = adsorbLen;
		this.query = query;
		this.headingAngle = headingAngle;
		this.routeIdValue = routeId;
		this.multiRouteFlag = multiRoute;
	}



	@Override
	public String getName() {
		if (startPoi == null || destPoi == null) {
			return null;
		}
		if (startPoi.point == null || destPoi.point == null) {
			return null;
		}
		return "http://navi-server.example:8080";
	}

	@Override
	public byte[] getData() {
		
		CarRouteReq req = new CarRouteReq();
		req.city = query;
		
		req.start = new SimplePOIRequestInfo();
		// Point takes longitude then latitude, both as E6 integers. getData dereferences both
		// points without checks, relying on the same conditions getName tests.
		req.start.point = new Point(startPoi.point.getLngE6(), startPoi.point.getLatE6());
		
		req.dest = new SimplePOIRequestInfo();
		req.dest.point = new Point(destPoi.point.getLngE6(), destPoi.point.getLatE6());
		
		// Mode 3 is sent as condition 0 with the traffic flag set to 1; every other mode passes
		// straight through as the condition.
		if (routeMode == 3) {
			req.cond = 0;
			req.traffic = 1;
		} else {
			req.cond = routeMode;
		}
		
		if (avoidHighway) {
			req.nohighway = 1;
		}
		if (avoidTolls) {
			req.notoll = 1;
		}
		// A positive deviation is sent together with a fixed reason tag; zero or a negative value
		// sends neither.
		if (adsorbLen > 0) {
			req.reason = "ph";
			req.adsorb_len = adsorbLen;
		}
		// Multi-route requests set mt to 2 and send no route id or angle. Single-route requests
		// send the route id, and the heading as a string unless it is exactly -1.
		if (multiRouteFlag) {
			req.mt = 2;
		} else {
			req.routeid = routeIdValue;
			if (headingAngle != -1) {
				req.angle = String.valueOf(headingAngle);
			}
		}

		// Packed under command code 20 with the car-route command name, then serialized as UTF-8.
		return JceRequestManager.encodePackage(20, "CMD_ROUTE_CAR", req).toByteArray("UTF-8");
	}

	@Override
	public String toString() {
		return "";
	}

}
