/*
 * Turns a binary car route search response, read through JceRequestManager, into a CarRouteResult.
 * Both public parse methods reject any decode, server or info error, then branch on the info type.
 * Type 94 yields road boundary polylines. Route types go through fillRoute, which copies route
 * totals and key road names, then fillSegments decodes the delta-encoded coordinate string and
 * builds the ordered step list. That list is a start marker, one step per server segment with its
 * NavInfo, and an end marker; segment layers are copied after it. Routes are filled in place, so a
 * Route2 needs its start and end set before fillRoute runs.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.map.ama.protocol.routesearch.BR;
import com.tencent.map.ama.protocol.routesearch.Bound;
import com.tencent.map.ama.protocol.routesearch.CarRoute;
import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;
import com.tencent.map.ama.protocol.routesearch.CarRouteSegment;
import com.tencent.map.ama.protocol.routesearch.CarSegmentLayer;
import com.tencent.map.ama.protocol.routesearch.Fee;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.KP;
import com.tencent.map.ama.protocol.routesearch.Light;
import com.tencent.map.ama.protocol.routesearch.Park;
import com.tencent.map.ama.protocol.routesearch.SP;
import com.tencent.map.ama.protocol.routesearch.SimplePOIResultInfo;
import com.tencent.map.ama.protocol.routesearch.Start_roads;
import com.tencent.map.ama.protocol.routesearch.Taxi;
import com.tencent.map.ama.protocol.routesearch.Tip;
import com.tencent.map.ama.protocol.routesearch.Traffic;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 汽车路线数据的解析
 * 
 */
public class CarRouteParser {
	
	/**
	 * Eight compass labels, starting at east and going counterclockwise.
	 */
	public static final String[] DIRECTIONS = new String[] { "东", "东北", "北", "西北", "西", "西南",
	     "南", "东南" };

	/**
	 * Parses a multi-route response. params supplies fallback start and destination points and the
	 * route mode stored on each route. Info type 44 gives result type 2 with one Route2 per server
	 * route plus taxi info. Type 94 gives result type 7 with start road bounds, left null when the
	 * server sent none. Any other type throws.
	 */
	public static CarRouteResult parseRouteWithParams(byte[] pbData, String codeType, RouteRequest params)
			throws Exception {

		if (pbData == null || pbData.length == 0) {
			throw new Exception("Empty data returned!");
		}

		com.tencent.map.ama.protocol.sosomap.Package pkg = JceRequestManager.getPackage(pbData, codeType);
		CarRouteRsp rsp = new CarRouteRsp();
		int ret = JceRequestManager.readResponse(pkg, rsp, codeType);

		// A nonzero readResponse result or server error number counts as failure, as does a
		// missing info block or a nonzero info error.
		if (ret != 0 || rsp.iErrNo != 0) {
			throw new Exception("Search error in server!");
		}

		if (rsp.info == null || rsp.info.error != 0) {
			throw new Exception("Search error in server!");
		}

		CarRouteResult result = new CarRouteResult();
		
		if (rsp.info.type == 44) {
			result.resultType = 2;
			if (rsp.vCarRoute == null || rsp.vCarRoute.size() <= 0) {
				throw new JSONException("There is no routes list or the routes list is empty.");
			}
			// Start and destination are built once, and every route shares the same RoutePoint
			// objects, so changing one route's start changes them all.
			RoutePoint start = toPoiOrDefault(rsp.info.start, "start", params);
			RoutePoint dest = toPoiOrDefault(rsp.info.dest, "dest", params);
			
			CarRoute route;
			Route2 segRoute;
			int index, len = rsp.vCarRoute.size();
			result.routes = new ArrayList<Route2>(len);
			for (index = 0; index < len; index++) {
				segRoute = new Route2();
				segRoute.routeType = 1;
				segRoute.start = start;
				segRoute.end = dest;
				// The request's route mode is kept in the route's length field.
				segRoute.length = params.routeMode;
				route = rsp.vCarRoute.get(index);
				fillRoute(route, segRoute);
				if (segRoute != null) {
					result.routes.add(segRoute);
				}
			}
			// Taxi info is null when the server sent no taxi block, a zero taxi distance, or fee
			// data that fails to build.
			result.taxiInfo = buildTaxiInfo(rsp.info, 2);
		} else if (rsp.info.type == 94) {
			result.resultType = 7;				
			if (rsp.start_roads != null) {
				result.roadBounds = buildRoadBounds(rsp.start_roads);
			}
		} else {
			throw new Exception("not supported, result type is" + rsp.info.type);
		}

		return result;

	}	

	/**
	 * Copies query, uid and coordinates into a new RoutePoint, leaving name unset. Throws when the
	 * POI or its point is missing, and toPoiOrDefault relies on that throw to fall back to the
	 * request's POI.
	 */
	private static RoutePoint buildPoi(SimplePOIResultInfo startJce) throws Exception {
		if (startJce == null) {
			throw new Exception("the start or dest is empty");
		}
		if (startJce.point == null) {
			throw new Exception("the point of start or dest is null");
		}
		RoutePoint poi = new RoutePoint();
		poi.query = startJce.query;
		poi.point = new GeoPoint2(startJce.point.latitude, startJce.point.longitude);
		poi.uid = startJce.uid;
		return poi;
	}

	
	/**
	 * @param data
	 * @param codeType
	 * @throws Exception
	 */
	public static CarRouteResult parseRouteResponse(byte[] data, String codeType) throws Exception {
		// Single-route parse with no request to fall back on. Each error check throws its own
		// message, and the info error code is included in its message.
		if (data == null || data.length == 0) {
			throw new Exception("empty data");
		}

		com.tencent.map.ama.protocol.sosomap.Package pkg = JceRequestManager.getPackage(data, codeType);
		CarRouteRsp rsp = new CarRouteRsp();		
		int ret = JceRequestManager.readResponse(pkg, rsp, codeType);

		if (ret != 0) {
			throw new Exception("Search error in server!");
		}
		if (rsp.iErrNo != 0) {
			throw new Exception("Search error in server!");
		}
		if (rsp.info == null) {
			throw new Exception("info is empty");
		}
		if (rsp.info.error != 0) {
			throw new Exception("the error code is: " + rsp.info.error);
		}
		
		CarRouteResult result = new CarRouteResult();
		CarRoute route;
		
		// Unlike parseRouteWithParams, every type other than 94 is treated as a route with result
		// type 6, and only the first server route is kept. A missing start or destination POI
		// throws here.
		if (rsp.info.type == 94) {			
			result.resultType = 7;
			result.roadBounds = buildRoadBounds(rsp.start_roads);
		} else {			
			result.resultType = 6;
			result.routes = new ArrayList<Route2>();
			RoutePoint start = buildPoi(rsp.info.start);
			RoutePoint dest = buildPoi(rsp.info.dest);
			Route2 segRoute = new Route2();
			segRoute.routeType = 1;
			segRoute.start = start;
			segRoute.end = dest;
			if (rsp.vCarRoute == null || rsp.vCarRoute.size() == 0) {
				throw new Exception("the routes is empty");
			}
			route = rsp.vCarRoute.get(0);
			fillRoute(route, segRoute);
			if (segRoute.finished) {
				segRoute.setRouteId("0");
			}
			result.routes.add(segRoute);
		}
		
		return result;
	}
	

	/**
	 * Fills dest from one server route and throws if the route or its segment list is null or
	 * empty. Key road names and layers are copied only when their lists are present, so dest keeps
	 * its earlier values for an absent list.
	 */
	public static void fillRoute(CarRoute src, Route2 dest) throws Exception {

		if (src == null) {
			throw new Exception("route is empty");
		}
		if (src.vSegs == null || src.vSegs.size() <= 0) {
			throw new Exception("route is empty");
		}
		
		// Server distance, time and traffic overview go into kind, color and score. kind must be
		// set before fillSegments, because fillSegments formats it into the description.
		dest.label = "";
		dest.kind = src.distance;
		dest.color = src.time;
		dest.score = src.traffic_overview;
		dest.finished = false;
		dest.setRouteId(src.routeid);

		int i, len;
		
		if (src.vKeyroads != null) {
			len = src.vKeyroads.size();
			dest.names = new String[len];
			for (i = 0; i < len; i++) {
				dest.names[i] = src.vKeyroads.get(i);
			}
		}
		
		fillSegments(src, dest);
		
		if (src.vSeglayers != null) {
			len = src.vSeglayers.size();
			dest.segments = new ArrayList<SegmentLayer>(len);
			SegmentLayer layer;
			CarSegmentLayer xlayer;
			for (i = 0; i < len; i++) {
				xlayer = src.vSeglayers.get(i);
				layer = new SegmentLayer();
				layer.name = xlayer.name;
				layer.length = xlayer.roadLength;
				// Segment start and end values go into the width and height fields inherited from
				// IntPair.
				layer.width = xlayer.segmentStart;
				layer.height = xlayer.segmentEnd;
				layer.exitName = xlayer.exitName;
				dest.segments.add(layer);
			}
		}
		
	}
	
	
	/**
	 * Returns null when there is no road or bound list, otherwise one point list per bound that
	 * has non-blank coordinates. Skipped bounds make the result shorter than vBounds, or empty. A
	 * malformed number in a coordinate string throws NumberFormatException to the caller.
	 */
	public static ArrayList<ArrayList<GeoPoint2>> buildRoadBounds(
	        Start_roads road) {
	    
	    ArrayList<ArrayList<GeoPoint2>> roadBounds = null;
	    if (road != null && road.vBounds != null) {
	        roadBounds = new ArrayList<ArrayList<GeoPoint2>>();
	        for(int i = 0; i < road.vBounds.size(); i++) {
	            Bound bd = road.vBounds.get(i);
	            if(bd != null && !StringUtil2.isBlank(bd.coors)) {
	                ArrayList<GeoPoint2> roadBound = parseCoorsToPoints(bd.coors);
	                if(roadBound != null) {
	                    roadBounds.add(roadBound);
	                }
	            }
	        }
	    }
	    return roadBounds;
    }

    /**
     * Values are paired in order, and a trailing odd value is ignored. The first pair is absolute,
     * and each later pair is a delta in hundredths added to the running double total, which is
     * truncated only when passed to toLatLng. Example: "1000,2000,150,-50" gives totals
     * (1000,2000) and (1001.5,1999.5), sent as (1000,2000) and (1001,1999). toLatLng shifts each
     * pair by fixed Mercator offsets and returns E6 latitude and longitude.
     */
    private static  ArrayList<GeoPoint2> parseCoorsToPoints(String coors) {
                
        ArrayList<GeoPoint2> points = null;
        
        if (StringUtil2.isBlank(coors)) {
            return null;
        }
        
        String[] coorStr = coors.split(",");
        // Fewer than two values make no pair; the null result makes buildRoadBounds skip this
        // bound.
        if (coorStr.length < 2) {
            return null;
        }
        
        int i, len;
        
        double[] coorX = null;
        double[] coorY = null;
        
        coorX = new double[coorStr.length / 2];
        coorY = new double[coorStr.length / 2];
        len = coorX.length;
        for (i = 0; i < len; i++) {
            coorX[i] = Double.valueOf(coorStr[i * 2]);
            coorY[i] = Double.valueOf(coorStr[i * 2 + 1]);
        }
        
        // coordinates after the first one are deltas scaled by 100
        points = new ArrayList<GeoPoint2>();
        points.add(WebMercatorUtil.toLatLng((int)coorX[0], (int)coorY[0]));
        for (i = 1; i < len; i++) {
            coorX[i] = coorX[i - 1] + coorX[i] / 100.0;
            coorY[i] = coorY[i - 1] + coorY[i] / 100.0;
            points.add(WebMercatorUtil.toLatLng((int)coorX[i], (int) coorY[i]));
        }
        
        return points;
    }

	/**
	 * Copies per-segment guidance fields, then adds tip points and arrows to the NavInfo's own
	 * lists. spName is the first vSps name, or empty when there is none.
	 */
	private static NavInfo buildNavInfo(CarRouteSegment xseg) {
		NavInfo info = new NavInfo();

		info.intersection = xseg.intersection;
		info.limHeight = xseg.limheight;
		info.limSpeed = xseg.limspeed;
		info.maxLanes = xseg.maxlanes;
		info.minLanes = xseg.minlanes;
		info.gradeId = xseg.grade_id;
		info.actionLength = xseg.action_length;
		if (xseg.vSps != null && xseg.vSps.size() > 0) {
			info.spName = xseg.vSps.get(0).name;
		} else {
		    info.spName = "";
		}
		info.enterAction = xseg.enter_action;
		info.formId = xseg.form_id;
		info.prevInterDist = xseg.prev_inter_dist;
		info.accessorialInfo = xseg.accessorialInfo;

		if (xseg.vTips != null) {
			Tip tip;
			RouteSummary accessoryPoint;
			int type;
			int xlen = xseg.vTips.size();
			for (int j = 0; j < xlen; j++) {
				tip = xseg.vTips.get(j);
				type = tip.tips_type;
				accessoryPoint = new RouteSummary();
				accessoryPoint.flags = 0;
				// Each tip point stores the segment's grade id in duration and the tip's start
				// coordinate index in count.
				accessoryPoint.duration = info.gradeId;
				accessoryPoint.count = tip.coor_start;
				accessoryPoint.roadName = tip.name;
				accessoryPoint.checksum = 0;
				accessoryPoint.position = new GeoPoint2(tip.point.latitude,
						tip.point.longitude);

				// Maps the tip type to a flag: 4 to 4 with subtype and speed, 2 to 3 with the next
				// distance, 7 to 6 with the length in checksum, 5 to 2, 6 to 5, and 8 to 8.
				switch (type) {
				case 4:
					accessoryPoint.flags = 4;
					accessoryPoint.subType = tip.type;
					accessoryPoint.primaryKind = tip.speed;
					break;
				case 2:
					accessoryPoint.flags = 3;
					accessoryPoint.secondaryKind = tip.next_sapa_dist;
					break;
				case 7:
					accessoryPoint.flags = 6;
					accessoryPoint.checksum = tip.len;
					break;
				case 5:
					accessoryPoint.flags = 2;
					break;
				case 6:
					accessoryPoint.flags = 5;
					break;
				case 8:
					accessoryPoint.flags = 8;
					break;
				default:
					accessoryPoint.flags = 0;
					break;
				}

				// Tip types with no mapping keep flag 0 and are dropped.
				if (accessoryPoint.flags != 0) {
					info.accessoryPoints.add(accessoryPoint);
				}
			}
		}

		// Each vBrs entry becomes a NavArrow with its pattern, arrow value and point, kept in
		// server order.
		if (xseg.vBrs != null) {
			int xlen = xseg.vBrs.size();
			NavInfo.NavArrow arrow;
			BR br;
			for (int i = 0; i < xlen; i++) {
				br = xseg.vBrs.get(i);
				arrow = new NavInfo.NavArrow();
				arrow.pattern = br.pattern;
				arrow.arrow = br.arrow;
				arrow.point = new GeoPoint2(br.point.latitude,
						br.point.longitude);
				info.arrows.add(arrow);
			}
		}

		return info;
	}

	/**
	 * Uses the same decoding as parseCoorsToPoints but appends to dest.points rather than a new
	 * list. Nothing is added when the string is blank or has fewer than two values.
	 */
	private static void fillRouteCoors(String routeCoors, Route2 dest) {
		if (StringUtil2.isBlank(routeCoors)) {
			return;
		}
		String[] coorStr = routeCoors.split(",");
		if (coorStr.length < 2) {
			return;
		}

		double[] coorX = null;
		double[] coorY = null;
		int i, len, x, y;

		coorX = new double[coorStr.length / 2];
		coorY = new double[coorStr.length / 2];
		len = coorX.length;
		for (i = 0; i < len; i++) {
			coorX[i] = Double.valueOf(coorStr[i * 2]);
			coorY[i] = Double.valueOf(coorStr[i * 2 + 1]);
		}

		// coordinates after the first one are deltas scaled by 100
		dest.points.add(WebMercatorUtil.toLatLng((int)coorX[0], (int)coorY[0]));
		for (i = 1; i < len; i++) {
			coorX[i] = coorX[i - 1] + coorX[i] / 100.0;
			coorY[i] = coorY[i - 1] + coorY[i] / 100.0;
			dest.points.add(WebMercatorUtil.toLatLng((int)coorX[i], (int) coorY[i]));
		}
		// Widens dest.bounds over every point in dest.points, with longitude E6 setting left and
		// right and latitude E6 setting bottom and top. The bounds only ever grow.
		for (GeoPoint2 p : dest.points) {
			x = p.getLngE6();
			y = p.getLatE6();
			if (x < dest.bounds.left) {
				dest.bounds.left = x;
			}
			if (x > dest.bounds.right) {
				dest.bounds.right = x;
			}
			if (y < dest.bounds.bottom) {
				dest.bounds.bottom = y;
			}
			if (y > dest.bounds.top) {
				dest.bounds.top = y;
			}
		}

	}

	/**
	 * Building errors are caught and give null, so a bad taxi block never stops route parsing.
	 */
	private static TaxiInfo buildTaxiInfo(Info src, int startNum) {
		if (src.taxi == null || src.taxi.dist == 0) {
			return null;
		}
		
		TaxiInfo dest;
		try {
			dest = new TaxiInfo();
			dest.distance = src.taxi.dist;
			dest.fee = String.valueOf(src.taxi.fee);
			dest.nightTime = src.taxi.night_time;
			dest.fees = buildTaxiFees(src.taxi);
		} catch (Exception e) {
			dest = null;
		}

		return dest;
	}
	/**
	 * One TaxiFee per server fee, in order, with the fee amount turned into a string. A null fee
	 * list throws here and is caught by buildTaxiInfo.
	 */
	private static ArrayList<TaxiFee> buildTaxiFees(Taxi src) throws JSONException {
		ArrayList<TaxiFee> tf = new ArrayList<TaxiFee>();
		TaxiFee fe;
		Fee xfee;
		for (int i = 0; i < src.fees.size(); i++) {
			xfee = src.fees.get(i);
			fe = new TaxiFee();
			fe.name = xfee.name;
			fe.time = xfee.time;
			fe.unitFee = xfee.unit_fee;
			fe.startFee = xfee.start_fee;
			fe.fee = String.valueOf(xfee.fee);
			tf.add(fe);
		}
		return tf;
	}

	private static void fillSegments(CarRoute src, Route2 dest) {

		int xlen = src.vSegs == null ? 0 : src.vSegs.size();

		// Coordinates are decoded first because the end marker's start index is the last entry of
		// dest.points.
		fillRouteCoors(src.coors, dest);

		// Start and end markers are added only when the route has at least one segment.
		if (xlen > 0) {
			// insert a start point
			RouteSegment start = new RouteSegment();
			start.setInfo(dest.start.query);
			start.hint = "起点";
			start.name = "起点";
			// Index 0 is the first route point; direction and distance come from startInfo when
			// present.
			start.setStartNum(0);
			if (src.startInfo != null) {
				start.direction = src.startInfo.dir;
				start.segmentIndex = src.startInfo.distance;
			}
			dest.steps.add(start);
		}
		
		RouteSegment segment, last = null;
		CarRouteSegment xseg;
		NavInfo navInfo;
		KP xkeyPlace;
		Park xpark;
		Light xlight;
		SP xsp;

		for (int i = 0; i < xlen; i++) {
			xseg = src.vSegs.get(i);
			segment = new RouteSegment();
			navInfo = buildNavInfo(xseg);
			segment.setNavInfo(navInfo);
			segment.setInfo(xseg.textInfo);
			segment.segmentIndex = xseg.roadLength;
			segment.setStartNum(xseg.coorStart);
			// action
			segment.hint = xseg.action;
			// Each step's name is the previous step's action. The start marker is never stored in
			// last, so the first server segment gets no name here.
			if (last != null) {
				segment.name = last.hint;
			}
			last = segment;

			// A toll type is set only for a nonzero segment fee.
			if (xseg.fee != 0) {
				segment.setTollType(xseg.fee);
			}
			
			// Places, parks, lights and via points are copied the same way, and an entry without a
			// point gets a RoutePlace with no point.
			if (xseg.vKps != null) {
				int ylen = xseg.vKps.size();
				segment.places = new ArrayList<RoutePlace>(ylen);
				RoutePlace mper;
				for (int j = 0; j < ylen; j++) {
					xkeyPlace = xseg.vKps.get(j);
					mper = new RoutePlace();
					mper.name = xkeyPlace.name;
					if (xkeyPlace.point != null) {
						mper.point = new GeoPoint2(xkeyPlace.point.latitude, xkeyPlace.point.longitude);
					}
					segment.places.add(mper);
				}
			}
			
			if (xseg.vParks != null) {
				int ylen = xseg.vParks.size();
				segment.parks = new ArrayList<RoutePlace>(ylen);
				RoutePlace mper;
				for (int j = 0; j < ylen; j++) {
					xpark = xseg.vParks.get(j);
					mper = new RoutePlace();
					mper.name = xpark.name;
					if (xpark.point != null) {
						mper.point = new GeoPoint2(xpark.point.latitude, xpark.point.longitude);
					}
					segment.parks.add(mper);
				}
			}
			
			if (xseg.vLights != null) {
				int ylen = xseg.vLights.size();
				segment.trafficLights = new ArrayList<RoutePlace>(ylen);
				RoutePlace mper;
				for (int j = 0; j < ylen; j++) {
					xlight = xseg.vLights.get(j);
					mper = new RoutePlace();
					mper.name = xlight.name;
					if (xlight.point != null) {
						mper.point = new GeoPoint2(xlight.point.latitude, xlight.point.longitude);
					}
					segment.trafficLights.add(mper);
				}
			}
			
			if (xseg.vSps != null) {
				int ylen = xseg.vSps.size();
				segment.viaPoints = new ArrayList<RoutePlace>(ylen);
				RoutePlace mper;
				for (int j = 0; j < ylen; j++) {
					xsp = xseg.vSps.get(j);
					mper = new RoutePlace();
					mper.name = xsp.name;
					if (xsp.point != null) {
						mper.point = new GeoPoint2(xsp.point.latitude, xsp.point.longitude);
					}
					segment.viaPoints.add(mper);
				}
			}
			
			segment.roadName = xseg.roadName;					
			segment.direction = xseg.direction;
			segment.code = xseg.accessorialInfo;
			dest.steps.add(segment);
		}

		if (xlen > 0) {
			// insert a end point
			RouteSegment end = new RouteSegment();
			end.setInfo(dest.end.query);
			end.hint = "终点";
			end.name = "终点";
			// The end marker's start index is the last point's index, or -1 when no coordinates
			// were decoded.
			end.setStartNum(dest.points.size() - 1);
			if (src.endInfo != null) {
				end.direction = src.endInfo.dir;
				end.segmentIndex = src.endInfo.distance;
			}
			dest.steps.add(end);
		}

		dest.description = DistanceFormatter.formatDistance(dest.kind);
		Traffic jtraf;
		// Each traffic entry is flattened into three values: color, from, to. Two entries give six
		// values in that order.
		if (src.vTrafs != null) {
			xlen = src.vTrafs.size();
			for (int i = 0; i < xlen; i++) {
				jtraf = src.vTrafs.get(i);
				dest.indices.add(jtraf.color);
				dest.indices.add(jtraf.from);
				dest.indices.add(jtraf.to);
			}
		}

	}
	
	/**
	 * Starts from the request's POI for the given role, then replaces it with the server POI when
	 * buildPoi succeeds. If the server query is blank, it copies query and name from the request.
	 * Any exception is swallowed. A failed buildPoi leaves the request's POI, which may be null,
	 * while a failed copy leaves the server POI.
	 */
	private static RoutePoint toPoiOrDefault(SimplePOIResultInfo xrp, String startStr, RouteSearchBase search) {
		RoutePoint point = null;
		if ("start".equals(startStr)) {
			point = search.startPoi;
		} else if ("dest".equals(startStr)) {
			point = search.destPoi;
		}
		try {
			point = buildPoi(xrp);
			if(StringUtil2.isBlank(point.query)) {
				if ("start".equals(startStr)) {
					point.query = search.startPoi.query;
					point.name = search.startPoi.name;
				} else if ("dest".equals(startStr)) {
					point.query = search.destPoi.query;
					point.name = search.destPoi.name;
				}
			}
		} catch (Exception e) {
			
		}
		
		return point;
	}

}
