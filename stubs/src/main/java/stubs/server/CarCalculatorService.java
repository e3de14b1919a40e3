/*
 * Server replacement: the car cost calculator's data (查价). Brands with their series and displacements
 * (findMaintainBrandInfoList), the maintenance report of one displacement at a mileage (findMaintainReport),
 * brands with their series, part types and part prices (findCarPartBrandInfoList), and the insurance types,
 * prices and deductibles (findInsuranceInformation). Seed: carcalc_brands.json, carcalc_parts.json,
 * carcalc_insurance.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CarCalculatorService {
	static void register(final StubServer s) {
		s.soap("findMaintainBrandInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject res = ok();
				res.add("brandInfoList", s.store.obj("carcalc_brands").get("brands").deepCopy());
				return res;
			}
		});

		// arg1..arg4: brand id, series id, displacement id, mileage (km). The mileage is rounded up to the
		// next service point (a multiple of the shortest interval); the items due there are those whose
		// interval divides it.
		s.soap("findMaintainReport", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject seed = s.store.obj("carcalc_brands");
				JsonObject cc = find(find(find(seed.getAsJsonArray("brands"), "id", req.arg(1)),
						"carSeriesList", "carSeriesId", req.arg(2)), "carCcList", "carCcId", req.arg(3));
				JsonArray items = cc == null ? null : seed.getAsJsonObject("maintain").getAsJsonArray(req.arg(3));
				if (items == null || items.size() == 0) {
					return Soap.returnInfo("1", "没有该车型的保养资料");
				}
				int step = Integer.MAX_VALUE;
				for (JsonElement e : items) {
					step = Math.min(step, e.getAsJsonObject().get("mileage").getAsInt());
				}
				int kilo = Math.max(0, Integer.parseInt(req.arg(4)));
				int point = Math.max(step, (kilo + step - 1) / step * step);
				JsonArray due = new JsonArray();
				for (JsonElement e : items) {
					JsonObject item = e.getAsJsonObject();
					if (point % item.get("mileage").getAsInt() == 0) {
						due.add(Json.pick(item, "maintainName", "price"));
					}
				}
				JsonObject res = ok();
				res.addProperty("kilo", point);
				res.add("maintainList", due);
				return res;
			}
		});

		s.soap("findCarPartBrandInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject res = ok();
				res.add("brandInfoList", s.store.arr("carcalc_parts").deepCopy());
				return res;
			}
		});

		// One itList entry per price of a type (the rows of type joined with price), as the app merges them
		// back by type name.
		s.soap("findInsuranceInformation", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject seed = s.store.obj("carcalc_insurance");
				JsonArray itList = new JsonArray();
				for (JsonElement e : seed.getAsJsonArray("types")) {
					JsonObject type = e.getAsJsonObject();
					for (JsonElement price : type.getAsJsonArray("ipList")) {
						JsonObject row = Json.pick(type, "itId", "itName");
						JsonArray one = new JsonArray();
						one.add(price.deepCopy());
						row.add("ipList", one);
						itList.add(row);
					}
				}
				JsonObject info = new JsonObject();
				info.add("itList", itList);
				info.add("idList", seed.get("deductibles").deepCopy());
				JsonObject res = ok();
				res.add("insuranceInformation", info);
				return res;
			}
		});
	}

	private static JsonObject ok() {
		JsonObject info = new JsonObject();
		info.addProperty("returnCode", "0");
		info.addProperty("returnMsg", "成功");
		JsonObject res = new JsonObject();
		res.add("returnInfo", info);
		return res;
	}

	/** The element of list whose key has the given value, or null. */
	private static JsonObject find(JsonArray list, String key, String value) {
		if (list != null && value != null) {
			for (JsonElement e : list) {
				JsonObject o = e.getAsJsonObject();
				if (o.has(key) && o.get(key).getAsString().equals(value)) {
					return o;
				}
			}
		}
		return null;
	}

	private static JsonObject find(JsonObject parent, String listName, String key, String value) {
		return parent == null ? null : find(parent.getAsJsonArray(listName), key, value);
	}
}
