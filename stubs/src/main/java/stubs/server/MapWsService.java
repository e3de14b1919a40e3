/*
 * Server replacement: the map web service's coordinate translation (/ws/coord/v1/translate) and reverse geocoding
 * (/ws/geocoder/v1/?location=lat,lng). Coordinates of type 5 are the map's own; any other type the code sends (the
 * OBD device's) is moved into the map's by a fixed shift. An address is the nearest place of seed/map_places.json
 * (within 50 km; farther points get an empty address). The key is not checked.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Translates device coordinates into the map's own and reverse-geocodes points against seed places
 * only, unlike the real map service, which geocodes from its own map data. For coordinates of
 * another type, SHIFT_LAT and SHIFT_LNG are subtracted and the result is rounded to six decimals.
 * The nearest place within REACH_KM supplies every address field, and both formatted addresses
 * carry its "recommend" text. POIs are the seed places within POI_KM, nearest first.
 */
class MapWsService {
	/** What the map's coordinates are behind a device coordinate. */
	static final double SHIFT_LAT = 0.0060, SHIFT_LNG = 0.0065;
	static final double REACH_KM = 50, POI_KM = 3;

	static void register(final StubServer s) {
		s.path("/ws/coord/v1/translate", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> p = GreenDrivingService.params(req);
				String type = p.get("type") == null ? "5" : p.get("type");
				JsonArray locations = new JsonArray();
				String all = p.get("locations");
				if (all != null) {
					for (String one : all.split(";")) {
						double[] ll = latLng(one);
						if (ll == null) {
							return status(310, "请求参数信息有误");
						}
						if (!"5".equals(type)) {
							ll = shift(ll);
						}
						locations.add(point(ll));
					}
				}
				if (locations.size() == 0) {
					return status(310, "请求参数信息有误");
				}
				JsonObject res = status(0, "转换成功");
				res.add("locations", locations);
				return res;
			}
		});
		StubServer.Handler geocoder = new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> p = GreenDrivingService.params(req);
				if (p.get("address") != null) {
					return PlaceService.geocode(s, p.get("address"));
				}
				double[] ll = latLng(p.get("location"));
				if (ll == null) {
					return status(310, "请求参数信息有误");
				}
				if (p.get("coord_type") != null && !"5".equals(p.get("coord_type"))) {
					ll = shift(ll);
				}
				List<JsonObject> near = new ArrayList<JsonObject>();
				for (JsonElement e : s.store.arr("map_places")) {
					JsonObject place = e.getAsJsonObject().deepCopy();
					place.addProperty("_distance", Math.round(km(ll, place) * 1000));
					if (km(ll, place) <= REACH_KM) {
						near.add(place);
					}
				}
				Collections.sort(near, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Long.compare(a.get("_distance").getAsLong(), b.get("_distance").getAsLong());
					}
				});
				JsonObject nearest = near.isEmpty() ? null : near.get(0);
				JsonObject result = new JsonObject();
				result.add("location", point(ll));
				result.addProperty("address", text(nearest, "address"));
				JsonObject formatted = new JsonObject();
				formatted.addProperty("recommend", text(nearest, "recommend"));
				formatted.addProperty("rough", text(nearest, "recommend"));
				result.add("formatted_addresses", formatted);
				JsonObject component = new JsonObject();
				component.addProperty("nation", nearest == null ? "" : "中国");
				for (String n : new String[] { "province", "city", "district", "street" }) {
					component.addProperty(n, text(nearest, n));
				}
				result.add("address_component", component);
				JsonObject reference = new JsonObject();
				if (nearest != null) {
					reference.add("landmark_l2", poi(nearest));
				}
				result.add("address_reference", reference);
				if ("1".equals(p.get("get_poi"))) {
					JsonArray pois = new JsonArray();
					for (JsonObject place : near) {
						if (place.get("_distance").getAsLong() <= POI_KM * 1000) {
							pois.add(poi(place));
						}
					}
					result.addProperty("poi_count", pois.size());
					result.add("pois", pois);
				}
				JsonObject res = status(0, "query ok");
				res.add("result", result);
				return res;
			}
		};
		s.path("/ws/geocoder/v1/", geocoder);
		s.path("/ws/geocoder/v1", geocoder);
	}

	static JsonObject status(int status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		return o;
	}

	/** "lat,lng" as numbers, or null. */
	static double[] latLng(String text) {
		if (text == null) {
			return null;
		}
		String[] parts = text.split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static double[] shift(double[] ll) {
		return new double[] { round(ll[0] - SHIFT_LAT), round(ll[1] - SHIFT_LNG) };
	}

	static double round(double d) {
		return Math.round(d * 1e6) / 1e6;
	}

	static JsonObject point(double[] ll) {
		JsonObject o = new JsonObject();
		o.addProperty("lat", ll[0]);
		o.addProperty("lng", ll[1]);
		return o;
	}

	static JsonObject poi(JsonObject place) {
		JsonObject o = new JsonObject();
		o.addProperty("title", place.get("title").getAsString());
		o.addProperty("address", place.get("address").getAsString());
		o.add("location", point(new double[] { place.get("lat").getAsDouble(), place.get("lng").getAsDouble() }));
		o.add("_distance", place.get("_distance"));
		return o;
	}

	static String text(JsonObject place, String name) {
		return place == null || !place.has(name) ? "" : place.get(name).getAsString();
	}

	/** Distance in km on a sphere (equirectangular; fine for a city). */
	static double km(double[] ll, JsonObject place) {
		double lat = place.get("lat").getAsDouble(), lng = place.get("lng").getAsDouble();
		double x = Math.toRadians(lng - ll[1]) * Math.cos(Math.toRadians((lat + ll[0]) / 2));
		double y = Math.toRadians(lat - ll[0]);
		return Math.sqrt(x * x + y * y) * 6371;
	}
}
