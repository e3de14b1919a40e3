/*
 * Server replacement: the navigation route server (http://navi-server.example:8080/), which the navigation code asks
 * for drive routes in JCE: a Package (eCmd 20, "CMD_ROUTE_CAR") around a CarRouteReq, answered by a Package whose
 * Header carries the result and whose body is a CarRouteRsp (info.type 44), read and written with the tree's own
 * protocol classes. No road network: a route is a plain polyline between the two points sent — straight, or (when
 * several routes are asked for, mt 2) also along either pair of north-south / east-west legs — with its length
 * (haversine metres), its time at a town speed, and one step per leg: the road named after the nearest place of
 * seed/map_places.json, the turn at its end, the coordinates as the parser reads them (first x,y in the projected
 * plane of WebMercatorUtil, then deltas x100). Registered last: its path "/" ends every path.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qq.taf.jce.JceInputStream;
import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.map.ama.protocol.common.Point;
import com.tencent.map.ama.protocol.routesearch.CarRoute;
import com.tencent.map.ama.protocol.routesearch.CarRouteReq;
import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;
import com.tencent.map.ama.protocol.routesearch.CarRouteSegment;
import com.tencent.map.ama.protocol.routesearch.Info;
import com.tencent.map.ama.protocol.routesearch.SimplePOIResultInfo;
import com.tencent.map.ama.protocol.sosomap.Header;
import com.tencent.map.ama.protocol.sosomap.HeaderResult;
import com.tencent.map.ama.protocol.sosomap.Package;
import com.tencent.tencentmap.navisdk.navigation.route.CarRouteParser;
import com.tencent.tencentmap.navisdk.navigation.route.DistanceFormatter;
import com.tencent.tencentmap.navisdk.navigation.route.WebMercatorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class RouteService {
	static final String HOST = "navi-server.example";
	static final int CMD_ROUTE = 20;
	/** Town driving speed, metres a minute (30 km/h). */
	static final double METRES_A_MINUTE = 500;
	/** A leg shorter than this makes a north-south / east-west route no different from the straight one. */
	static final double MIN_LEG_METRES = 100;
	/** Roads are named after places within this distance. */
	static final double NAME_REACH_KM = 50;
	/** Intersection codes (turn icons) of a step's end; the engine shows the goal on the last step itself. */
	static final int STRAIGHT = 1, LEFT = 2, RIGHT = 3;

	static void register(final StubServer s) {
		s.path("/", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				if (!HOST.equals(req.host) || !"POST".equals(req.method)) {
					return new StubServer.Response(404, "text/plain;charset=UTF-8", ("not here: " + req.host + req.path).getBytes("UTF-8"));
				}
				Package in = JceRequestManager.getPackage(req.body, "UTF-8");
				if (in.eCmd != CMD_ROUTE || !"CMD_ROUTE_CAR".equals(in.strSubCmd) || in.busiBuff == null) {
					return answer(-1, "unknown command " + in.eCmd + " " + in.strSubCmd, null);
				}
				CarRouteReq r = new CarRouteReq();
				JceInputStream body = new JceInputStream(in.busiBuff);
				body.setServerEncoding("UTF-8");
				r.readFrom(body);
				if (r.start == null || r.start.point == null || r.dest == null || r.dest.point == null) {
					return answer(-1, "no start or destination", null);
				}
				return answer(0, "", routes(s, r));
			}
		});
	}

	static StubServer.Response answer(int code, String desc, CarRouteRsp rsp) {
		Header head = new Header();
		head.stResult = new HeaderResult();
		head.stResult.iErrCode = code;
		head.stResult.strErrDesc = desc;
		Package out = new Package();
		out.eCmd = CMD_ROUTE;
		out.strSubCmd = "CMD_ROUTE_CAR";
		out.head = head.toByteArray("UTF-8");
		if (rsp != null) {
			out.busiBuff = rsp.toByteArray("UTF-8");
		}
		return new StubServer.Response(200, "application/octet-stream", out.toByteArray("UTF-8"));
	}

	/** The straight route, and with mt 2 the two leg-wise ones that differ from it; shortest first. */
	static CarRouteRsp routes(StubServer s, CarRouteReq r) {
		double[] a = { r.start.point.latitude / 1e6, r.start.point.longitude / 1e6 };
		double[] b = { r.dest.point.latitude / 1e6, r.dest.point.longitude / 1e6 };
		List<double[][]> shapes = new ArrayList<double[][]>();
		shapes.add(new double[][] { a, b });
		if (r.mt == 2 && metres(a, new double[] { a[0], b[1] }) >= MIN_LEG_METRES
				&& metres(a, new double[] { b[0], a[1] }) >= MIN_LEG_METRES) {
			shapes.add(new double[][] { a, { a[0], b[1] }, b });
			shapes.add(new double[][] { a, { b[0], a[1] }, b });
		}
		CarRouteRsp rsp = new CarRouteRsp();
		rsp.info = new Info();
		rsp.info.type = 44;
		rsp.info.start = poi(s, r.start.point, a);
		rsp.info.dest = poi(s, r.dest.point, b);
		rsp.vCarRoute = new ArrayList<CarRoute>();
		for (double[][] shape : shapes) {
			rsp.vCarRoute.add(route(s, shape));
		}
		Collections.sort(rsp.vCarRoute, new Comparator<CarRoute>() {
			@Override
			public int compare(CarRoute x, CarRoute y) {
				return x.distance - y.distance;
			}
		});
		for (int i = 0; i < rsp.vCarRoute.size(); i++) {
			rsp.vCarRoute.get(i).routeid = String.valueOf(i);
		}
		return rsp;
	}

	static CarRoute route(StubServer s, double[][] pts) {
		CarRoute route = new CarRoute();
		route.vKeyroads = new ArrayList<String>();
		route.vSegs = new ArrayList<CarRouteSegment>();
		StringBuilder coors = new StringBuilder();
		int[] prev = null;
		double total = 0;
		for (int i = 0; i < pts.length; i++) {
			int[] xy = xy(pts[i]);
			if (prev == null) {
				coors.append(xy[0]).append(',').append(xy[1]);
			} else {
				coors.append(',').append((xy[0] - prev[0]) * 100).append(',').append((xy[1] - prev[1]) * 100);
			}
			prev = xy;
			if (i == pts.length - 1) {
				break;
			}
			double leg = metres(pts[i], pts[i + 1]);
			total += leg;
			CarRouteSegment seg = new CarRouteSegment();
			seg.coorStart = i;
			seg.roadLength = (int) Math.round(leg);
			seg.roadName = roadName(s, new double[] { (pts[i][0] + pts[i + 1][0]) / 2, (pts[i][1] + pts[i + 1][1]) / 2 });
			seg.direction = direction(xy(pts[i]), xy(pts[i + 1]));
			if (i + 2 < pts.length) {
				seg.intersection = turn(xy(pts[i]), xy(pts[i + 1]), xy(pts[i + 2]));
				seg.action = seg.intersection == LEFT ? "左转" : seg.intersection == RIGHT ? "右转" : "直行";
			} else {
				seg.action = "到达终点";
			}
			seg.textInfo = "沿" + seg.roadName + "行驶" + DistanceFormatter.formatDistance(seg.roadLength) + seg.action;
			route.vSegs.add(seg);
			if (!route.vKeyroads.contains(seg.roadName)) {
				route.vKeyroads.add(seg.roadName);
			}
		}
		route.coors = coors.toString();
		route.distance = (int) Math.round(total);
		route.time = Math.max(1, (int) Math.ceil(total / METRES_A_MINUTE));
		return route;
	}

	static SimplePOIResultInfo poi(StubServer s, Point point, double[] ll) {
		SimplePOIResultInfo poi = new SimplePOIResultInfo();
		poi.point = new Point(point.longitude, point.latitude);
		JsonObject place = nearest(s, ll, MapWsService.POI_KM);
		poi.query = place == null ? "" : MapWsService.text(place, "title");
		return poi;
	}

	/** The street of the nearest place, or "" (the navigation code calls that an unnamed road). */
	static String roadName(StubServer s, double[] ll) {
		JsonObject place = nearest(s, ll, NAME_REACH_KM);
		return place == null ? "" : MapWsService.text(place, "street");
	}

	static JsonObject nearest(StubServer s, double[] ll, double reachKm) {
		JsonObject best = null;
		double bestKm = reachKm;
		for (JsonElement e : s.store.arr("map_places")) {
			JsonObject place = e.getAsJsonObject();
			double km = MapWsService.km(ll, place);
			if (km <= bestKm) {
				best = place;
				bestKm = km;
			}
		}
		return best;
	}

	static double metres(double[] a, double[] b) {
		return WebMercatorUtil.haversineMeters(a[0], a[1], b[0], b[1]);
	}

	/** The point in the projected plane the route coordinates are given in (as WebMercatorUtil.toAndroidPoint). */
	static int[] xy(double[] ll) {
		return new int[] { WebMercatorUtil.fromMercatorX(WebMercatorUtil.lonToMercatorX(ll[1])),
				WebMercatorUtil.fromMercatorY(WebMercatorUtil.latToMercatorY(ll[0])) };
	}

	/** Left or right at b, going from a to c (y grows northwards). */
	static int turn(int[] a, int[] b, int[] c) {
		long cross = (long) (b[0] - a[0]) * (c[1] - b[1]) - (long) (b[1] - a[1]) * (c[0] - b[0]);
		return cross > 0 ? LEFT : cross < 0 ? RIGHT : STRAIGHT;
	}

	/** The compass name of a leg, from the parser's list (east first, counterclockwise). */
	static String direction(int[] a, int[] b) {
		double deg = Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
		int i = (int) Math.round(deg / 45);
		return CarRouteParser.DIRECTIONS[(i + 8) % 8];
	}
}
