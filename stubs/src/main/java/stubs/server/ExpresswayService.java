/*
 * Server replacement: the expressway (高速) services — roads with their stations and nodes, the road status of
 * each segment and direction and the events that make it (getSpeedRoadList, getSpeedNodeList, getRoadSeedStatus,
 * getNodeEvent, getRollingEventByPage; fetchData CLWID 10 and 8), each user's pinned roads (findSpeedTop,
 * modifySpeedTop), road cameras and their snapshots, road videos (CLWID 17, 18), service areas by region and road
 * (CLWID 13, 12), toll roads and stations and the toll between two stations along the roads (toll-api
 * getAllTollRoad, getAllTollStation, getToll), and the rescue lines of the roads near a position (getNearBy).
 * Answers come from seed/expressway.json and the pins stored by earlier calls.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Registers SOAP, fetchData and plain-path handlers on the server, all answering from the store's
 * "expressway" object: roads with their stations, events, cameras, videos, service areas, toll
 * roads and rates. The only state a handler writes is each mobile's pinned road ids under "tops",
 * changed and read while holding the store's lock. Node ids come from road id, 1-based station
 * index and direction (id * 100 + k * 10 + dir), so an event's from/to station numbers match the
 * ids in the node list. A road or segment status is the smallest roStatus among its events, or 3
 * when it has none. The toll answer finds the shortest way by Dijkstra over station names, linking
 * roads at shared names, then multiplies the rounded distance by each rate.
 */
class ExpresswayService {
	/** Where the camera snapshots are served. */
	static final String SNAPSHOT = "http://media.example/highway/snapshot.jpg";
	/** A segment without events is 畅通 (3). */
	static final int CLEAR = 3;

	static void register(final StubServer s) {
		final Store st = s.store;

		// 全省高速: every road, with the caller's pins
		s.soap("getSpeedRoadList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> list = new ArrayList<Object>();
				Set<String> tops = tops(st, req.arg(1));
				for (JsonElement e : roads(st)) {
					Map<String, Object> road = road(st, e.getAsJsonObject(), "startNodeName", "endNodeName");
					road.put("isTop", tops.contains(road.get("id")) ? "1" : "0");
					list.add(road);
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("resultList", list);
				return res;
			}
		});

		// the nodes of every road: two per station (direction 0 and 1), in station order
		s.soap("getSpeedNodeList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : roads(st)) {
					JsonObject r = e.getAsJsonObject();
					JsonArray stations = r.getAsJsonArray("stations");
					for (int k = 1; k <= stations.size(); k++) {
						for (int dir = 0; dir < 2; dir++) {
							JsonArray station = stations.get(k - 1).getAsJsonArray();
							int code = station.get(1).getAsInt();
							Map<String, Object> node = new LinkedHashMap<String, Object>();
							node.put("nodeId", String.valueOf(nodeId(r, k, dir)));
							node.put("nodeCode", String.valueOf(code));
							node.put("nodeName", station.get(0).getAsString());
							node.put("roadCode", r.get("roadCode").getAsString());
							node.put("stakeNo", String.format("K%d+%03d", code / 1000, code % 1000));
							node.put("roadId", r.get("id").getAsString());
							node.put("directionFlag", String.valueOf(dir));
							list.add(node);
						}
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("nodeList", list);
				return res;
			}
		});

		// (auth, roadCode, "", ""): each segment in each direction, with its status and event types
		s.soap("getRoadSeedStatus", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject r = roadByCode(st, req.arg(1));
				List<Object> list = new ArrayList<Object>();
				if (r != null) {
					JsonArray stations = r.getAsJsonArray("stations");
					int seq = 0;
					for (int dir = 0; dir < 2; dir++) {
						for (int k = 1; k < stations.size(); k++) {
							int from = dir == 0 ? k : k + 1, to = dir == 0 ? k + 1 : k;
							List<JsonObject> events = segmentEvents(st, r, from, to, dir);
							Set<String> types = new LinkedHashSet<String>();
							int status = CLEAR;
							for (JsonObject ev : events) {
								types.add(ev.get("eventType").getAsString());
								status = Math.min(status, ev.get("roStatus").getAsInt());
							}
							Map<String, Object> d = new LinkedHashMap<String, Object>();
							d.put("endNodeCode", stations.get(to - 1).getAsJsonArray().get(1).getAsString());
							d.put("endNodeId", String.valueOf(nodeId(r, to, dir)));
							d.put("endNodeName", stations.get(to - 1).getAsJsonArray().get(0).getAsString());
							d.put("hasEvent", events.isEmpty() ? "0" : "1");
							d.put("eventType", join(types));
							d.put("roStatus", String.valueOf(status));
							d.put("roadDirection", String.valueOf(dir));
							d.put("seqNo", String.valueOf(++seq));
							d.put("startNodeCode", stations.get(from - 1).getAsJsonArray().get(1).getAsString());
							d.put("startNodeId", String.valueOf(nodeId(r, from, dir)));
							d.put("startNodeName", stations.get(from - 1).getAsJsonArray().get(0).getAsString());
							list.add(d);
						}
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("resultList", list);
				return res;
			}
		});

		// (auth, roadCode, startNodeId, endNodeId, direction): the events of one segment
		s.soap("getNodeEvent", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject r = roadByCode(st, req.arg(1));
				List<Object> list = new ArrayList<Object>();
				if (r != null) {
					for (JsonElement e : st.obj("expressway").getAsJsonArray("events")) {
						JsonObject ev = e.getAsJsonObject();
						int dir = ev.get("roadDirection").getAsInt();
						if (ev.get("roadCode").getAsString().equals(r.get("roadCode").getAsString())
								&& String.valueOf(nodeId(r, ev.get("from").getAsInt(), dir)).equals(req.arg(2))
								&& String.valueOf(nodeId(r, ev.get("to").getAsInt(), dir)).equals(req.arg(3))
								&& String.valueOf(dir).equals(req.arg(4))) {
							list.add(event(r, ev));
						}
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				if (!list.isEmpty()) {
					res.put("resultList", list);
				}
				return res;
			}
		});

		// (auth, lng, lat, page, pageSize): the events nearest the position first
		s.soap("getRollingEventByPage", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				final double lng = Double.parseDouble(req.arg(1)), lat = Double.parseDouble(req.arg(2));
				int page = Integer.parseInt(req.arg(3)), size = Integer.parseInt(req.arg(4));
				List<JsonObject> all = new ArrayList<JsonObject>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("events")) {
					all.add(e.getAsJsonObject());
				}
				Collections.sort(all, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(km(lat, lng, a), km(lat, lng, b));
					}
				});
				List<Object> items = new ArrayList<Object>();
				for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
					JsonObject ev = all.get(i);
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("happenTime", ev.get("happenTime").getAsString());
					item.put("eventTitle", roadByCode(st, ev.get("roadCode").getAsString()).get("roadName").getAsString()
							+ ev.get("eventTitle").getAsString());
					item.put("messageContent", ev.get("messageContent").getAsString());
					items.add(item);
				}
				int pages = (all.size() + size - 1) / size;
				Map<String, Object> pageInfo = new LinkedHashMap<String, Object>();
				pageInfo.put("currentPage", String.valueOf(page));
				pageInfo.put("firstPage", "1");
				pageInfo.put("lastPage", String.valueOf(pages));
				pageInfo.put("nextPage", String.valueOf(Math.min(page + 1, pages)));
				pageInfo.put("pagesize", String.valueOf(size));
				pageInfo.put("prePage", String.valueOf(Math.max(page - 1, 1)));
				pageInfo.put("recordCount", String.valueOf(all.size()));
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("pageInfo", pageInfo);
				if (!items.isEmpty()) {
					Map<String, Object> reList = new LinkedHashMap<String, Object>();
					reList.put("item", items);
					res.put("reList", reList);
				}
				return res;
			}
		});

		// (auth, mobile): the ids of the roads this user pinned
		s.soap("findSpeedTop", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				List<Object> ids = new ArrayList<Object>(tops(st, req.arg(1)));
				if (!ids.isEmpty()) {
					res.put("tops", ids);
				}
				return res;
			}
		});

		// (auth, roadId, mobile, flag): 1 pins the road for this user, 0 unpins it; the answer is the bare return info
		s.soap("modifySpeedTop", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String roadId = req.arg(1), mobile = req.arg(2);
				Map<String, Object> res = new LinkedHashMap<String, Object>();
				if (mobile == null || mobile.length() == 0 || roadById(st, roadId) == null) {
					res.put("returnCode", "1");
					res.put("returnMsg", "参数错误");
					return res;
				}
				synchronized (st) {
					JsonObject all = st.obj("expressway").getAsJsonObject("tops");
					JsonArray mine = all.has(mobile) ? all.getAsJsonArray(mobile) : new JsonArray();
					JsonArray next = new JsonArray();
					for (JsonElement id : mine) {
						if (!id.getAsString().equals(roadId)) {
							next.add(id);
						}
					}
					if ("1".equals(req.arg(3))) {
						next.add(roadId);
					}
					all.add(mobile, next);
				}
				res.put("returnCode", "0");
				res.put("returnMsg", "操作成功");
				return res;
			}
		});

		// (auth, mobile, roadCode): the cameras along a road
		s.soap("findSpeedRoadSnapshotByRoadCode", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject r = roadByCode(st, req.arg(2));
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("cameras")) {
					JsonObject c = e.getAsJsonObject();
					if (r != null && c.get("roadCode").getAsString().equals(r.get("roadCode").getAsString())) {
						int k = c.get("station").getAsInt(), dir = c.get("diectionFlag").getAsInt();
						int next = Math.min(k + 1, r.getAsJsonArray("stations").size());
						Map<String, Object> cam = new LinkedHashMap<String, Object>();
						cam.put("deviceIds", c.get("deviceIds").getAsString());
						cam.put("diectionFlag", String.valueOf(dir));
						cam.put("endNodeCode", r.getAsJsonArray("stations").get(next - 1).getAsJsonArray().get(1).getAsString());
						cam.put("roadCode", r.get("roadCode").getAsString());
						cam.put("startNodeCode", r.getAsJsonArray("stations").get(k - 1).getAsJsonArray().get(1).getAsString());
						cam.put("startNodeId", String.valueOf(nodeId(r, k, dir)));
						cam.put("endNodeId", String.valueOf(nodeId(r, next, dir)));
						list.add(cam);
					}
				}
				return withData(list);
			}
		});

		// (auth, mobile, cctvId): a camera's latest pictures
		s.soap("findSpeedRoadSnapshotByCctvId", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("cameras")) {
					JsonObject c = e.getAsJsonObject();
					if (c.get("deviceIds").getAsString().equals(req.arg(2))) {
						for (int n = 1; n <= c.get("pictures").getAsInt(); n++) {
							Map<String, Object> pic = new LinkedHashMap<String, Object>();
							pic.put("cctvId", req.arg(2));
							pic.put("name", req.arg(2) + "-" + n);
							pic.put("pictureUrl", SNAPSHOT + "?cctvId=" + req.arg(2) + "&n=" + n);
							pic.put("pictureTime", "2024-05-06 10:0" + n);
							list.add(pic);
						}
					}
				}
				return withData(list);
			}
		});

		s.path("/highway/snapshot.jpg", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				return new StubServer.Response(200, "image/png", picture(req.query == null ? "" : req.query));
			}
		});

		// 城际高速: the roads between two cities ("广州市", "深圳市"), either way round
		FetchData.on(s, 10, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = FetchData.ask(req);
				String a = city(ask, "startCity"), b = city(ask, "endCity");
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : roads(st)) {
					JsonObject r = e.getAsJsonObject();
					String from = r.get("startCity").getAsString(), to = r.get("endCity").getAsString();
					if ((from.equals(a) && to.equals(b)) || (from.equals(b) && to.equals(a))) {
						Map<String, Object> road = road(st, r, "startName", "endName");
						road.put("roadId", road.remove("id"));
						list.add(road);
					}
				}
				JsonObject out = new JsonObject();
				out.add("currentSpeedRoadInfoList", Json.parse(Json.write(list)));
				return out;
			}
		});

		// every road event ({pageSize})
		FetchData.on(s, 8, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("events")) {
					JsonObject ev = e.getAsJsonObject();
					list.add(event(roadByCode(st, ev.get("roadCode").getAsString()), ev));
				}
				JsonObject out = new JsonObject();
				out.add("roadEventInfo", Json.parse(Json.write(list)));
				return out;
			}
		});

		// city traffic videos ({pageIndex, pageSize, cityId})
		FetchData.on(s, 17, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = FetchData.ask(req);
				String city = ask.has("cityId") ? ask.get("cityId").getAsString() : "";
				List<JsonObject> all = new ArrayList<JsonObject>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("trafficVideos")) {
					if (e.getAsJsonObject().get("cityId").getAsString().equals(city)) {
						all.add(Json.pick(e.getAsJsonObject(), "name", "url"));
					}
				}
				JsonObject out = new JsonObject();
				out.add("trafficVideoList", Json.array(page(all, ask)));
				return out;
			}
		});

		// expressway videos, grouped by road
		FetchData.on(s, 18, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject out = new JsonObject();
				out.add("mapList", st.obj("expressway").getAsJsonObject("highwayVideos").deepCopy());
				return out;
			}
		});

		// the expressways of a region ({regionId}: 1 珠三角, 2 粤东, 3 粤西, 4 粤北)
		FetchData.on(s, 13, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String region = FetchData.ask(req).get("regionId").getAsString();
				JsonArray list = new JsonArray();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("serviceRoads")) {
					if (e.getAsJsonObject().get("regionId").getAsString().equals(region)) {
						list.add(e.deepCopy());
					}
				}
				JsonObject out = new JsonObject();
				out.add("highWayList", list);
				return out;
			}
		});

		// the service areas of a road ({pageIndex, pageSize, keyword, roadCode})
		FetchData.on(s, 12, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = FetchData.ask(req);
				String road = ask.has("roadCode") ? ask.get("roadCode").getAsString() : "";
				String keyword = ask.has("keyword") ? ask.get("keyword").getAsString() : "";
				List<JsonObject> all = new ArrayList<JsonObject>();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("serviceAreas")) {
					JsonObject a = e.getAsJsonObject();
					if ((road.length() == 0 || a.get("roadCode").getAsString().equals(road))
							&& a.get("name").getAsString().contains(keyword)) {
						JsonObject o = a.deepCopy();
						o.remove("roadCode");
						all.add(o);
					}
				}
				JsonObject out = new JsonObject();
				out.add("serviceAreaList", Json.array(page(all, ask)));
				return out;
			}
		});

		// toll-api: toll roads and stations
		s.path("/talvirio/getAllTollRoad", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonArray body = new JsonArray();
				for (JsonElement e : tollRoads(st)) {
					JsonObject r = Json.pick(e.getAsJsonObject(), "roadno", "areano", "roadname", "roadcode");
					r.addProperty("TollRoadId", r.get("roadno").getAsString());
					body.add(r);
				}
				return ok(body);
			}
		});
		s.path("/talvirio/getAllTollStation", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonArray body = new JsonArray();
				for (JsonObject station : tollStations(st)) {
					body.add(Json.pick(station, "TollStationId", "AreaNo", "RoadNo", "StationNo", "StationCode", "Name"));
				}
				return ok(body);
			}
		});

		// toll-api: the toll between two stations ({body: {instationcode, outstationcode}}), along the shortest way
		// over the toll roads (roads meet where they have a station of the same name)
		s.path("/talvirio/getToll", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject body = Json.parse(req.text()).getAsJsonObject().getAsJsonObject("body");
				JsonObject in = stationByCode(st, body.get("instationcode").getAsString());
				JsonObject out = stationByCode(st, body.get("outstationcode").getAsString());
				if (in == null || out == null || in.get("Name").getAsString().equals(out.get("Name").getAsString())) {
					return fail("没有查找到路径");
				}
				return toll(st, in.get("Name").getAsString(), out.get("Name").getAsString());
			}
		});

		// toll-api: the rescue lines of the roads within 60 km of a position ({body: {latitude, longitude}})
		s.path("/talvirio/getNearBy", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject body = Json.parse(req.text()).getAsJsonObject().getAsJsonObject("body");
				double lat = body.get("latitude").getAsDouble(), lng = body.get("longitude").getAsDouble();
				JsonArray near = new JsonArray();
				for (JsonElement e : st.obj("expressway").getAsJsonArray("rescueRoads")) {
					if (km(lat, lng, e.getAsJsonObject()) <= 60) {
						near.add(Json.pick(e.getAsJsonObject(), "roadno", "roadName", "phone"));
					}
				}
				return ok(near);
			}
		});
	}

	static JsonArray roads(Store st) {
		return st.obj("expressway").getAsJsonArray("roads");
	}

	static JsonObject roadByCode(Store st, String code) {
		for (JsonElement e : roads(st)) {
			if (e.getAsJsonObject().get("roadCode").getAsString().equals(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject roadById(Store st, String id) {
		for (JsonElement e : roads(st)) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Node k (1-based station) of a road in one direction. */
	static int nodeId(JsonObject road, int k, int dir) {
		return road.get("id").getAsInt() * 100 + k * 10 + dir;
	}

	/** A road as the list answers carry it; its status is the worst of its segments. */
	static Map<String, Object> road(Store st, JsonObject r, String startKey, String endKey) {
		JsonArray stations = r.getAsJsonArray("stations");
		int status = CLEAR;
		for (JsonElement e : st.obj("expressway").getAsJsonArray("events")) {
			if (e.getAsJsonObject().get("roadCode").getAsString().equals(r.get("roadCode").getAsString())) {
				status = Math.min(status, e.getAsJsonObject().get("roStatus").getAsInt());
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", r.get("id").getAsString());
		m.put("roadCode", r.get("roadCode").getAsString());
		m.put("roadName", r.get("roadName").getAsString());
		m.put("roadNumber", r.get("roadNumber").getAsString());
		m.put("roadDesc", r.get("roadDesc").getAsString());
		m.put("startCity", r.get("startCity").getAsString());
		m.put("endCity", r.get("endCity").getAsString());
		m.put(startKey, stations.get(0).getAsJsonArray().get(0).getAsString());
		m.put(endKey, stations.get(stations.size() - 1).getAsJsonArray().get(0).getAsString());
		m.put("roStatus", String.valueOf(status));
		m.put("hasSA", r.get("hasSA").getAsString());
		return m;
	}

	static List<JsonObject> segmentEvents(Store st, JsonObject r, int from, int to, int dir) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : st.obj("expressway").getAsJsonArray("events")) {
			JsonObject ev = e.getAsJsonObject();
			if (ev.get("roadCode").getAsString().equals(r.get("roadCode").getAsString()) && ev.get("from").getAsInt() == from
					&& ev.get("to").getAsInt() == to && ev.get("roadDirection").getAsInt() == dir) {
				list.add(ev);
			}
		}
		return list;
	}

	/** An event with its road and node ids (same member order every time: the app compares the names). */
	static Map<String, Object> event(JsonObject r, JsonObject ev) {
		int dir = ev.get("roadDirection").getAsInt();
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("endNodeId", String.valueOf(nodeId(r, ev.get("to").getAsInt(), dir)));
		m.put("startNodeId", String.valueOf(nodeId(r, ev.get("from").getAsInt(), dir)));
		m.put("eventTitle", ev.get("eventTitle").getAsString());
		m.put("messageContent", ev.get("messageContent").getAsString());
		m.put("happenTime", ev.get("happenTime").getAsString());
		m.put("roadName", r.get("roadName").getAsString());
		m.put("roStatus", ev.get("roStatus").getAsString());
		m.put("roadDirection", String.valueOf(dir));
		m.put("eventType", ev.get("eventType").getAsString());
		m.put("roadCode", r.get("roadCode").getAsString());
		return m;
	}

	static Set<String> tops(Store st, String mobile) {
		Set<String> ids = new LinkedHashSet<String>();
		synchronized (st) {
			JsonObject all = st.obj("expressway").getAsJsonObject("tops");
			if (mobile != null && all.has(mobile)) {
				for (JsonElement id : all.getAsJsonArray(mobile)) {
					ids.add(id.getAsString());
				}
			}
		}
		return ids;
	}

	static String city(JsonObject ask, String key) {
		String c = ask.has(key) ? ask.get(key).getAsString() : "";
		return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
	}

	static String join(Iterable<String> items) {
		StringBuilder sb = new StringBuilder();
		for (String i : items) {
			sb.append(sb.length() == 0 ? "" : ",").append(i);
		}
		return sb.toString();
	}

	static Map<String, Object> withData(List<Object> items) {
		Map<String, Object> res = Soap.returnInfo("0", "查询成功");
		if (!items.isEmpty()) {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("item", items);
			res.put("data", data);
		}
		return res;
	}

	/** One page ({pageIndex, pageSize}, 1-based) of a list. */
	static List<JsonObject> page(List<JsonObject> all, JsonObject ask) {
		int index = ask.has("pageIndex") ? ask.get("pageIndex").getAsInt() : 1;
		int size = ask.has("pageSize") ? ask.get("pageSize").getAsInt() : all.size();
		int from = Math.min(all.size(), (index - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	/** Distance in km between a position and an item's lat/lng. */
	static double km(double lat, double lng, JsonObject o) {
		double la = Math.toRadians(o.get("lat").getAsDouble()), lb = Math.toRadians(lat);
		double d = Math.sin((la - lb) / 2), e = Math.sin(Math.toRadians(o.get("lng").getAsDouble() - lng) / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
	}

	static JsonArray tollRoads(Store st) {
		return st.obj("expressway").getAsJsonArray("tollRoads");
	}

	/** The stations of every toll road; codes and numbers follow the road number and the station's place. */
	static List<JsonObject> tollStations(Store st) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : tollRoads(st)) {
			JsonObject r = e.getAsJsonObject();
			JsonArray stations = r.getAsJsonArray("stations");
			for (int k = 1; k <= stations.size(); k++) {
				int roadno = r.get("roadno").getAsInt();
				JsonObject o = new JsonObject();
				o.addProperty("TollStationId", String.valueOf(roadno * 100 + k));
				o.addProperty("AreaNo", r.get("areano").getAsString());
				o.addProperty("RoadNo", r.get("roadno").getAsString());
				o.addProperty("StationNo", String.valueOf(k));
				o.addProperty("StationCode", String.format("44%02d%02d", roadno, k));
				o.addProperty("Name", stations.get(k - 1).getAsJsonArray().get(0).getAsString());
				o.addProperty("km", stations.get(k - 1).getAsJsonArray().get(1).getAsDouble());
				o.addProperty("roadname", r.get("roadname").getAsString());
				list.add(o);
			}
		}
		return list;
	}

	static JsonObject stationByCode(Store st, String code) {
		for (JsonObject o : tollStations(st)) {
			if (o.get("StationCode").getAsString().equals(code)) {
				return o;
			}
		}
		return null;
	}

	/** Shortest way (Dijkstra over station names, edges between neighbouring stations of a road). */
	static Object toll(Store st, String from, String to) {
		Map<String, Double> dist = new HashMap<String, Double>();
		Map<String, String> prev = new HashMap<String, String>();
		Map<String, String> prevRoad = new HashMap<String, String>();
		Map<String, List<Object[]>> edges = new HashMap<String, List<Object[]>>();
		for (JsonElement e : tollRoads(st)) {
			JsonArray stations = e.getAsJsonObject().getAsJsonArray("stations");
			String road = e.getAsJsonObject().get("roadname").getAsString();
			for (int k = 1; k < stations.size(); k++) {
				String a = stations.get(k - 1).getAsJsonArray().get(0).getAsString();
				String b = stations.get(k).getAsJsonArray().get(0).getAsString();
				double km = stations.get(k).getAsJsonArray().get(1).getAsDouble() - stations.get(k - 1).getAsJsonArray().get(1).getAsDouble();
				edge(edges, a, b, km, road);
				edge(edges, b, a, km, road);
			}
		}
		Set<String> done = new LinkedHashSet<String>();
		dist.put(from, 0.0);
		while (true) {
			String u = null;
			for (Map.Entry<String, Double> e : dist.entrySet()) {
				if (!done.contains(e.getKey()) && (u == null || e.getValue() < dist.get(u))) {
					u = e.getKey();
				}
			}
			if (u == null || u.equals(to)) {
				break;
			}
			done.add(u);
			List<Object[]> out = edges.containsKey(u) ? edges.get(u) : new ArrayList<Object[]>();
			for (Object[] edge : out) {
				double d = dist.get(u) + (Double) edge[1];
				if (!dist.containsKey(edge[0]) || d < dist.get(edge[0])) {
					dist.put((String) edge[0], d);
					prev.put((String) edge[0], u);
					prevRoad.put((String) edge[0], (String) edge[2]);
				}
			}
		}
		if (!dist.containsKey(to)) {
			return fail("没有查找到路径");
		}
		List<String> stations = new ArrayList<String>();
		Set<String> roads = new LinkedHashSet<String>();
		for (String at = to; at != null; at = prev.get(at)) {
			stations.add(0, at);
		}
		for (String at : stations) {
			if (prevRoad.containsKey(at)) {
				roads.add(prevRoad.get(at));
			}
		}
		double miles = Math.round(dist.get(to) * 10) / 10.0;
		JsonObject body = new JsonObject();
		body.addProperty("splitroadcombName", join(roads).replace(",", "-"));
		body.addProperty("splitroadstationcombName", join(stations).replace(",", "-"));
		body.addProperty("miles", String.valueOf(miles));
		JsonArray rates = st.obj("expressway").getAsJsonArray("tollRates");
		for (int i = 0; i < rates.size(); i++) {
			body.addProperty("money" + (i + 1), String.valueOf(Math.round(miles * rates.get(i).getAsDouble())));
		}
		return ok(body);
	}

	static void edge(Map<String, List<Object[]>> edges, String a, String b, double km, String road) {
		if (!edges.containsKey(a)) {
			edges.put(a, new ArrayList<Object[]>());
		}
		edges.get(a).add(new Object[] { b, km, road });
	}

	static JsonObject ok(JsonElement body) {
		JsonObject o = new JsonObject();
		o.addProperty("statuscode", "1");
		o.add("body", body);
		o.addProperty("msg", "成功");
		return o;
	}

	static JsonObject fail(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("statuscode", "0");
		o.addProperty("msg", msg);
		return o;
	}

	/** A snapshot picture: one colour per camera and picture. */
	static byte[] picture(String key) throws Exception {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(key.hashCode() & 0xffffff));
		g.fillRect(0, 0, 64, 48);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
