/*
 * Server replacement: a user's orders (违章代办, 年票, 车船税, 会员, 优惠套餐), the membership bought with a paid
 * member order, and the member services (服务列表, 免费洗车). Orders are kept by user in carservice_orders.json,
 * next to the ones PeccancyRevenueService makes: status "0" unpaid, "1" paid, "2" handled, "3" cancelled.
 * - findByMobile1 / doDelete4ViolateOrder1 / submitIllegalViolateOrder / findIllegalsList: a phone's violation
 *   orders as the PayService lists them (status "02" unpaid, "01" paid, "04" handled, "03" cancelled), cancelling an
 *   unpaid one (its violations can be ordered again), asking for the payment SMS of an unpaid one, and the orders'
 *   violations for plate|time pairs. The JSON variant (fetchData CLWID 14 query, 30 order, 31 cancel, 33 pay)
 *   answers from the same data.
 * - findTicketOrders / findTravelTaxOrders / revokeOrder / payForOrders: a phone's ticket and tax orders (0
 *   unpaid, 2 paid, 3 handled; revoked ones are no longer listed), revoking an unpaid one, the payment SMS.
 * - generateMemberOrder: an unpaid member order for 1-3 years (member.json "yearFee" a year). Nobody is made a
 *   member here: only the payment notice of the order's transaction number (/gateway/notify, sent when a payment
 *   succeeds) makes the order paid and its user a member (memeberStatus 1 until effectiveDate).
 * - generatorFreeOrder: a member's free car wash of the month (8th to 8th): one service password per period.
 * - findMemberServiceInfoList: the member services of member.json "services".
 * - queryFavourableInfo / insertOrders / queryVipOrderList / findVipServiceSetDetails: the favourable packages
 *   of member.json "favourables" (an ended or unknown package answers 301), an order for one (with its
 *   transaction number), a phone's package orders, one order (its service certificate once paid).
 * - findOrderInfo: a phone's 4S appointments (CarmasterService's carmaster_orders).
 * - getCar4SUserInfo: the user's car (UserCenterService's usercenter_users) as the agency screens read it.
 * Other areas' handlers call yuexingzhe2Shape(req) to answer this part's screens in the shapes their converters
 * read (lists wrapped in one element) where the carservice screens (api.carservice.example) read repeated ones.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MemberOrderService {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final float AGENCY_FEE = 25;

	static void register(final StubServer s) {
		final Store st = s.store;

		// (PubAuth, mobile): the phone's violation orders, one <return> each
		s.soap("findByMobile1", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> out = new ArrayList<Object>();
				synchronized (st) {
					for (JsonObject o : orders(st, "violation", str(req.arg(1)), null)) {
						out.add(violateOrder(o));
					}
				}
				return new Soap.Many(out);
			}
		});

		// (PubAuth, order id): cancels an unpaid violation order
		s.soap("doDelete4ViolateOrder1", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject o = byId(st, req.arg(1));
					return flat(cancelViolation(s, o));
				}
			}
		});

		// (PubAuth, order number, mobile, pay method, bank): the payment SMS of an unpaid violation order
		s.soap("submitIllegalViolateOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					return flat(payRequest(byNum(st, req.arg(1)), req.arg(2)));
				}
			}
		});

		// (PubAuth, "plate|time;plate|time"): the ordered violations among those
		s.soap("findIllegalsList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> infos = new ArrayList<Object>();
				synchronized (st) {
					for (String pair : str(req.arg(1)).split(";")) {
						String[] p = pair.split("\\|");
						if (p.length < 2) {
							continue;
						}
						JsonObject illegal = illegal(st, p[0], null, p[1], null);
						JsonObject o = illegal == null ? null : orderOf(st, p[0], illegal);
						if (o != null) {
							Map<String, Object> info = new LinkedHashMap<String, Object>();
							info.put("actionCode", text(illegal, "illegalCode"));
							info.put("actionMoney", text(illegal, "fine"));
							info.put("carNumber", p[0]);
							info.put("happenLocation", text(illegal, "illegalAddress"));
							info.put("happenTime", text(illegal, "illegalTime"));
							info.put("orderId", text(o, "id"));
							info.put("proOfId", text(illegal, "illegalCode"));
							info.put("violateId", text(illegal, "illegalRule"));
							infos.add(info);
						}
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("violateInfoList", infos);
				return res;
			}
		});

		// (PubAuth, plate, colour[, mobile]): the phone's (else the plate's) annual ticket orders
		s.soap("findTicketOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				Map<String, Object> list = new LinkedHashMap<String, Object>();
				synchronized (st) {
					list.put("ticketOrders", revenueOrders(st, "tickets", req.arg(3), req.arg(1), "ticketList"));
				}
				res.put("ticketOrderList", list);
				return res;
			}
		});

		// (PubAuth, plate, colour[, mobile]): the phone's (else the plate's) vehicle tax orders
		s.soap("findTravelTaxOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				Map<String, Object> list = new LinkedHashMap<String, Object>();
				synchronized (st) {
					list.put("travelTaxOrders", revenueOrders(st, "travelTaxes", req.arg(3), req.arg(1), "traveTaxList"));
				}
				res.put("list", list);
				return res;
			}
		});

		// (PubAuth, mobile, order number): revokes an unpaid ticket or tax order
		s.soap("revokeOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject o = byNum(st, req.arg(2));
					if (o == null || !str(req.arg(1)).equals(text(o, "mobile"))
							|| !(text(o, "kind").equals("tickets") || text(o, "kind").equals("travelTaxes"))) {
						return flat(info("1", "订单不存在"));
					}
					if (!"0".equals(text(o, "status"))) {
						return flat(info("1", "订单已支付，不能撤销"));
					}
					o.addProperty("status", "3");
					JsonObject record = null;
					for (JsonElement e : st.obj("revenue").getAsJsonArray(text(o, "kind"))) {
						if (text(e.getAsJsonObject(), "carNum").equalsIgnoreCase(text(o, "carNum"))) {
							record = e.getAsJsonObject();
						}
					}
					for (String y : text(o, "years").split("\\|")) {
						for (JsonElement e : record == null ? new JsonArray() : record.getAsJsonArray("years")) {
							if (text(e.getAsJsonObject(), "paidYear").equals(y)) {
								e.getAsJsonObject().addProperty("orderFlag", "0");
							}
						}
					}
					return flat(info("0", "订单已撤销"));
				}
			}
		});

		// (PubAuth, mobile, order number): the payment SMS of an unpaid order
		s.soap("payForOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					return flat(payRequest(byNum(st, req.arg(2)), req.arg(1)));
				}
			}
		});

		// (PubAuth, 0, phone typed, name, identity, login phone, plate, 4S id, brand id, series, years, grade)
		s.soap("generateMemberOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String mobile = str(req.arg(5)).length() > 0 ? str(req.arg(5)) : str(req.arg(2));
				int years = num(req.arg(10));
				synchronized (st) {
					if (!st.obj("usercenter_users").has(mobile)) {
						return Soap.returnInfo("1", "用户不存在，请先登录");
					}
					if (years < 1 || years > 3 || str(req.arg(3)).length() == 0
							|| !(str(req.arg(4)).length() == 15 || str(req.arg(4)).length() == 18)
							|| str(req.arg(6)).length() != 6) {
						return Soap.returnInfo("1", "会员资料不完整");
					}
					float fee = st.obj("member").get("yearFee").getAsFloat() * years;
					JsonObject o = PeccancyRevenueService.newOrder(s, "HY", "member", mobile, fee);
					o.addProperty("years", years);
					o.addProperty("memberGrade", str(req.arg(11)));
					o.addProperty("name", str(req.arg(3)));
					o.addProperty("identity", str(req.arg(4)));
					o.addProperty("carLicense", str(req.arg(6)).toUpperCase(Locale.US));
					Map<String, Object> res = Soap.returnInfo("0", "操作成功");
					res.put("orderNum", text(o, "orderNum"));
					res.put("payMoney", fee);
					return res;
				}
			}
		});

		// the payment notice of a transaction number (body tn=...): the order is paid; a member order makes a member
		s.path("/gateway/notify", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				String tn = GreenDrivingService.params(req).get("tn");
				synchronized (st) {
					for (JsonElement e : st.arr("carservice_orders")) {
						JsonObject o = e.getAsJsonObject();
						if (tn != null && tn.equals(text(o, "tn")) && "0".equals(text(o, "status"))) {
							o.addProperty("status", "1");
							if ("member".equals(text(o, "kind"))) {
								makeMember(st, o);
							} else if ("favourable".equals(text(o, "kind"))) {
								o.addProperty("serviceCertificate", String.format("%06d", RANDOM.nextInt(1000000)));
							}
							return new StubServer.Response(200, "text/plain;charset=UTF-8", "ok".getBytes("UTF-8"));
						}
					}
				}
				return new StubServer.Response(404, "text/plain;charset=UTF-8", "no unpaid order".getBytes("UTF-8"));
			}
		});

		// (PubAuth, phone, 999, 1): a member's free car wash of the month
		s.soap("generatorFreeOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String phone = str(req.arg(1));
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(phone);
					if (user == null || !member(user)) {
						return Soap.returnInfo("1", "免费洗车服务只限于VIP会员使用");
					}
					Calendar from = Calendar.getInstance();
					if (from.get(Calendar.DAY_OF_MONTH) < 8) {
						from.add(Calendar.MONTH, -1);
					}
					from.set(Calendar.DAY_OF_MONTH, 8);
					Calendar to = (Calendar) from.clone();
					to.add(Calendar.MONTH, 1);
					SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					String key = phone + "@" + day.format(from.getTime());
					JsonObject washes = st.obj("member").getAsJsonObject("washes");
					JsonObject wash = washes.getAsJsonObject(key);
					if (wash == null) {
						wash = new JsonObject();
						wash.addProperty("startTime", day.format(from.getTime()));
						wash.addProperty("limitTime", day.format(to.getTime()));
						wash.addProperty("carNum", text(user, "carLicense"));
						wash.addProperty("status", "1");
						wash.addProperty("servicePassword", String.format("%06d", RANDOM.nextInt(1000000)));
						washes.add(key, wash);
					}
					Map<String, Object> res = Soap.returnInfo("0", "操作成功");
					res.put("giftBagInfo", wash.deepCopy());
					return res;
				}
			}
		});

		// (PubAuth, service type (0 all), page, page size, phone)
		s.soap("findMemberServiceInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				int type = num(req.arg(1)), page = Math.max(1, num(req.arg(2))), size = Math.max(1, num(req.arg(3)));
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : st.obj("member").getAsJsonArray("services")) {
					if (type == 0 || e.getAsJsonObject().get("serviceTypeId").getAsInt() == type) {
						found.add(e.getAsJsonObject());
					}
				}
				List<Object> items = new ArrayList<Object>();
				for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
					items.add(found.get(i).deepCopy());
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("memberServiceInfoList", items);
				return res;
			}
		});

		// (PubAuth, package id)
		s.soap("queryFavourableInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject f = favourable(st, req.arg(1));
				if (f == null) {
					return Soap.returnInfo("301", "该优惠套餐已失效");
				}
				Map<String, Object> res = Soap.returnInfo("0", "操作成功");
				res.put("serviceSetDetails", Json.pick(f, "hdid", "goodsName", "level", "newPrice", "oldPrice", "smallImage",
						"remark", "hdkssj", "hdjssj"));
				res.put("favourableShxxList", f.getAsJsonArray("shops").deepCopy());
				return res;
			}
		});

		// (PubAuth, package id, name, member phone, plate, shop, date yyyy/MM/dd, time, number, phone)
		s.soap("insertOrders", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject f = favourable(st, req.arg(1));
					if (f == null) {
						return Soap.returnInfo("301", "该优惠套餐已失效");
					}
					JsonObject shop = null;
					for (JsonElement e : f.getAsJsonArray("shops")) {
						if (text(e.getAsJsonObject(), "shbh").equals(str(req.arg(5)))) {
							shop = e.getAsJsonObject();
						}
					}
					int number = num(req.arg(8));
					if (!st.obj("usercenter_users").has(str(req.arg(3))) || shop == null || number < 1) {
						return Soap.returnInfo("1", "订单信息有误");
					}
					JsonObject o = PeccancyRevenueService.newOrder(s, "YH", "favourable", str(req.arg(3)),
							f.get("newPrice").getAsFloat() * number);
					o.addProperty("hdid", text(f, "hdid"));
					o.addProperty("goodsName", text(f, "goodsName"));
					o.addProperty("name", str(req.arg(2)));
					o.addProperty("card", str(req.arg(4)));
					o.addProperty("bookingName", text(shop, "shmc"));
					o.addProperty("bookingDate", str(req.arg(6)).replace('/', '-') + " 00:00:00");
					o.addProperty("bookingTime", str(req.arg(7)));
					o.addProperty("number", number);
					o.addProperty("phone", str(req.arg(9)));
					o.addProperty("tn", PeccancyRevenueService.transactionNumber());
					Map<String, Object> res = Soap.returnInfo("0", "操作成功");
					res.put("orderId", text(o, "orderNum"));
					res.put("tn", text(o, "tn"));
					return res;
				}
			}
		});

		// (PubAuth, member phone): the phone's package orders
		s.soap("queryVipOrderList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> out = new ArrayList<Object>();
				synchronized (st) {
					for (JsonObject o : orders(st, "favourable", str(req.arg(1)), null)) {
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("orderId", text(o, "orderNum"));
						item.put("goodsName", text(o, "goodsName"));
						item.put("bookingDate", text(o, "bookingDate"));
						item.put("bookingName", text(o, "bookingName"));
						out.add(item);
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "操作成功");
				res.put("orders", out);
				return res;
			}
		});

		// (PubAuth, order id): one package order
		s.soap("findVipServiceSetDetails", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject o = byNum(st, req.arg(1));
					JsonObject f = null;
					if (o != null && "favourable".equals(text(o, "kind"))) {
						for (JsonElement e : st.obj("member").getAsJsonArray("favourables")) {
							if (text(e.getAsJsonObject(), "hdid").equals(text(o, "hdid"))) {
								f = e.getAsJsonObject();
							}
						}
					}
					if (f == null) {
						return Soap.returnInfo("301", "订单不存在");
					}
					JsonObject details = Json.pick(o, "name", "card", "number", "bookingName", "bookingDate", "bookingTime",
							"phone", "serviceCertificate");
					details.addProperty("orderId", text(o, "orderNum"));
					Map<String, Object> res = Soap.returnInfo("0", "操作成功");
					res.put("serviceSetDetails", Json.pick(f, "hdid", "goodsName", "level", "newPrice", "oldPrice",
							"smallImage", "remark", "hdkssj", "hdjssj"));
					res.put("orderDetails", details);
					return res;
				}
			}
		});

		// (PubAuth, phone): the phone's 4S appointments
		s.soap("findOrderInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> out = new ArrayList<Object>();
				synchronized (st) {
					for (JsonElement e : st.arr("carmaster_orders")) {
						JsonObject o = e.getAsJsonObject();
						if (!text(o, "telNumber").equals(str(req.arg(1)))) {
							continue;
						}
						String shopName = "";
						for (JsonElement shop : st.arr("carmaster_shops")) {
							if (text(shop.getAsJsonObject(), "id").equals(text(o, "fsid"))) {
								shopName = text(shop.getAsJsonObject(), "car4sName");
							}
						}
						String[] when = text(o, "predate").split(" ", 2);
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						item.put("fsname", shopName);
						item.put("ordertype", text(o, "ordertype"));
						item.put("carnumber", text(o, "carnumber"));
						item.put("predate", when[0]);
						item.put("pretime", when.length > 1 ? when[1] : "");
						item.put("createTime", text(o, "createTime"));
						out.add(item);
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "查询成功");
				res.put("orderList", out);
				return res;
			}
		});

		// (PubAuth, mobile, 1): the user's car as the agency screens fill it in
		s.soap("getCar4SUserInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(str(req.arg(1)));
					if (user == null || text(user, "carLicense").length() == 0) {
						return Soap.returnInfo("1", "没有车辆信息");
					}
					Map<String, Object> car = new LinkedHashMap<String, Object>();
					car.put("name", text(user, "userName"));
					car.put("carLicense", text(user, "carLicense"));
					car.put("carVehicle", text(user, "frame"));
					car.put("suffixNum", text(user, "engine"));
					car.put("carBrand", text(user, "brandName"));
					car.put("carSeries", text(user, "carSeries"));
					Map<String, Object> res = Soap.returnInfo("0", "查询成功");
					res.put("car4SUserInfo", car);
					return res;
				}
			}
		});

		// JSON variant of the violation agency (ViolateQuery1)
		// {carType, carLicense, suffixNum, engineNum}: the car's violations and those already ordered
		FetchData.on(s, 14, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = FetchData.ask(req);
				JsonObject res = new JsonObject();
				synchronized (st) {
					JsonObject car = null;
					for (JsonElement e : st.obj("peccancy").getAsJsonArray("cars")) {
						JsonObject c = e.getAsJsonObject();
						if (text(c, "carNum").equalsIgnoreCase(text(ask, "carLicense")) && text(c, "carType").equals(text(ask, "carType"))) {
							car = c;
						}
					}
					if (car != null && !(ends(car, "chassisNum", text(ask, "suffixNum")) && ends(car, "engineNum", text(ask, "engineNum")))) {
						res.addProperty("returnCode", "0");
						res.addProperty("msg", "车架号或发动机号不正确");
						return res;
					}
					JsonArray illegals = new JsonArray();
					JsonArray infos = new JsonArray();
					for (JsonElement e : car == null ? new JsonArray() : car.getAsJsonArray("illegalList")) {
						JsonObject i = e.getAsJsonObject();
						JsonObject m = new JsonObject();
						m.addProperty("breakRule", text(i, "illegalRule"));
						m.addProperty("breakTime", text(i, "illegalTime"));
						m.addProperty("breakAddress", text(i, "illegalAddress"));
						m.addProperty("capital", i.get("fine").getAsFloat());
						m.addProperty("overdue", i.get("overdue").getAsFloat());
						m.addProperty("replaceMoney", AGENCY_FEE);
						m.addProperty("carnum", text(car, "carNum"));
						m.addProperty("frameNum", text(ask, "suffixNum"));
						m.addProperty("carType", text(car, "carType"));
						m.addProperty("proofID", text(i, "illegalCode"));
						illegals.add(m);
						JsonObject o = orderOf(st, text(car, "carNum"), i);
						if (o != null) {
							JsonObject v = new JsonObject();
							v.addProperty("proOfId", text(i, "illegalCode"));
							v.addProperty("orderId", o.get("id").getAsInt());
							v.addProperty("happenTime", text(i, "illegalTime"));
							infos.add(v);
						}
					}
					res.addProperty("returnCode", "1");
					res.add("illegals", illegals);
					res.add("violateInfoList", infos);
					return res;
				}
			}
		});

		// {violateOrder: {userMobile, isEmil, emilName, emilAddress, phoneNum, violateInfoList}}: a new order
		FetchData.on(s, 30, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject order = FetchData.ask(req).getAsJsonObject("violateOrder");
				JsonObject res = new JsonObject();
				synchronized (st) {
					List<JsonObject> chosen = new ArrayList<JsonObject>();
					float fines = 0;
					for (JsonElement e : order.getAsJsonArray("violateInfoList")) {
						JsonObject info = e.getAsJsonObject();
						JsonObject illegal = illegal(st, text(info, "carNumber"), text(info, "proOfId"), null, null);
						if (illegal == null || orderOf(st, text(info, "carNumber"), illegal) != null) {
							res.addProperty("returnCode", "0");
							res.addProperty("msg", illegal == null ? "违章记录不存在" : "您的违章已经代办");
							return res;
						}
						chosen.add(illegal);
						fines += illegal.get("fine").getAsFloat();
					}
					if (chosen.isEmpty()) {
						res.addProperty("returnCode", "0");
						res.addProperty("msg", "您没有选择代办的违章");
						return res;
					}
					for (JsonObject illegal : chosen) {
						illegal.addProperty("orderFlag", "1");
					}
					JsonObject o = PeccancyRevenueService.newOrder(s, "WZ", "violation", text(order, "userMobile"),
							fines + AGENCY_FEE * chosen.size());
					o.add("violateOrder", order.deepCopy());
					res.addProperty("returnCode", "1");
					res.add("violateOrder", Json.parse(Json.write(violateOrder(o))));
					return res;
				}
			}
		});

		// {orderId}: cancels an unpaid violation order
		FetchData.on(s, 31, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					return json(cancelViolation(s, byId(st, text(FetchData.ask(req), "orderId"))));
				}
			}
		});

		// {orderId, payMoney, mobile}: the payment SMS of an unpaid violation order
		FetchData.on(s, 33, new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = FetchData.ask(req);
				synchronized (st) {
					return json(payRequest(byId(st, text(ask, "orderId")), text(ask, "mobile")));
				}
			}
		});
	}

	/** The carservice screens (api.carservice.example) read repeated elements; this part's screens a wrapper. */
	static boolean yuexingzhe2Shape(StubServer.Request req) {
		return !"api.carservice.example".equals(req.host);
	}

	/** list as one element name holding an item element per entry. */
	static Map<String, Object> wrap(String item, Object list) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(item, list);
		return m;
	}

	/** The brands with their series, as the member activation form reads them. */
	static Map<String, Object> brandsWithSeries(Store st) {
		List<Object> brands = new ArrayList<Object>();
		JsonObject series = st.obj("usercenter_series");
		for (JsonElement e : st.arr("carmaster_brands")) {
			JsonObject b = e.getAsJsonObject();
			Map<String, Object> brand = new LinkedHashMap<String, Object>();
			brand.put("id", text(b, "id"));
			brand.put("brandName", text(b, "brandName"));
			JsonArray list = series.getAsJsonArray(text(b, "id"));
			brand.put("carSeriesList", wrap("carSeriesList", list == null ? new JsonArray() : list.deepCopy()));
			brands.add(brand);
		}
		Map<String, Object> res = Soap.returnInfo("0", "成功");
		res.put("brandInfoList", wrap("brandInfo", brands));
		return res;
	}

	/** A violation order as the PayService lists it. */
	private static Map<String, Object> violateOrder(JsonObject o) {
		JsonObject order = o.has("violateOrder") ? o.getAsJsonObject("violateOrder") : new JsonObject();
		String status = text(o, "status");
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("id", text(o, "id"));
		m.put("merchantOrderId", text(o, "orderNum"));
		m.put("payMoney", text(o, "payMoney"));
		m.put("status", "1".equals(status) ? "01" : "2".equals(status) ? "04" : "3".equals(status) ? "03" : "02");
		m.put("createDate", text(o, "orderTime"));
		m.put("userMobile", text(o, "mobile"));
		m.put("isEmil", text(order, "isEmil"));
		m.put("emilName", text(order, "emilName"));
		m.put("emilAddress", text(order, "emilAddress"));
		m.put("phoneNum", text(order, "phoneNum"));
		List<Object> infos = new ArrayList<Object>();
		for (JsonElement e : order.has("violateInfoList") ? order.getAsJsonArray("violateInfoList") : new JsonArray()) {
			infos.add(Json.pick(e.getAsJsonObject(), "actionMoney", "carNumber", "carType", "happenLocation", "happenTime",
					"proOfId", "violateId"));
		}
		m.put("violateInfoList", infos);
		return m;
	}

	/** A phone's (else a plate's) ticket or tax orders that are not revoked, with their years under yearName. */
	private static List<Object> revenueOrders(Store st, String kind, String mobile, String plate, String yearName) {
		List<Object> out = new ArrayList<Object>();
		for (JsonObject o : orders(st, kind, str(mobile), str(mobile).length() == 0 ? str(plate) : null)) {
			if ("3".equals(text(o, "status"))) {
				continue;
			}
			String status = text(o, "status");
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("orderNum", text(o, "orderNum"));
			m.put("carNum", text(o, "carNum"));
			m.put("mobile", text(o, "mobile"));
			m.put("agencyFees", AGENCY_FEE);
			m.put("tbCosts", text(o, "tbCosts"));
			m.put("generateTime", text(o, "orderTime"));
			m.put("status", "1".equals(status) ? "2" : "2".equals(status) ? "3" : "0");
			m.put("postName", text(o, "postName"));
			m.put("postAddress", text(o, "postAddres"));
			m.put("postMobile", text(o, "postMobile"));
			m.put(yearName, o.has("yearList") ? o.getAsJsonArray("yearList").deepCopy() : new JsonArray());
			out.add(m);
		}
		return out;
	}

	/** The orders of a kind of a phone (when given) and of a plate (when given), oldest first. */
	private static List<JsonObject> orders(Store st, String kind, String mobile, String plate) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		boolean byMobile = mobile != null && mobile.length() > 0;
		if (!byMobile && plate == null) {
			return out;
		}
		for (JsonElement e : st.arr("carservice_orders")) {
			JsonObject o = e.getAsJsonObject();
			if (kind.equals(text(o, "kind")) && (!byMobile || mobile.equals(text(o, "mobile")))
					&& (plate == null || plate.equalsIgnoreCase(text(o, "carNum")))) {
				out.add(o);
			}
		}
		return out;
	}

	private static JsonObject byId(Store st, String id) {
		for (JsonElement e : st.arr("carservice_orders")) {
			if (text(e.getAsJsonObject(), "id").equals(str(id))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject byNum(Store st, String orderNum) {
		for (JsonElement e : st.arr("carservice_orders")) {
			if (text(e.getAsJsonObject(), "orderNum").equals(str(orderNum))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Cancels an unpaid violation order; its violations can be ordered again. */
	private static JsonObject cancelViolation(StubServer s, JsonObject o) {
		if (o == null || !"violation".equals(text(o, "kind"))) {
			return info("1", "订单不存在");
		}
		if (!"0".equals(text(o, "status"))) {
			return info("1", "只有未支付的订单才能取消");
		}
		o.addProperty("status", "3");
		JsonObject order = o.has("violateOrder") ? o.getAsJsonObject("violateOrder") : new JsonObject();
		for (JsonElement e : order.has("violateInfoList") ? order.getAsJsonArray("violateInfoList") : new JsonArray()) {
			JsonObject info = e.getAsJsonObject();
			JsonObject illegal = illegal(s.store, text(info, "carNumber"), text(info, "proOfId"), text(info, "happenTime"),
					text(info, "violateId"));
			if (illegal != null) {
				illegal.addProperty("orderFlag", "0");
			}
		}
		return info("0", "订单已取消");
	}

	/** Sends the payment SMS of an unpaid order of that phone. */
	private static JsonObject payRequest(JsonObject o, String mobile) {
		if (o == null || !str(mobile).equals(text(o, "mobile"))) {
			return info("1", "订单不存在");
		}
		if (!"0".equals(text(o, "status"))) {
			return info("1", "订单已支付");
		}
		return info("0", "支付信息已发送，请留意短信");
	}

	/**
	 * A violation of a plate: by its code, or by its time and (when given) its rule or code.
	 */
	static JsonObject illegal(Store st, String plate, String code, String time, String rule) {
		for (JsonElement e : st.obj("peccancy").getAsJsonArray("cars")) {
			JsonObject car = e.getAsJsonObject();
			if (!text(car, "carNum").equalsIgnoreCase(str(plate))) {
				continue;
			}
			for (JsonElement i : car.getAsJsonArray("illegalList")) {
				JsonObject illegal = i.getAsJsonObject();
				boolean byCode = str(code).length() > 0 && text(illegal, "illegalCode").equals(code);
				boolean byTime = str(time).length() > 0 && text(illegal, "illegalTime").equals(time)
						&& (str(rule).length() == 0 || rule.equals(text(illegal, "illegalRule"))
								|| rule.equals(text(illegal, "illegalCode")));
				if (byCode || byTime) {
					return illegal;
				}
			}
		}
		return null;
	}

	/** The not cancelled violation order that holds this violation of the plate, if any. */
	private static JsonObject orderOf(Store st, String plate, JsonObject illegal) {
		for (JsonElement e : st.arr("carservice_orders")) {
			JsonObject o = e.getAsJsonObject();
			if (!"violation".equals(text(o, "kind")) || "3".equals(text(o, "status")) || !o.has("violateOrder")) {
				continue;
			}
			for (JsonElement i : o.getAsJsonObject("violateOrder").getAsJsonArray("violateInfoList")) {
				JsonObject info = i.getAsJsonObject();
				String id = text(info, "proOfId").length() > 0 ? text(info, "proOfId") : text(info, "violateId");
				if (!text(info, "carNumber").equalsIgnoreCase(plate)) {
					continue;
				}
				if (id.equals(text(illegal, "illegalCode"))
						|| (text(info, "happenTime").equals(text(illegal, "illegalTime"))
								&& text(info, "violateId").equals(text(illegal, "illegalRule")))) {
					return o;
				}
			}
		}
		return null;
	}

	/** The paid member order's user becomes a member for its years (from the end of a running membership). */
	private static void makeMember(Store st, JsonObject o) {
		JsonObject user = st.obj("usercenter_users").getAsJsonObject(text(o, "mobile"));
		if (user == null) {
			return;
		}
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		Calendar end = Calendar.getInstance();
		if (member(user)) {
			try {
				end.setTime(time.parse(text(user, "effectiveDate")));
			} catch (ParseException e) {
				// a membership without a readable end starts again from now
			}
		} else {
			user.addProperty("openTime", time.format(new Date()));
		}
		end.add(Calendar.YEAR, o.get("years").getAsInt());
		user.addProperty("memeberStatus", "1");
		user.addProperty("effectiveStatus", "1");
		user.addProperty("effectiveDate", time.format(end.getTime()));
		user.addProperty("memberGrade", text(o, "memberGrade"));
		user.addProperty("memeberCode", String.format("TX%08d", user.get("userId").getAsInt()));
		user.addProperty("memeberName", text(o, "name"));
		user.addProperty("identity", text(o, "identity"));
		if (text(user, "carLicense").length() == 0) {
			user.addProperty("carLicense", text(o, "carLicense"));
		}
	}

	/** A member whose membership has not ended. */
	private static boolean member(JsonObject user) {
		if (!"1".equals(text(user, "memeberStatus"))) {
			return false;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text(user, "effectiveDate")).after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}

	/** A package that is on now. */
	private static JsonObject favourable(Store st, String id) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		for (JsonElement e : st.obj("member").getAsJsonArray("favourables")) {
			JsonObject f = e.getAsJsonObject();
			if (text(f, "hdid").equals(str(id)) && text(f, "hdkssj").compareTo(now) <= 0 && text(f, "hdjssj").compareTo(now) >= 0) {
				return f;
			}
		}
		return null;
	}

	/** The typed number must be a non-empty end of the car's own. */
	private static boolean ends(JsonObject car, String member, String typed) {
		String t = str(typed).trim().toUpperCase(Locale.US);
		return t.length() > 0 && text(car, member).toUpperCase(Locale.US).endsWith(t);
	}

	private static JsonObject info(String code, String msg) {
		JsonObject info = new JsonObject();
		info.addProperty("returnCode", code);
		info.addProperty("returnMsg", msg);
		return info;
	}

	/** {returnCode, returnMsg} as the whole return. */
	private static Object flat(JsonObject info) {
		return info;
	}

	/** The JSON APIs' answer: returnCode "1" is success there. */
	private static JsonObject json(JsonObject info) {
		JsonObject res = new JsonObject();
		res.addProperty("returnCode", "0".equals(text(info, "returnCode")) ? "1" : "0");
		res.addProperty("msg", text(info, "returnMsg"));
		return res;
	}

	static String text(JsonObject o, String member) {
		return o != null && o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : "";
	}

	private static String str(String s) {
		return s == null ? "" : s.trim();
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(str(s));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
