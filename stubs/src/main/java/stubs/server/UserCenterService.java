/*
 * Server replacement: the user centre of Car4ServiceImplPort (SMS code login, member record, personal and car
 * information, brands with their series and types, messages) and the GreenDriving login that tells which OBD
 * device is in the user's car. Users are kept by phone in seed/usercenter_users.json: a code sent by
 * generateValidateCode (and returned in returnMsg, which the app fills in) is checked by contrastValidateCode,
 * which creates the user on its first login; createCar4SUserInfo2 stores what the forms send; findMeberInfo2
 * answers the record. Messages (seed/usercenter_messages.json) go to one phone, or to the owners of a 4S shop's
 * cars (optionally of one series). An OBD device belongs to the car with its licence plate (usercenter_obd.json);
 * the device's readings and position are GreenDrivingService's. No user is a member (memeberStatus 0).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserCenterService {
	/** How long a code can be used, in milliseconds. */
	static final long CODE_LIFE = 10 * 60 * 1000;
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(final StubServer s) {
		final Store st = s.store;

		// (PubAuth, mobile, 0): sends a 4-digit code to the phone
		s.soap("generateValidateCode", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String mobile = str(a, 0);
				if (!mobile.matches("1\\d{10}")) {
					return flat("1", "手机号码格式不正确");
				}
				String code = String.format("%04d", RANDOM.nextInt(10000));
				JsonObject sent = new JsonObject();
				sent.addProperty("code", code);
				sent.addProperty("time", System.currentTimeMillis());
				synchronized (st) {
					st.obj("usercenter_codes").add(mobile, sent);
				}
				return flat("0", code);
			}
		});

		// (PubAuth, mobile, code, 0): a right code logs in (and registers a new phone)
		s.soap("contrastValidateCode", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String mobile = str(a, 0), code = str(a, 1);
				synchronized (st) {
					JsonObject codes = st.obj("usercenter_codes");
					JsonObject sent = codes.getAsJsonObject(mobile);
					if (sent == null) {
						return flat("1", "请先获取验证码");
					}
					if (System.currentTimeMillis() - sent.get("time").getAsLong() > CODE_LIFE) {
						codes.remove(mobile);
						return flat("1", "验证码已过期，请重新获取");
					}
					if (!sent.get("code").getAsString().equals(code)) {
						return flat("1", "验证码错误");
					}
					codes.remove(mobile);
					JsonObject users = st.obj("usercenter_users");
					if (!users.has(mobile)) {
						JsonObject user = new JsonObject();
						user.addProperty("userId", nextUserId(users));
						user.addProperty("phone", mobile);
						user.addProperty("memeberStatus", "0");
						user.addProperty("effectiveStatus", "3");
						users.add(mobile, user);
					}
				}
				return flat("0", "验证成功");
			}
		});

		// (PubAuth, mobile, 0, 0): the member record
		s.soap("findMeberInfo2", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(str(a, 0));
					if (user == null) {
						return Soap.returnInfo("1", "用户不存在");
					}
					Map<String, Object> res = Soap.returnInfo("0", "成功");
					res.put("userInfo", userInfo(user));
					return res;
				}
			}
		});

		// (PubAuth, SaveUserInfo, n): stores the personal or car fields sent for the phone
		s.soap("createCar4SUserInfo2", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<?, ?> form = null;
				for (Object o : args(req)) {
					if (o instanceof Map) {
						form = (Map<?, ?>) o;
						break;
					}
				}
				if (form == null) {
					return flat("1", "参数错误");
				}
				String phone = text(form, "phone");
				if (phone.length() == 0) {
					phone = text(form, "telephone");
				}
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(phone);
					if (user == null) {
						return flat("1", "用户不存在");
					}
					put(user, "userName", text(form, "name"));
					put(user, "sex", text(form, "gender"));
					put(user, "address", text(form, "address"));
					put(user, "getLicenceTime", dateTime(text(form, "getLicenceTime")));
					put(user, "carTypeName", text(form, "carTypeName"));
					put(user, "brandName", text(form, "carBrandName"));
					put(user, "carSeries", text(form, "carSerie"));
					put(user, "serieId", text(form, "carSerieID"));
					put(user, "carRealType", text(form, "carRealType"));
					put(user, "carLicense", text(form, "carLicense"));
					put(user, "carType", text(form, "cartype"));
					put(user, "carRegisterTime", dateTime(text(form, "carRegisterTime")));
					// 车架号 is carVehicle, 发动机号 suffixNum in what the forms send
					put(user, "frame", text(form, "carVehicle"));
					put(user, "engine", text(form, "suffixNum"));
					put(user, "odbBindingCode", text(form, "odbBindingCode"));
					String shopId = text(form, "id4s");
					if (shopId.length() > 0) {
						JsonObject shop = null;
						for (JsonElement e : st.arr("carmaster_shops")) {
							if (e.getAsJsonObject().get("id").getAsString().equals(shopId)) {
								shop = e.getAsJsonObject();
							}
						}
						if (shop == null) {
							return flat("1", "4S店不存在");
						}
						put(user, "car4SId", shopId);
						put(user, "shortName", shop.get("car4ShortName").getAsString());
						put(user, "telephone", shop.get("telephone").getAsString());
					}
				}
				return flat("0", "保存成功");
			}
		});

		// (PubAuth): every brand with its series and their types
		s.soap("findBrandInfoListNew", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> brands = new ArrayList<Object>();
				JsonObject series = st.obj("usercenter_series");
				for (JsonElement e : st.arr("carmaster_brands")) {
					JsonObject b = e.getAsJsonObject().deepCopy();
					JsonArray list = series.getAsJsonArray(b.get("id").getAsString());
					if (list != null) {
						b.add("carSeriesList", list.deepCopy());
					}
					brands.add(b);
				}
				Map<String, Object> res = Soap.returnInfo("0", "成功");
				res.put("brandInfoList", brands);
				return res;
			}
		});

		// (PubAuth, mobile, vip, car4sId, carSeries): the phone's own messages and its shop's (for its series)
		s.soap("findMessages", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String mobile = str(a, 0), shopId = str(a, 2), carSeries = str(a, 3);
				List<Object> found = new ArrayList<Object>();
				for (JsonElement e : st.arr("usercenter_messages")) {
					JsonObject m = e.getAsJsonObject();
					boolean mine = m.has("mobile") && m.get("mobile").getAsString().equals(mobile);
					boolean shops = m.has("storeId") && m.get("storeId").getAsString().equals(shopId)
							&& (m.get("carSeries").getAsString().length() == 0 || m.get("carSeries").getAsString().equals(carSeries));
					if (mobile.length() > 0 && (mine || shops)) {
						Map<String, Object> item = new LinkedHashMap<String, Object>();
						for (String n : new String[] { "id", "title", "content", "createTime", "messageType" }) {
							item.put(n, m.get(n).getAsString());
						}
						found.add(item);
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", "成功");
				res.put("list", found);
				return res;
			}
		});

		// GET ?phone=&loginType=: the GreenDriving user of the phone and the OBD device in its car
		s.path("/GreenDriving/!mobile/Login/~java/MLogin.login", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				String phone = GreenDrivingService.params(req).get("phone");
				JsonObject body = new JsonObject();
				synchronized (st) {
					JsonObject user = phone == null ? null : st.obj("usercenter_users").getAsJsonObject(phone.trim());
					if (user == null) {
						body.addProperty("result", "用户不存在");
					} else {
						String plate = user.has("carLicense") ? user.get("carLicense").getAsString() : "";
						String carId = null;
						for (JsonElement e : st.arr("usercenter_obd")) {
							if (plate.length() > 0 && e.getAsJsonObject().get("carLicense").getAsString().equalsIgnoreCase(plate)) {
								carId = e.getAsJsonObject().get("carId").getAsString();
							}
						}
						body.addProperty("result", "");
						body.addProperty("userId", user.get("userId").getAsInt());
						body.addProperty("isBindCar", plate.length() > 0 ? 1 : 0);
						body.addProperty("isBindOBD", carId != null ? 1 : 0);
						if (carId != null) {
							body.addProperty("carId", Integer.parseInt(carId));
						}
					}
				}
				JsonObject res = new JsonObject();
				res.add("body", body);
				return res;
			}
		});
	}

	/** The record as findMeberInfo2 answers it: members' car fields plain, everybody else's v-prefixed. */
	static Map<String, Object> userInfo(JsonObject user) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		boolean member = "1".equals(user.get("memeberStatus").getAsString());
		for (Map.Entry<String, JsonElement> e : user.entrySet()) {
			String name = e.getKey();
			if (name.equals("carLicense")) {
				name = member ? "carNumber" : "vCarNumber";
			} else if (name.equals("frame")) {
				name = member ? "suffixNum" : "vSuffixNum";
			} else if (name.equals("engine")) {
				name = member ? "engineNum" : "vCarVehicle";
			}
			info.put(name, e.getValue().getAsString());
		}
		return info;
	}

	private static int nextUserId(JsonObject users) {
		int max = 0;
		for (Map.Entry<String, JsonElement> e : users.entrySet()) {
			max = Math.max(max, e.getValue().getAsJsonObject().get("userId").getAsInt());
		}
		return max + 1;
	}

	/** A date the forms send ("2015-3-5") as the service keeps dates ("2015-03-05 00:00:00"); other text as it is. */
	static String dateTime(String text) {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
		in.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date d = in.parse(text, pos);
		if (d == null || pos.getIndex() != text.length()) {
			return text;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	private static void put(JsonObject user, String name, String value) {
		if (value.length() > 0) {
			user.addProperty(name, value);
		}
	}

	/** {returnCode, returnMsg} as the whole return (the code calls read it directly). */
	private static Map<String, Object> flat(String code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("returnCode", code);
		m.put("returnMsg", msg);
		return m;
	}

	/** The arguments after the PubAuth. */
	private static List<Object> args(StubServer.Request req) {
		List<Object> a = new ArrayList<Object>(req.args);
		if (!a.isEmpty() && a.get(0) instanceof Map && ((Map<?, ?>) a.get(0)).containsKey("signature")) {
			a.remove(0);
		}
		return a;
	}

	private static String str(List<Object> a, int i) {
		return i < a.size() && a.get(i) != null ? a.get(i).toString().trim() : "";
	}

	private static String text(Map<?, ?> form, String name) {
		Object v = form.get(name);
		return v instanceof String ? ((String) v).trim() : "";
	}
}
