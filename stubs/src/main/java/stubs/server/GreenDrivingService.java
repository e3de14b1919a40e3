/*
 * Server replacement: the GreenDriving OBD service (car data under /GreenDriving/!mobile/..., whatever host the
 * code names). Every answer is {"body":{...}} computed from the car's record in seed/greendriving.json (readings,
 * fault codes by system "1".."4", driving behaviour by day yyyyMMdd); a blank body.result means success, a car it
 * doesn't know gets result "未找到该车辆信息". A known car without readings answers only what it has.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

class GreenDrivingService {
	private static final String BASE = "/GreenDriving/!mobile/";

	static void register(final StubServer s) {
		// 车辆基础信息：品牌、车型
		s.path(BASE + "Login/~java/MLogin.carBaseData", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				copy(car, body, "ppname", "carmodel");
			}
		});
		// 车况总览：油耗评分、基本检查、故障码数、健康指数、位置
		s.path(BASE + "Login/~java/MLogin.carIndex", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				copy(car, body, "percent", "lastOil", "driverMile", "lat", "lon");
				StringBuilder tishi = new StringBuilder();
				int counts = 0;
				float driverMile = num(car, "driverMile");
				if (driverMile > 0 && driverMile < 100) {
					counts++;
					tishi.append("油量不足");
				}
				float bv = num(car, "bv");
				if (bv > 0 && (bv < num(car, "minbv") || bv > num(car, "maxbv"))) {
					counts++;
					tishi.append(tishi.length() > 0 ? "，" : "").append("电瓶电压异常");
				}
				if (car.has("bv") || car.has("driverMile")) {
					body.addProperty("tishi", counts > 0 ? tishi.toString() : "各项指标正常");
				}
				body.addProperty("counts", counts);
				int codes = 0, systems = 0;
				JsonObject faults = car.getAsJsonObject("faults");
				if (faults != null) {
					for (Map.Entry<String, JsonElement> e : faults.entrySet()) {
						int n = e.getValue().getAsJsonArray().size();
						codes += n;
						systems += n > 0 ? 1 : 0;
					}
				}
				body.addProperty("gzmCount", codes);
				// 每个有故障的系统扣25分
				body.addProperty("healthIndex", 100 - 25 * systems);
			}
		});
		// 基础数据流：里程、油量、可行驶里程、油耗、电瓶电压
		s.path(BASE + "CarSituation/~java/CarOilWarn.baseCarData", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				copy(car, body, "totalMileage", "lastOil", "driverMile", "percent", "zdoilHao");
				rename(car, body, "bv", "sjBv");
				rename(car, body, "minbv", "zdMinBv");
				rename(car, body, "maxbv", "zdMaxBv");
			}
		});
		// 车况预警：可行驶里程、10日平均里程、电瓶电压
		s.path(BASE + "CarSituation/~java/CarOilWarn.carLastOilAndBvWarn", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				copy(car, body, "driverMile", "tenAvgMile", "bv", "minbv", "maxbv");
			}
		});
		// 车辆定位（GET ?carId=）
		s.path(BASE + "CarSituation/~java/CarLocate.GPSLocate", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				copy(car, body, "lat", "lon", "time");
			}
		});
		// 故障诊断：四个系统的故障码
		s.path(BASE + "DriverBehavior/~java/GetQDTCResult.backResult", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				JsonObject faults = car.getAsJsonObject("faults");
				for (String k : new String[] { "1", "2", "3", "4" }) {
					JsonArray codes = faults == null ? null : faults.getAsJsonArray(k);
					body.add(k, codes == null ? new JsonArray() : codes.deepCopy());
				}
			}
		});
		// 驾驶行为：rq 当天的记录（没有记录的日子各项为0），本月平均油耗为当月截至 rq 各天的平均
		s.path(BASE + "DriverBehavior/~java/DriverBehaviorCalculate.driverBehavior", new CarHandler(s) {
			@Override
			void fill(JsonObject car, Map<String, String> p, JsonObject body) {
				String rq = p.get("rq") == null ? "" : p.get("rq");
				JsonObject days = car.getAsJsonObject("days");
				JsonObject day = days == null ? null : days.getAsJsonObject(rq);
				String[] names = { "percentes", "movingCount", "avgMovingCount", "avgDoubleMovingCount", "avgobdifc",
						"speedupCount", "skidCount", "fatigueCount" };
				for (String n : names) {
					body.add(n, day != null && day.has(n) ? day.get(n).deepCopy() : new JsonPrimitive(0));
				}
				float sum = 0;
				int n = 0;
				if (days != null && rq.length() == 8) {
					for (Map.Entry<String, JsonElement> e : days.entrySet()) {
						if (e.getKey().startsWith(rq.substring(0, 6)) && e.getKey().compareTo(rq) <= 0) {
							sum += e.getValue().getAsJsonObject().get("avgobdifc").getAsFloat();
							n++;
						}
					}
				}
				body.addProperty("monthAvgOil", n == 0 ? 0 : Math.round(sum / n * 100) / 100f);
			}
		});
	}

	/** Finds the car the request names (form body or query carId) and wraps what fill puts into {"body":...}. */
	abstract static class CarHandler implements StubServer.Handler {
		private final StubServer s;

		CarHandler(StubServer s) {
			this.s = s;
		}

		abstract void fill(JsonObject car, Map<String, String> params, JsonObject body);

		@Override
		public Object handle(StubServer.Request req) throws Exception {
			Map<String, String> p = params(req);
			String carId = p.get("carId");
			JsonObject body = new JsonObject();
			JsonObject car = carId == null ? null : s.store.obj("greendriving").getAsJsonObject(carId.trim());
			if (car == null) {
				body.addProperty("result", "未找到该车辆信息");
			} else {
				body.addProperty("result", "");
				synchronized (s.store) {
					fill(car, p, body);
				}
			}
			JsonObject res = new JsonObject();
			res.add("body", body);
			return res;
		}
	}

	/** Query and form-urlencoded body parameters. */
	static Map<String, String> params(StubServer.Request req) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		for (String part : new String[] { req.query, req.body == null ? null : req.text() }) {
			if (part == null || part.length() == 0) {
				continue;
			}
			for (String kv : part.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	static void copy(JsonObject from, JsonObject to, String... names) {
		for (String n : names) {
			if (from.has(n)) {
				to.add(n, from.get(n).deepCopy());
			}
		}
	}

	static void rename(JsonObject from, JsonObject to, String name, String as) {
		if (from.has(name)) {
			to.add(as, from.get(name).deepCopy());
		}
	}

	static float num(JsonObject o, String name) {
		return o.has(name) ? o.get(name).getAsFloat() : 0;
	}
}
