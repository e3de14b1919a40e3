/*
 * Server replacement: the map web service's place search — keyword suggestions (/ws/place/v1/suggestion/?keyword=)
 * and address geocoding (/ws/geocoder/v1/?address=, reached through MapWsService's geocoder path, which also does
 * the reverse lookups). Both search the places of seed/map_places.json: a suggestion is every place whose name or
 * address holds the keyword; an address resolves to the first place whose name or address it names. The key is
 * not checked.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class PlaceService {
	/** At most this many suggestions, as the web service gives by default. */
	static final int PAGE = 10;

	static void register(final StubServer s) {
		StubServer.Handler suggestion = new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> p = GreenDrivingService.params(req);
				String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
				if (keyword.length() == 0) {
					return MapWsService.status(310, "请求参数信息有误");
				}
				JsonArray data = new JsonArray();
				for (JsonElement e : s.store.arr("map_places")) {
					JsonObject place = e.getAsJsonObject();
					if (data.size() < PAGE && (text(place, "title").contains(keyword) || text(place, "address").contains(keyword))) {
						data.add(suggestion(place, data.size()));
					}
				}
				JsonObject res = MapWsService.status(0, "query ok");
				res.addProperty("count", data.size());
				res.add("data", data);
				return res;
			}
		};
		s.path("/ws/place/v1/suggestion/", suggestion);
		s.path("/ws/place/v1/suggestion", suggestion);
	}

	/** The answer to /ws/geocoder/v1/?address=: the place the address names, or status 347 when none does. */
	static JsonObject geocode(StubServer s, String address) {
		address = address.trim();
		if (address.length() == 0) {
			return MapWsService.status(310, "请求参数信息有误");
		}
		for (JsonElement e : s.store.arr("map_places")) {
			JsonObject place = e.getAsJsonObject();
			String title = text(place, "title"), full = text(place, "address");
			if (full.contains(address) || address.contains(title) || title.contains(address)) {
				JsonObject result = new JsonObject();
				result.addProperty("title", title);
				result.add("location", location(place));
				JsonObject components = new JsonObject();
				for (String n : new String[] { "province", "city", "district", "street" }) {
					components.addProperty(n, text(place, n));
				}
				result.add("address_components", components);
				JsonObject res = MapWsService.status(0, "query ok");
				res.add("result", result);
				return res;
			}
		}
		return MapWsService.status(347, "查询无结果");
	}

	private static JsonObject suggestion(JsonObject place, int index) {
		JsonObject o = new JsonObject();
		o.addProperty("id", String.valueOf(index + 1));
		o.addProperty("title", text(place, "title"));
		o.addProperty("address", text(place, "address"));
		o.addProperty("province", text(place, "province"));
		o.addProperty("city", text(place, "city"));
		o.addProperty("district", text(place, "district"));
		o.add("location", location(place));
		return o;
	}

	private static JsonObject location(JsonObject place) {
		return MapWsService.point(new double[] { place.get("lat").getAsDouble(), place.get("lng").getAsDouble() });
	}

	private static String text(JsonObject place, String name) {
		return MapWsService.text(place, name);
	}
}
