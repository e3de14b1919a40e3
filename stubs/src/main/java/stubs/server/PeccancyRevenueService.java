/*
 * Server replacement: traffic violations (违章), annual road tickets (年票) and vehicle tax (车船税) with their
 * agency orders and the UnionPay transaction number of an order.
 * - queryIllegalInfo: a car's violations, found by plate and plate type; the engine and frame numbers sent
 *   must be the ends of the car's own. Seed: peccancy.json "cars".
 * - findBlackspotList: violation hot spots (lx 0) or new cameras (lx 1) of a city and district, paged.
 *   Seed: peccancy.json "blackspots".
 * - queryTicket / queryTravelTax: the years a plate still owes, after the year the owner last paid (that year
 *   included when a month is sent: not bought that year). Seed: revenue.json "tickets" / "travelTaxes", by
 *   plate and type.
 * - generatorIllegalOrder / generateTicketOrders / generateTravelTaxOrders: store an unpaid order
 *   (carservice_orders.json) and mark the violations / years as ordered (orderFlag 1).
 * - payForOrders4UnionPay: the transaction number (tn) of a stored order of that user.
 * Screens outside the carservice part (MemberOrderService.yuexingzhe2Shape) get the violation and ticket lists
 * wrapped in one element, and may name a violation by its rule and time instead of its code. Orders carry an id
 * (answered as the violation order's orderNumber) and the ticket/tax years they are for.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

class PeccancyRevenueService {
	private static final float AGENCY_FEE = 25;
	private static final AtomicInteger SEQ = new AtomicInteger();

	static void register(final StubServer s) {
		// arg1..arg5: mobile, plate (without the province), plate type, frame number, engine number.
		s.soap("queryIllegalInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (s.store) {
					JsonObject car = findCar(s, req.arg(2), req.arg(3));
					if (car != null && !(endsWith(car, "chassisNum", req.arg(4)) && endsWith(car, "engineNum", req.arg(5)))) {
						return Soap.returnInfo("1", "车架号或发动机号不正确，请核对后再查询");
					}
					JsonObject res = ok("查询成功");
					res.addProperty("carNum", upper(req.arg(2)));
					res.addProperty("carType", str(req.arg(3)));
					res.addProperty("engineNum", str(req.arg(5)));
					res.addProperty("chassisNum", str(req.arg(4)));
					res.add("illegalList", car == null ? new JsonArray() : car.getAsJsonArray("illegalList").deepCopy());
					if (MemberOrderService.yuexingzhe2Shape(req)) {
						res.add("illegalList", Json.parse(Json.write(MemberOrderService.wrap("illegalInfo", res.get("illegalList")))));
					}
					return res;
				}
			}
		});

		// arg1..arg5: type (0 hot spots, 1 new cameras), city code, district code ("" = all), page, page size.
		s.soap("findBlackspotList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : s.store.obj("peccancy").getAsJsonArray("blackspots")) {
					JsonObject b = e.getAsJsonObject();
					if (b.get("lx").getAsString().equals(str(req.arg(1)))
							&& (str(req.arg(2)).length() == 0 || b.get("szcsdm").getAsString().equals(req.arg(2)))
							&& (str(req.arg(3)).length() == 0 || b.get("szqydm").getAsString().equals(req.arg(3)))) {
						found.add(b);
					}
				}
				int page = Math.max(1, Integer.parseInt(req.arg(4)));
				int size = Math.max(1, Integer.parseInt(req.arg(5)));
				JsonArray data = new JsonArray();
				for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
					data.add(found.get(i).deepCopy());
				}
				JsonObject pageInfo = new JsonObject();
				pageInfo.addProperty("recordCount", found.size());
				JsonObject res = ok("查询成功");
				res.add("pageInfo", pageInfo);
				res.add("data", data);
				return res;
			}
		});

		// arg1..arg8: mobile, plate, colour, type, "", "", last paid year, month (only when not bought that year).
		s.soap("queryTicket", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject res = ok("查询成功");
				res.addProperty("carNum", upper(req.arg(2)));
				res.add("ticketInfoList", owed(s, "tickets", req.arg(2), req.arg(4), req.arg(7), req.arg(8)));
				if (MemberOrderService.yuexingzhe2Shape(req)) {
					res.add("ticketList", Json.parse(Json.write(MemberOrderService.wrap("tickets", res.remove("ticketInfoList")))));
				}
				return res;
			}
		});

		// arg1..arg9: mobile, plate, colour, displacement type, "", first day of the year, last paid year, month,
		// tonnage.
		s.soap("queryTravelTax", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject res = ok("查询成功");
				res.addProperty("carNum", upper(req.arg(2)));
				res.add("travelTaxList", owed(s, "travelTaxes", req.arg(2), req.arg(4), req.arg(7), req.arg(8)));
				return res;
			}
		});

		// arg1: the order as JSON {userMobile, isEmil, emilName, emilAddress, phoneNum, violateInfoList}.
		s.soap("generatorIllegalOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (s.store) {
					JsonObject order = Json.parse(req.arg(1)).getAsJsonObject();
					JsonArray infos = order.getAsJsonArray("violateInfoList");
					List<JsonObject> illegals = new ArrayList<JsonObject>();
					float fines = 0;
					for (JsonElement e : infos) {
						JsonObject info = e.getAsJsonObject();
						JsonObject illegal = MemberOrderService.illegal(s.store, str(info, "carNumber"), str(info, "violateId"),
								str(info, "happenTime"), str(info, "violateId"));
						if (illegal == null) {
							return Soap.returnInfo("1", "违章记录不存在");
						}
						illegals.add(illegal);
						fines += illegal.get("fine").getAsFloat();
					}
					if (illegals.isEmpty()) {
						return Soap.returnInfo("1", "您没有选择代办的违章");
					}
					for (JsonObject illegal : illegals) {
						illegal.addProperty("orderFlag", "1");
					}
					float handleCost = AGENCY_FEE * illegals.size();
					JsonObject stored = newOrder(s, "WZ", "violation", str(order, "userMobile"), fines + handleCost);
					stored.add("violateOrder", order);
					JsonObject res = ok("操作成功");
					res.addProperty("orderId", stored.get("orderNum").getAsString());
					res.addProperty("orderNumber", stored.get("id").getAsInt());
					res.addProperty("totalOrderMoney", fines + handleCost);
					res.addProperty("illegalHandleCost", handleCost);
					return res;
				}
			}
		});

		// arg1..arg11: mobile, plate, colour, type, last paid year, month, years ("2014|2015"), name, address,
		// phone, mailing cost.
		s.soap("generateTicketOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				return revenueOrder(s, "tickets", "NP", req, 7, 8);
			}
		});

		// arg1..arg14: mobile, plate, colour, type, "", "", last paid year, month, tonnage, years, name, address,
		// phone, mailing cost.
		s.soap("generateTravelTaxOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				return revenueOrder(s, "travelTaxes", "CC", req, 10, 11);
			}
		});

		// arg1, arg2: mobile, order number. Answered flat: returnCode, returnMsg, orderNo, orderTime, tn.
		s.soap("payForOrders4UnionPay", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (s.store) {
					JsonObject order = null;
					for (JsonElement e : s.store.arr("carservice_orders")) {
						if (e.getAsJsonObject().get("orderNum").getAsString().equals(req.arg(2))) {
							order = e.getAsJsonObject();
						}
					}
					String mobile = order == null ? "" : str(order, "mobile");
					if (order == null || (mobile.length() > 0 && !mobile.equals(str(req.arg(1))))) {
						return info("1", "订单不存在");
					}
					if (!"0".equals(str(order, "status"))) {
						return info("1", "订单已支付");
					}
					if (!order.has("tn")) {
						order.addProperty("tn", transactionNumber());
					}
					JsonObject res = info("0", "操作成功");
					res.addProperty("orderNo", order.get("orderNum").getAsString());
					res.addProperty("orderTime", order.get("orderTime").getAsString());
					res.addProperty("tn", order.get("tn").getAsString());
					return res;
				}
			}
		});
	}

	/** An order for the years (arg yearsArg, "|"-separated) of a plate's tickets or taxes. */
	private static Object revenueOrder(StubServer s, String kind, String prefix, StubServer.Request req, int yearsArg,
			int nameArg) {
		synchronized (s.store) {
			JsonObject record = findRecord(s, kind, req.arg(2), req.arg(4));
			List<JsonObject> years = new ArrayList<JsonObject>();
			float amount = 0;
			for (String y : str(req.arg(yearsArg)).split("\\|")) {
				JsonObject year = null;
				if (record != null) {
					for (JsonElement e : record.getAsJsonArray("years")) {
						if (e.getAsJsonObject().get("paidYear").getAsString().equals(y)) {
							year = e.getAsJsonObject();
						}
					}
				}
				if (year == null) {
					JsonObject res = new JsonObject();
					res.add("retInfo", info("1", "没有该年度的应缴记录"));
					return res;
				}
				years.add(year);
				amount += year.get("capital").getAsFloat() + year.get("forfeit").getAsFloat();
			}
			for (JsonObject year : years) {
				year.addProperty("orderFlag", "1");
			}
			JsonObject order = newOrder(s, prefix, kind, str(req.arg(1)), amount + AGENCY_FEE);
			order.addProperty("carNum", upper(req.arg(2)));
			order.addProperty("years", str(req.arg(yearsArg)));
			order.addProperty("postName", str(req.arg(nameArg)));
			order.addProperty("postAddres", str(req.arg(nameArg + 1)));
			order.addProperty("postMobile", str(req.arg(nameArg + 2)));
			order.addProperty("tbCosts", amount);
			order.add("yearList", Json.array(years).deepCopy());
			JsonObject res = new JsonObject();
			res.add("retInfo", info("0", "操作成功"));
			res.addProperty("orderNum", order.get("orderNum").getAsString());
			res.addProperty("agencyFees", AGENCY_FEE);
			res.addProperty("tbCosts", amount);
			res.addProperty("postName", str(req.arg(nameArg)));
			res.addProperty("postAddres", str(req.arg(nameArg + 1)));
			res.addProperty("postMobile", str(req.arg(nameArg + 2)));
			res.addProperty("postCosts", 0);
			return res;
		}
	}

	/** A UnionPay transaction number. */
	static String transactionNumber() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%07d", SEQ.incrementAndGet());
	}

	/** A new unpaid order (status 0) in carservice_orders. */
	static JsonObject newOrder(StubServer s, String prefix, String kind, String mobile, float money) {
		Date now = new Date();
		JsonObject order = new JsonObject();
		order.addProperty("id", s.store.arr("carservice_orders").size() + 1);
		order.addProperty("orderNum", prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now)
				+ String.format("%04d", SEQ.incrementAndGet()));
		order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
		order.addProperty("kind", kind);
		order.addProperty("mobile", mobile);
		order.addProperty("payMoney", money);
		order.addProperty("status", "0");
		s.store.arr("carservice_orders").add(order);
		return order;
	}

	/** The years of a plate's record after lastYear (from lastYear on when a month is sent). */
	private static JsonArray owed(StubServer s, String kind, String carNum, String type, String lastYear, String month) {
		synchronized (s.store) {
			JsonArray out = new JsonArray();
			JsonObject record = findRecord(s, kind, carNum, type);
			if (record == null) {
				return out;
			}
			int from = str(lastYear).length() == 0 ? 0 : Integer.parseInt(lastYear) + (str(month).length() == 0 ? 1 : 0);
			for (JsonElement e : record.getAsJsonArray("years")) {
				if (e.getAsJsonObject().get("paidYear").getAsInt() >= from) {
					out.add(e.deepCopy());
				}
			}
			return out;
		}
	}

	private static JsonObject findRecord(StubServer s, String kind, String carNum, String type) {
		for (JsonElement e : s.store.obj("revenue").getAsJsonArray(kind)) {
			JsonObject r = e.getAsJsonObject();
			if (r.get("carNum").getAsString().equalsIgnoreCase(str(carNum)) && r.get("carType").getAsString().equals(type)) {
				return r;
			}
		}
		return null;
	}

	private static JsonObject findCar(StubServer s, String carNum, String carType) {
		for (JsonElement e : s.store.obj("peccancy").getAsJsonArray("cars")) {
			JsonObject car = e.getAsJsonObject();
			if (car.get("carNum").getAsString().equalsIgnoreCase(str(carNum))
					&& car.get("carType").getAsString().equals(carType)) {
				return car;
			}
		}
		return null;
	}

	/** The typed number must be a non-empty end of the car's own (owners type the last digits). */
	private static boolean endsWith(JsonObject car, String member, String typed) {
		String t = str(typed).trim().toUpperCase(Locale.US);
		return t.length() > 0 && car.get(member).getAsString().toUpperCase(Locale.US).endsWith(t);
	}

	private static JsonObject ok(String msg) {
		JsonObject res = new JsonObject();
		res.add("returnInfo", info("0", msg));
		return res;
	}

	private static JsonObject info(String code, String msg) {
		JsonObject info = new JsonObject();
		info.addProperty("returnCode", code);
		info.addProperty("returnMsg", msg);
		return info;
	}

	private static String str(JsonObject o, String member) {
		return o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : "";
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	private static String upper(String s) {
		return str(s).toUpperCase(Locale.US);
	}
}
