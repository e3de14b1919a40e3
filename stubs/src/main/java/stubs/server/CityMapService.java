/*
 * Server replacement: the home map's data (出行服务) — e-eyes, traffic police events and cameras (the itms JSON
 * services, camera pictures drawn per camera), Shenzhen snapshots (findSnapshotInfo), road events that drivers
 * publish and query by area (addEventInfo / queryEventInfoList), and nearby merchants by type and distance
 * (searchNearByCompForDist; 4S shops are the car master's seed shops, so their detail matches findAllCar4SInfo),
 * and those shops' logos.
 * Answers come from seed/city_*.json, seed/carmaster_shops.json and the events stored by earlier calls.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CityMapService {
	/** Where the camera pictures are served (by poiid). */
	static final String CAMERA_IMAGE = "http://203.0.113.10:10080/itms-api/services/areaVideoService/snapshot?poiid=";
	/** A driver's event stays on the map this long. */
	static final long EVENT_LIFE_MS = 2 * 60 * 60 * 1000L;
	static final String[] EVENT_TYPES = { "", "交通事故", "道路施工", "交通拥堵" };
	/** 4S shops (type 105) come from the car master's shops. */
	static final String TYPE_4S = "105";

	static void register(final StubServer s) {
		final Store st = s.store;

		// e-eyes: every one the seed holds
		s.path("/itms-api/services/elecEyeService/findElecEyeInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				return body(st.arr("city_eyes").deepCopy());
			}
		});

		// traffic police events, published minutesAgo before now
		s.path("/itms-api/services/eventService/findEventInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonArray out = new JsonArray();
				long now = System.currentTimeMillis();
				for (JsonElement e : st.arr("city_actions")) {
					JsonObject a = e.getAsJsonObject();
					JsonObject o = Json.pick(a, "content", "latitude", "longitude");
					o.addProperty("published", new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(now - a.get("minutesAgo").getAsLong() * 60000)));
					out.add(o);
				}
				return body(out);
			}
		});

		// cameras, of one region ({"region": ""} = all)
		s.path("/itms-api/services/areaVideoService/findCameraInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				JsonObject ask = req.body.length == 0 ? new JsonObject() : Json.parse(req.text()).getAsJsonObject();
				// the city map sends the district URL-encoded and without its suffix ("天河" for 天河区)
				String region = ask.has("region") ? URLDecoder.decode(ask.get("region").getAsString(), "UTF-8") : "";
				JsonArray out = new JsonArray();
				for (JsonElement e : st.arr("city_cameras")) {
					JsonObject c = e.getAsJsonObject();
					if (region.length() == 0 || c.get("region").getAsString().startsWith(region)) {
						JsonObject o = Json.pick(c, "id", "poiid", "poiname", "roadname", "region", "longitude", "latitude");
						o.addProperty("imagepathfull", CAMERA_IMAGE + c.get("poiid").getAsString());
						o.addProperty("imagepathsimple", CAMERA_IMAGE + c.get("poiid").getAsString());
						o.addProperty("modified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
						out.add(o);
					}
				}
				return body(out);
			}
		});

		// a camera's current picture
		s.path("/itms-api/services/areaVideoService/snapshot", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				String poiid = query(req, "poiid");
				for (JsonElement e : st.arr("city_cameras")) {
					if (e.getAsJsonObject().get("poiid").getAsString().equals(poiid)) {
						return new StubServer.Response(200, "image/png", picture(poiid));
					}
				}
				return new StubServer.Response(404, "text/plain", new byte[0]);
			}
		});

		// the 4S shops' logos (the detail screen asks .../B2B2CBS/ + biglogoUrl)
		for (JsonElement e : st.arr("carmaster_shops")) {
			if (e.getAsJsonObject().has("biglogoUrl")) {
				final String logo = e.getAsJsonObject().get("biglogoUrl").getAsString();
				s.path("/B2B2CBS/" + logo, new StubServer.Handler() {
					@Override
					public Object handle(StubServer.Request req) throws Exception {
						return new StubServer.Response(200, "image/png", picture(logo));
					}
				});
			}
		}

		// (PubAuth, mobile, cityCode, ...): the snapshots of one city
		s.soap("findSnapshotInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String cityCode = str(a, 1);
				List<Object> list = new ArrayList<Object>();
				for (JsonElement e : st.arr("city_cameras")) {
					JsonObject c = e.getAsJsonObject();
					if (c.get("cityCode").getAsString().equals(cityCode)) {
						Map<String, Object> o = new LinkedHashMap<String, Object>();
						o.put("camera", c.get("poiname").getAsString());
						o.put("cityCode", cityCode);
						o.put("road", c.get("roadname").getAsString());
						o.put("url", CAMERA_IMAGE + c.get("poiid").getAsString());
						o.put("lng", c.get("longitude").getAsString());
						o.put("lat", c.get("latitude").getAsString());
						list.add(o);
					}
				}
				Map<String, Object> res = Soap.returnInfo("1", "成功");
				res.put("snapshotList", list);
				return res;
			}
		});

		// (PubAuth, sjlx, sjms, sjjd, sjwd, sjqy, 1, yhbz): a driver publishes a road event
		s.soap("addEventInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				int type = num(str(a, 0));
				if (type < 1 || type >= EVENT_TYPES.length || Double.isNaN(dbl(str(a, 2))) || Double.isNaN(dbl(str(a, 3)))) {
					return Soap.returnInfo("0", "事件信息有误");
				}
				JsonObject ev = new JsonObject();
				synchronized (st) {
					JsonArray events = st.arr("city_road_events");
					ev.addProperty("sjbh", "SJ" + (10001 + events.size()));
					ev.addProperty("sjlx", type);
					ev.addProperty("sjms", str(a, 1));
					ev.addProperty("sjjd", str(a, 2));
					ev.addProperty("sjwd", str(a, 3));
					ev.addProperty("sjqy", str(a, 4));
					ev.addProperty("yhbz", str(a, 6));
					ev.addProperty("time", System.currentTimeMillis());
					events.add(ev);
				}
				return Soap.returnInfo("1", "发布成功");
			}
		});

		// (PubAuth, maxjd, minjd, maxwd, minwd, sjqy[, page, size]): live events of an area, newest first
		s.soap("queryEventInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				double maxjd = dbl(str(a, 0)), minjd = dbl(str(a, 1)), maxwd = dbl(str(a, 2)), minwd = dbl(str(a, 3));
				String area = str(a, 4);
				long now = System.currentTimeMillis();
				final List<JsonObject> found = new ArrayList<JsonObject>();
				synchronized (st) {
					for (JsonElement e : st.arr("city_road_events")) {
						JsonObject ev = e.getAsJsonObject();
						long time = ev.has("time") ? ev.get("time").getAsLong() : now - ev.get("minutesAgo").getAsLong() * 60000;
						double jd = dbl(ev.get("sjjd").getAsString()), wd = dbl(ev.get("sjwd").getAsString());
						if (area.equals(ev.get("sjqy").getAsString()) && jd >= minjd && jd <= maxjd && wd >= minwd
								&& wd <= maxwd && time + EVENT_LIFE_MS > now) {
							JsonObject o = Json.pick(ev, "sjbh", "sjms", "sjjd", "sjwd");
							o.addProperty("sjlxmc", EVENT_TYPES[ev.get("sjlx").getAsInt()]);
							o.addProperty("fbsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
							o.addProperty("sxsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time + EVENT_LIFE_MS)));
							o.addProperty("_time", time);
							found.add(o);
						}
					}
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject x, JsonObject y) {
						return Long.compare(y.get("_time").getAsLong(), x.get("_time").getAsLong());
					}
				});
				List<JsonObject> page = page(found, a.size() > 6 ? num(str(a, 5)) : 0, a.size() > 6 ? num(str(a, 6)) : 0);
				JsonArray items = new JsonArray();
				for (JsonObject o : page) {
					o.remove("_time");
					items.add(o);
				}
				Map<String, Object> list = new LinkedHashMap<String, Object>();
				list.put("sjbl", items);
				Map<String, Object> res = Soap.returnInfo("1", "成功");
				res.put("sjblList", list);
				return res;
			}
		});

		// ([PubAuth,] text, type, lng, lat, distance km, count, page): merchants of a type within the distance, nearest
		// first; searchNearByComp is the same search without the PubAuth (the city library's company service)
		StubServer.Handler nearBy = new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String text = str(a, 0), type = str(a, 1);
				double lng = dbl(str(a, 2)), lat = dbl(str(a, 3)), reach = dbl(str(a, 4));
				final Map<JsonObject, Double> dist = new LinkedHashMap<JsonObject, Double>();
				for (JsonObject c : companies(st)) {
					double km = km(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
					boolean typeOk = type.length() == 0 || "0".equals(type) || type.equals(c.get("typeid").getAsString());
					boolean textOk = text.length() == 0 || c.get("name").getAsString().contains(text)
							|| c.get("address").getAsString().contains(text);
					if (typeOk && textOk && km <= reach) {
						dist.put(c, km);
					}
				}
				List<JsonObject> found = new ArrayList<JsonObject>(dist.keySet());
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject x, JsonObject y) {
						return Double.compare(dist.get(x), dist.get(y));
					}
				});
				// the app's converters read every property of the answer as a company: no returnInfo here
				Map<String, Object> res = new LinkedHashMap<String, Object>();
				res.put("companyList", page(found, num(str(a, 6)), num(str(a, 5))));
				return res;
			}
		};
		s.soap("searchNearByCompForDist", nearBy);
		s.soap("searchNearByComp", nearBy);
	}

	/** Merchants of the seed, and the car master's 4S shops as type 105. */
	static List<JsonObject> companies(Store st) {
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : st.arr("city_companies")) {
			all.add(e.getAsJsonObject());
		}
		synchronized (st) {
			for (JsonElement e : st.arr("carmaster_shops")) {
				JsonObject shop = e.getAsJsonObject();
				JsonObject c = new JsonObject();
				c.add("id", shop.get("id"));
				c.addProperty("typeid", TYPE_4S);
				c.add("name", shop.get("car4sName"));
				c.add("address", shop.get("merchantAddress"));
				c.add("telephone", shop.get("tel4S"));
				c.addProperty("lat", shop.get("latitude").getAsDouble());
				c.addProperty("lng", shop.get("longitude").getAsDouble());
				all.add(c);
			}
		}
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : all) {
			JsonObject o = Json.pick(c, "id", "name", "address", "telephone", "lat", "lng", "content", "city", "province");
			o.add("comid", c.get("id"));
			o.add("typeid", c.get("typeid"));
			o.addProperty("isoffset", 0);
			o.addProperty("level", c.has("level") ? c.get("level").getAsInt() : 3);
			o.addProperty("recommand", 0);
			out.add(o);
		}
		return out;
	}

	/** count items from page*count on; count 0 = all. */
	static <T> List<T> page(List<T> all, int page, int count) {
		if (count <= 0) {
			return all;
		}
		int from = Math.min(all.size(), page * count);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + count)));
	}

	static JsonObject body(JsonArray items) {
		JsonObject res = new JsonObject();
		res.addProperty("returnCode", "1");
		res.addProperty("returnMsg", "成功");
		res.add("body", items);
		return res;
	}

	/** A picture (a camera's view, a shop's logo): a road scene in colours of its own. */
	static byte[] picture(String poiid) throws Exception {
		BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x90A4AE));
		g.fillRect(0, 0, 320, 240);
		g.setColor(new Color(0x455A64));
		g.fillRect(0, 120, 320, 120);
		g.setColor(new Color(Math.abs(poiid.hashCode()) & 0xFFFFFF));
		for (int i = 0; i < 4; i++) {
			g.fillRect(30 + i * 70, 150 + (i % 2) * 40, 50, 25);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The call's arguments without the leading PubAuth. */
	static List<Object> args(StubServer.Request req) {
		List<Object> a = new ArrayList<Object>(req.args);
		if (!a.isEmpty() && a.get(0) instanceof Map && ((Map<?, ?>) a.get(0)).containsKey("signature")) {
			a.remove(0);
		}
		return a;
	}

	static String str(List<Object> a, int i) {
		return i < a.size() && a.get(i) != null ? a.get(i).toString().trim() : "";
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}

	static String query(StubServer.Request req, String name) throws Exception {
		if (req.query != null) {
			for (String p : req.query.split("&")) {
				int i = p.indexOf('=');
				if (i > 0 && p.substring(0, i).equals(name)) {
					return URLDecoder.decode(p.substring(i + 1), "UTF-8");
				}
			}
		}
		return "";
	}
}
