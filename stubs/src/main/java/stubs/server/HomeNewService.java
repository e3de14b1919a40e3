/*
 * Server replacement: what the older tile home and its screens ask Car4ServiceImplPort. findMeberInfo answers the
 * record of a phone that logged in by SMS code (UserCenterService's users); findCar4SInfoList lists the open 4S
 * shops with the series of their brands; createCar4SUserInfo keeps the personal and car fields the information
 * form sends for the phone. The discounts: merchant categories and the merchants' offers (seed/merchants.json),
 * filtered by city and category and answered a page at a time.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeNewService {

	static void register(final StubServer s) {
		final Store st = s.store;

		// (PubAuth, mobile, 0): the member record; everybody has a grade (0 = no membership)
		s.soap("findMeberInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(str(req.arg(1)));
					if (user == null) {
						return Soap.returnInfo("1", "用户不存在");
					}
					Map<String, Object> info = UserCenterService.userInfo(user);
					if (!info.containsKey("memberGrade")) {
						info.put("memberGrade", "0");
					}
					Map<String, Object> res = Soap.returnInfo("0", "成功");
					res.put("userInfo", info);
					return res;
				}
			}
		});

		// (PubAuth, status): the shops with that status, each with its brand and the brand's series "a;b"
		s.soap("findCar4SInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String status = str(req.arg(1));
				List<Object> shops = new ArrayList<Object>();
				for (JsonElement e : st.arr("carmaster_shops")) {
					JsonObject shop = e.getAsJsonObject();
					if (status.length() > 0 && !status.equals(shop.get("status").getAsString())) {
						continue;
					}
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					for (String n : new String[] { "id", "car4sName", "car4ShortName", "telephone", "status" }) {
						item.put(n, shop.get(n).getAsString());
					}
					String brandId = shop.getAsJsonArray("brandIds").get(0).getAsString();
					StringBuilder series = new StringBuilder();
					JsonArray list = st.obj("usercenter_series").getAsJsonArray(brandId);
					if (list != null) {
						for (JsonElement se : list) {
							series.append(series.length() > 0 ? ";" : "").append(se.getAsJsonObject().get("carSeriesName").getAsString());
						}
					}
					item.put("carSeries", series.toString());
					for (JsonElement b : st.arr("carmaster_brands")) {
						if (b.getAsJsonObject().get("id").getAsString().equals(brandId)) {
							Map<String, Object> brand = new LinkedHashMap<String, Object>();
							brand.put("id", brandId);
							brand.put("brandName", b.getAsJsonObject().get("brandName").getAsString());
							item.put("brandInfo", brand);
						}
					}
					shops.add(item);
				}
				Map<String, Object> res = Soap.returnInfo("0", "成功");
				res.put("car4SInfoList", shops);
				return res;
			}
		});

		// (PubAuth, Car4SUserInfo, 0): the phone's name, ID card, plate, frame (carVehicle), engine (suffixNum),
		// brand, series and, if given (car4SInfo.id or foursNumber), its 4S shop
		s.soap("createCar4SUserInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<?, ?> form = req.args.size() > 1 && req.args.get(1) instanceof Map ? (Map<?, ?>) req.args.get(1) : null;
				if (form == null) {
					return flat("1", "参数错误");
				}
				synchronized (st) {
					JsonObject user = st.obj("usercenter_users").getAsJsonObject(text(form, "phone"));
					if (user == null) {
						return flat("1", "用户不存在");
					}
					put(user, "userName", text(form, "name"));
					put(user, "identity", text(form, "certificate"));
					put(user, "carLicense", text(form, "carLicense"));
					put(user, "frame", text(form, "carVehicle"));
					put(user, "engine", text(form, "suffixNum"));
					put(user, "carSeries", text(form, "carSeries"));
					put(user, "brandName", text(form, "carBrand"));
					String shopId = form.get("car4SInfo") instanceof Map ? text((Map<?, ?>) form.get("car4SInfo"), "id") : "";
					if (shopId.length() == 0 || shopId.equals("0")) {
						shopId = text(form, "foursNumber");
					}
					if (shopId.length() > 0) {
						for (JsonElement e : st.arr("carmaster_shops")) {
							JsonObject shop = e.getAsJsonObject();
							if (shop.get("id").getAsString().equals(shopId)) {
								put(user, "car4SId", shopId);
								put(user, "shortName", shop.get("car4ShortName").getAsString());
								put(user, "telephone", shop.get("telephone").getAsString());
							}
						}
					}
				}
				return flat("0", "操作成功");
			}
		});

		// (PubAuth): the merchant categories
		s.soap("findMerchantTypeList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				Map<String, Object> res = Soap.returnInfo("0", "成功");
				res.put("merchantTypeList", st.obj("merchants").getAsJsonArray("types"));
				return res;
			}
		});

		// (PubAuth, cityCode, pageIndex, pageSize, serviceType, mobile): one page of the offers of a city
		// ("0": all) and category (0: all), with the paging block; a page past the end has no list
		s.soap("findMerchantPreferentialInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String city = str(req.arg(1)), type = str(req.arg(4));
				int page = Math.max(1, num(req.arg(2), 1)), size = Math.max(1, num(req.arg(3), 20));
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : st.obj("merchants").getAsJsonArray("merchants")) {
					JsonObject m = e.getAsJsonObject();
					boolean inCity = city.length() == 0 || city.equals("0") || city.equals(m.get("cityCode").getAsString());
					boolean ofType = num(type, 0) <= 0 || type.equals(m.get("serviceType").getAsString());
					if (inCity && ofType) {
						found.add(m);
					}
				}
				List<Object> items = new ArrayList<Object>();
				for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
					items.add(found.get(i));
				}
				Map<String, Object> res = Soap.returnInfo("0", items.isEmpty() ? "没有数据" : "成功");
				if (!items.isEmpty()) {
					res.put("preferentialInfoList", items);
				}
				Map<String, Object> paging = new LinkedHashMap<String, Object>();
				paging.put("currentPage", String.valueOf(page));
				paging.put("pageSize", String.valueOf(size));
				paging.put("recordCount", String.valueOf(found.size()));
				res.put("pageInfo", paging);
				return res;
			}
		});
	}

	private static Map<String, Object> flat(String code, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("returnCode", code);
		m.put("returnMsg", msg);
		return m;
	}

	private static void put(JsonObject user, String name, String value) {
		if (value.length() > 0) {
			user.addProperty(name, value);
		}
	}

	private static String text(Map<?, ?> form, String name) {
		Object v = form.get(name);
		return v instanceof String ? ((String) v).trim() : "";
	}

	private static String str(String s) {
		return s == null ? "" : s.trim();
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(str(s));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
