/*
 * Server replacement: the annual inspection (年审) booking service (itms-api examinedService, form posts) and
 * the SMS code service the booking's last step uses (aideService/receiveCaptcha, captchaService/verifyCaptcha,
 * JSON posts). Seed: examined.json.
 * - findReservationDate: the days that can be booked, tomorrow and the six after it.
 * - findStationInfo: the stations that test the car type and fuel sent, each with how many places it has left
 *   on the date sent (sykys) and the word for it (sykyzsmc: 充足 more than half left, 紧张, 约满 none).
 * - findStationServiceTime: the free time slots of a station on a date (slots whose places are all booked are
 *   left out).
 * - checkCarInfo: status 1 when plate, plate type, engine number and ID number (and, for plates from outside
 *   粤A, the other city's serial number) match a registered vehicle; status 0 and the reason otherwise.
 * - examinedReservation: books a free slot, answers a new serial number and a 6-digit password and texts both
 *   to the phone sent.
 * - findExaminedInfo / cancelReservation: an active booking found by serial number and password; a
 *   cancellation frees its place and must come at least one day before the booked date.
 * - forgotPassword: texts the serial number and password of a plate's active bookings to the phone they
 *   were made with.
 * - receiveCaptcha / verifyCaptcha: a 6-digit code texted to a phone (and answered in body.captcha), good
 *   for 10 minutes.
 * Texts "sent" are kept in examined.json "sms" ({mobile, text}).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class ExaminedService {
	private static final String BASE = "/itms-api/services/examinedService/";
	private static final long CODE_LIFE = 10 * 60 * 1000;
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(final StubServer s) {
		s.path(BASE + "findReservationDate", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonArray dates = new JsonArray();
				Calendar day = Calendar.getInstance();
				for (int i = 1; i <= 7; i++) {
					day.add(Calendar.DAY_OF_MONTH, 1);
					JsonObject d = new JsonObject();
					d.addProperty("yyrq", day(day.getTime()));
					dates.add(d);
				}
				JsonObject res = answer("1", "查询成功");
				res.add("dates", dates);
				return res;
			}
		});

		// date, plateType, carType, carNature, fuelType, drive, name, area, code
		s.path(BASE + "findStationInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				String[][] serves = { { "cllx", "carType" }, { "hpzl", "plateType" }, { "clxz", "carNature" },
						{ "qdlx", "drive" }, { "rylb", "fuelType" } };
				JsonArray found = new JsonArray();
				synchronized (s.store) {
					for (JsonElement e : data(s).getAsJsonArray("stations")) {
						JsonObject st = e.getAsJsonObject();
						boolean ok = true;
						for (String[] p : serves) {
							String list = str(st, p[0]), v = str(f.get(p[1]));
							ok &= list.length() == 0 || v.length() == 0 || ("," + list + ",").contains("," + v + ",");
						}
						if (!ok) {
							continue;
						}
						int total = 0, left = 0;
						for (JsonElement slot : st.getAsJsonArray("slots")) {
							total += slot.getAsJsonObject().get("places").getAsInt();
							left += placesLeft(s, st, slot.getAsJsonObject(), str(f.get("date")));
						}
						JsonObject out = st.deepCopy();
						out.remove("slots");
						out.addProperty("sykys", String.valueOf(left));
						out.addProperty("sykyzsmc", left == 0 ? "约满" : left * 2 > total ? "充足" : "紧张");
						found.add(out);
					}
				}
				JsonObject res = answer("1", "查询成功");
				res.add("stationInfos", found);
				return res;
			}
		});

		// code (station), date [, yylx]
		s.path(BASE + "findStationServiceTime", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				String date = str(f.get("date"));
				JsonArray times = new JsonArray();
				synchronized (s.store) {
					JsonObject st = station(s, f.get("code"));
					if (st != null) {
						int xh = 0;
						for (JsonElement e : st.getAsJsonArray("slots")) {
							JsonObject slot = e.getAsJsonObject();
							int left = placesLeft(s, st, slot, date);
							if (left == 0) {
								continue;
							}
							JsonObject t = Json.pick(slot, "sjd", "kssj", "jssj");
							t.addProperty("xh", String.valueOf(++xh));
							t.addProperty("kyys", String.valueOf(left));
							t.addProperty("kyysmc", left * 2 > slot.get("places").getAsInt() ? "充足" : "紧张");
							t.addProperty("sfkyy", "1");
							t.addProperty("yyrq", date);
							t.addProperty("zddh", str(st, "zddh"));
							times.add(t);
						}
					}
				}
				JsonObject res = answer("1", "查询成功");
				res.add("serviceTimes", times);
				return res;
			}
		});

		// carNum (URL-encoded once more by the app), plateType, engine, sfzmhm, ydnslsh
		s.path(BASE + "checkCarInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				String carNum = URLDecoder.decode(str(f.get("carNum")), "UTF-8");
				String why;
				synchronized (s.store) {
					JsonObject car = null;
					for (JsonElement e : data(s).getAsJsonArray("vehicles")) {
						JsonObject v = e.getAsJsonObject();
						if (str(v, "carNum").equals(carNum) && str(v, "plateType").equals(str(f.get("plateType")))) {
							car = v;
						}
					}
					if (car == null) {
						why = "没有该车辆的登记信息，请核对车牌号码和号牌种类";
					} else if (!str(car, "engine").equalsIgnoreCase(str(f.get("engine")))) {
						why = "发动机号与车辆登记信息不符";
					} else if (!str(car, "sfzmhm").equalsIgnoreCase(str(f.get("sfzmhm")))) {
						why = "证件号码与车辆登记信息不符";
					} else if (!carNum.startsWith("粤A") && !str(car, "ydnslsh").equals(str(f.get("ydnslsh")))) {
						why = "异地年审业务流水号不正确";
					} else {
						why = null;
					}
				}
				JsonObject res = answer("1", "查询成功");
				res.addProperty("status", why == null ? "1" : "0");
				res.addProperty("statusMsg", why == null ? "车辆信息正确" : why);
				return res;
			}
		});

		// carNum (URL-encoded), plateType, engine, sfzmhm, ydnslsh, fuelType, carType, drive, mobile, date, sjdxh,
		// zddh, carNature [, yylx]
		s.path(BASE + "examinedReservation", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				String date = str(f.get("date"));
				synchronized (s.store) {
					JsonObject st = station(s, f.get("zddh"));
					JsonObject slot = null;
					for (JsonElement e : st == null ? new JsonArray() : st.getAsJsonArray("slots")) {
						if (str(e.getAsJsonObject(), "sjd").equals(str(f.get("sjdxh")))) {
							slot = e.getAsJsonObject();
						}
					}
					if (slot == null || date.length() == 0) {
						return answer("0", "请选择检测站和预约时段");
					}
					if (placesLeft(s, st, slot, date) == 0) {
						return answer("0", "该时段已约满，请重新选择");
					}
					JsonArray all = data(s).getAsJsonArray("reservations");
					String serialNum = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
							+ String.format("%03d", all.size() + 1);
					String password = String.format("%06d", RANDOM.nextInt(1000000));
					JsonObject r = new JsonObject();
					r.addProperty("serialNum", serialNum);
					r.addProperty("password", password);
					r.addProperty("carNum", URLDecoder.decode(str(f.get("carNum")), "UTF-8"));
					r.addProperty("plateType", str(f.get("plateType")));
					r.addProperty("mobile", str(f.get("mobile")));
					r.addProperty("date", date);
					r.addProperty("sjdxh", str(slot, "sjd"));
					r.addProperty("time", str(slot, "kssj") + "-" + str(slot, "jssj"));
					r.addProperty("zddh", str(st, "zddh"));
					r.addProperty("zdmc", str(st, "zdmc"));
					r.addProperty("status", "1");
					all.add(r);
					sms(s, r.get("mobile").getAsString(), "您已预约" + date + " " + str(r, "time") + "在" + str(st, "zdmc")
							+ "检测车辆" + str(r, "carNum") + "，业务流水号" + serialNum + "，密码" + password + "。");
					JsonObject res = answer("1", "预约成功");
					res.addProperty("serialNum", serialNum);
					res.addProperty("password", password);
					return res;
				}
			}
		});

		// serialNum, password
		s.path(BASE + "findExaminedInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				synchronized (s.store) {
					JsonObject r = booking(s, f.get("serialNum"), f.get("password"));
					if (r == null) {
						JsonObject res = answer("0", "没有找到该预约，请核对业务流水号和密码");
						res.add("body", JsonNull.INSTANCE);
						return res;
					}
					JsonObject body = new JsonObject();
					body.addProperty("serialNum", str(r, "serialNum"));
					body.addProperty("carNum", str(r, "carNum"));
					body.addProperty("plateType", str(r, "plateType"));
					body.addProperty("data", str(r, "date"));
					body.addProperty("time", str(r, "time"));
					body.addProperty("name", str(r, "zdmc"));
					body.addProperty("status", "已预约");
					JsonObject res = answer("1", "查询成功");
					res.add("body", body);
					return res;
				}
			}
		});

		// serialNum, password
		s.path(BASE + "cancelReservation", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				synchronized (s.store) {
					JsonObject r = booking(s, f.get("serialNum"), f.get("password"));
					if (r == null) {
						return answer("0", "没有找到该预约，请核对业务流水号和密码");
					}
					if (str(r, "date").compareTo(day(new Date())) <= 0) {
						return answer("0", "取消预约须至少提前1天申请");
					}
					r.addProperty("status", "0");
					return answer("1", "预约已取消");
				}
			}
		});

		// carNum (URL-encoded), plateType, mobile
		s.path(BASE + "forgotPassword", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				Map<String, String> f = form(req);
				String carNum = URLDecoder.decode(str(f.get("carNum")), "UTF-8");
				String mobile = str(f.get("mobile"));
				synchronized (s.store) {
					boolean booked = false, sent = false;
					for (JsonElement e : data(s).getAsJsonArray("reservations")) {
						JsonObject r = e.getAsJsonObject();
						if (str(r, "status").equals("1") && str(r, "carNum").equals(carNum)
								&& str(r, "plateType").equals(str(f.get("plateType")))) {
							booked = true;
							if (str(r, "mobile").equals(mobile)) {
								sms(s, mobile, "车辆" + carNum + "的年审预约（" + str(r, "date") + " " + str(r, "time") + "）业务流水号"
										+ str(r, "serialNum") + "，密码" + str(r, "password") + "。");
								sent = true;
							}
						}
					}
					if (!booked) {
						return answer("0", "该车辆没有有效的年审预约");
					}
					return sent ? answer("1", "业务流水号和密码已发送到您的手机") : answer("0", "手机号码与预约时登记的号码不一致");
				}
			}
		});

		// JSON {phoneNum, type}
		s.path("/itms-api/services/aideService/receiveCaptcha", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = Json.parse(req.text()).getAsJsonObject();
				String phone = str(ask, "phoneNum");
				if (!phone.matches("1\\d{10}")) {
					return answer("0", "手机号码格式不正确");
				}
				String code = String.format("%06d", RANDOM.nextInt(1000000));
				synchronized (s.store) {
					JsonObject c = new JsonObject();
					c.addProperty("captcha", code);
					c.addProperty("time", System.currentTimeMillis());
					data(s).getAsJsonObject("captchas").add(phone, c);
					sms(s, phone, "您的验证码是" + code + "，10分钟内有效。");
				}
				JsonObject body = new JsonObject();
				body.addProperty("captcha", code);
				JsonObject res = answer("1", "验证码已发送");
				res.add("body", body);
				return res;
			}
		});

		// JSON {phoneNum, captcha}
		s.path("/itms-api/services/captchaService/verifyCaptcha", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = Json.parse(req.text()).getAsJsonObject();
				synchronized (s.store) {
					JsonObject c = data(s).getAsJsonObject("captchas").getAsJsonObject(str(ask, "phoneNum"));
					if (c == null || !str(c, "captcha").equals(str(ask, "captcha"))
							|| System.currentTimeMillis() - c.get("time").getAsLong() > CODE_LIFE) {
						return answer("0", "验证码错误");
					}
					return answer("1", "验证成功");
				}
			}
		});
	}

	private static JsonObject data(StubServer s) {
		return s.store.obj("examined");
	}

	private static JsonObject station(StubServer s, String zddh) {
		for (JsonElement e : data(s).getAsJsonArray("stations")) {
			if (str(e.getAsJsonObject(), "zddh").equals(str(zddh))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Places of a station's slot still free on a date. */
	private static int placesLeft(StubServer s, JsonObject station, JsonObject slot, String date) {
		int left = slot.get("places").getAsInt();
		for (JsonElement e : data(s).getAsJsonArray("reservations")) {
			JsonObject r = e.getAsJsonObject();
			if (str(r, "status").equals("1") && str(r, "zddh").equals(str(station, "zddh"))
					&& str(r, "date").equals(date) && str(r, "sjdxh").equals(str(slot, "sjd"))) {
				left--;
			}
		}
		return Math.max(0, left);
	}

	/** The active booking with this serial number and password, or null. */
	private static JsonObject booking(StubServer s, String serialNum, String password) {
		for (JsonElement e : data(s).getAsJsonArray("reservations")) {
			JsonObject r = e.getAsJsonObject();
			if (str(r, "status").equals("1") && str(r, "serialNum").equals(str(serialNum).trim())
					&& str(r, "password").equals(str(password).trim())) {
				return r;
			}
		}
		return null;
	}

	private static void sms(StubServer s, String mobile, String text) {
		JsonObject m = new JsonObject();
		m.addProperty("mobile", mobile);
		m.addProperty("text", text);
		data(s).getAsJsonArray("sms").add(m);
	}

	private static Map<String, String> form(StubServer.Request req) throws Exception {
		Map<String, String> f = new HashMap<String, String>();
		for (String pair : req.text().split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return f;
	}

	private static JsonObject answer(String code, String msg) {
		JsonObject res = new JsonObject();
		res.addProperty("returnCode", code);
		res.addProperty("returnMsg", msg);
		return res;
	}

	private static String day(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
	}

	private static String str(JsonObject o, String member) {
		return o.has(member) && !o.get(member).isJsonNull() ? o.get(member).getAsString() : "";
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
