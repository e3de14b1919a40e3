/*
 * Server replacement: the car master (车师傅) services of Car4ServiceImplPort / NoticeServiceImplPort — masters,
 * brands, questions with their answers and likes, 4S shops with their news and appointments, maintenance videos —
 * and the shop news pages (FourAction.action) and question pictures. Answers come from the seed files
 * carmaster_*.json and what earlier calls stored (questions put, replies, likes, orders, pictures).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CarmasterService {
	/** Where the pictures of a question are served (by id). */
	static final String IMAGE_URL = "http://api.carservice.example/tsp-api-jax-ws/problemImage?id=";

	static void register(final StubServer s) {
		final Store st = s.store;

		s.soap("findBrandInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				if (MemberOrderService.yuexingzhe2Shape(req)) {
					// the member activation form reads the brands wrapped, each with its series
					return MemberOrderService.brandsWithSeries(st);
				}
				Map<String, Object> res = ok("成功");
				res.put("brandInfoList", st.arr("carmaster_brands").deepCopy());
				return res;
			}
		});

		// (PubAuth, phone, area, brand, page, pageSize)
		s.soap("findCarMasterList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String area = str(a, 1), brand = str(a, 2);
				List<JsonElement> found = new ArrayList<JsonElement>();
				for (JsonElement e : st.arr("carmaster_masters")) {
					JsonObject m = e.getAsJsonObject();
					if (m.get("areasOfExpertise").getAsString().contains(area)
							&& m.get("brandOfExpertise").getAsString().contains(brand)) {
						found.add(m.deepCopy());
					}
				}
				Map<String, Object> res = ok("成功");
				res.put("carMasterList", wrap("list", page(found, num(a, 3, 1), num(a, 4, 10))));
				res.put("pageInfo", pageInfo(found.size()));
				return res;
			}
		});

		// (PubAuth, mobile, 0, keyword, page, pageSize): mobile "" = everybody's questions
		s.soap("findCarMasterProblemList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String mobile = str(a, 0), keyword = str(a, 2);
				List<JsonElement> found = new ArrayList<JsonElement>();
				synchronized (st) {
					for (JsonObject q : newestFirst(st.arr("carmaster_questions"), "questionTime", "problemId")) {
						if ((mobile.length() == 0 || mobile.equals(q.get("mobile").getAsString()))
								&& (q.get("questionTitle").getAsString().contains(keyword)
										|| q.get("problemDesc").getAsString().contains(keyword))) {
							found.add(problem(q, false));
						}
					}
				}
				Map<String, Object> res = ok("成功");
				res.put("carMasterProblemList", wrap("problemList", page(found, num(a, 3, 1), num(a, 4, 10))));
				res.put("pageInfo", pageInfo(found.size()));
				return res;
			}
		});

		// (PubAuth, phone, 0, problemId): the question with its answers, newest answer first
		s.soap("findCarMasterProblemnById", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				synchronized (st) {
					JsonObject q = find(st.arr("carmaster_questions"), "problemId", str(a, 2));
					if (q == null) {
						return Soap.returnInfo("1", "问题不存在");
					}
					Map<String, Object> res = ok("成功");
					res.put("carMasterProblem", problem(q, true));
					return res;
				}
			}
		});

		// (PubAuth, phone, masterId, title, content, picture...): pictures are Base64 PNGs, one argument each
		s.soap("userQuestion", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String phone = str(a, 0), title = str(a, 2), content = str(a, 3);
				if (phone.length() == 0) {
					return Soap.returnInfo("2", "请先登录");
				}
				if (title.length() == 0 || content.length() < 15) {
					return Soap.returnInfo("1", "问题标题或内容不完整");
				}
				synchronized (st) {
					JsonArray images = new JsonArray();
					JsonObject stored = st.obj("carmaster_images");
					for (int i = 4; i < a.size(); i++) {
						String id = String.valueOf(stored.size() + 1);
						stored.addProperty(id, str(a, i));
						images.add(IMAGE_URL + id);
					}
					JsonArray questions = st.arr("carmaster_questions");
					JsonObject q = new JsonObject();
					q.addProperty("problemId", nextId(questions, "problemId"));
					q.addProperty("mobile", phone);
					q.addProperty("userName", phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
					q.addProperty("masterId", str(a, 1));
					q.addProperty("questionTime", now());
					q.addProperty("questionTitle", title);
					q.addProperty("problemDesc", content);
					q.add("images", images);
					q.add("answers", new JsonArray());
					questions.add(q);
					Map<String, Object> res = ok("提问成功");
					res.put("problemId", q.get("problemId").getAsString());
					return res;
				}
			}
		});

		// (PubAuth, phone, problemId, text): the asker's follow-up
		s.soap("userAcQuestion", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String phone = str(a, 0), text = str(a, 2);
				synchronized (st) {
					JsonObject q = find(st.arr("carmaster_questions"), "problemId", str(a, 1));
					if (q == null) {
						return Soap.returnInfo("1", "问题不存在");
					}
					if (!phone.equals(q.get("mobile").getAsString())) {
						return Soap.returnInfo("1", "只有提问人可以追问");
					}
					if (text.trim().length() == 0) {
						return Soap.returnInfo("1", "追问内容为空");
					}
					JsonObject ac = new JsonObject();
					ac.addProperty("acInfoId", nextAnswerId(st.arr("carmaster_questions")));
					ac.addProperty("acTime", now());
					ac.addProperty("acContent", text);
					ac.addProperty("sourc", 0);
					ac.addProperty("userName", q.get("userName").getAsString());
					ac.addProperty("praiseCount", 0);
					q.getAsJsonArray("answers").add(ac);
					return ok("追问成功");
				}
			}
		});

		// (PubAuth, phone, acInfoId, 1): one more like for an answer
		s.soap("userAcEvaluation", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				synchronized (st) {
					for (JsonElement e : st.arr("carmaster_questions")) {
						JsonObject ac = find(e.getAsJsonObject().getAsJsonArray("answers"), "acInfoId", str(a, 1));
						if (ac != null) {
							ac.addProperty("praiseCount", ac.get("praiseCount").getAsInt() + num(a, 2, 1));
							Map<String, Object> res = ok("点赞成功");
							res.put("praiseCount", ac.get("praiseCount").getAsString());
							return res;
						}
					}
				}
				return Soap.returnInfo("1", "回答不存在");
			}
		});

		// (PubAuth, type, status, page, pageSize): type 0 = every type
		s.soap("findPropagandaVideoByParameter", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String type = str(a, 0), status = str(a, 1);
				List<JsonElement> found = new ArrayList<JsonElement>();
				for (JsonObject v : newestFirst(st.arr("carmaster_videos"), "publishTime", "id")) {
					if (("0".equals(type) || type.equals(v.get("type").getAsString()))
							&& status.equals(v.get("status").getAsString())) {
						found.add(Json.pick(v, "id", "title", "videoTime", "imageUrl", "videoUrl"));
					}
				}
				Map<String, Object> res = ok("成功");
				res.put("pageInfo", pageInfo(found.size()));
				res.put("videoList", page(found, num(a, 2, 1), num(a, 3, 10)));
				return res;
			}
		});

		// (PubAuth, status, brandId): brandId 0 or absent = every brand
		s.soap("findAllCar4SInfoList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				String status = str(a, 0);
				int brandId = num(a, 1, 0);
				JsonArray found = new JsonArray();
				for (JsonElement e : st.arr("carmaster_shops")) {
					JsonObject shop = e.getAsJsonObject();
					boolean hasBrand = brandId == 0;
					for (JsonElement id : shop.getAsJsonArray("brandIds")) {
						hasBrand |= id.getAsInt() == brandId;
					}
					if (hasBrand && (status.length() == 0 || status.equals(shop.get("status").getAsString()))) {
						JsonObject o = Json.pick(shop, "id", "car4sName", "car4ShortName", "telephone", "status");
						o.add("brandList", brands(st, shop));
						o.addProperty("hasChild", 0);
						found.add(o);
					}
				}
				Map<String, Object> res = ok("成功");
				res.put("car4SInfos", wrap("car4SInfoList", found));
				return res;
			}
		});

		// (PubAuth, id) or (id): one shop's details
		s.soap("findAllCar4SInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				JsonObject shop = find(st.arr("carmaster_shops"), "id", str(a, 0));
				if (shop == null) {
					return Soap.returnInfo("1", "4S店不存在");
				}
				JsonObject o = shop.deepCopy();
				o.remove("brandIds");
				o.add("brandList", brands(st, shop));
				Map<String, Object> res = ok("成功");
				res.put("car4SInfos", wrap("car4SInfoList", o));
				return res;
			}
		});

		// (PubAuth, car4sId, page, pageSize), or (phone, storeId): a shop's news, newest first
		s.soap("findCar4SDynamicInfosFor4S", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				boolean signed = a.size() < req.args.size();
				String shopId = signed ? str(a, 0) : str(a, 1);
				List<JsonElement> found = new ArrayList<JsonElement>();
				for (JsonObject n : newestFirst(st.arr("carmaster_news"), "publishTime", "dyId")) {
					if (shopId.equals(n.get("car4sId").getAsString())) {
						found.add(Json.pick(n, "dyId", "typeName", "title"));
					}
				}
				Map<String, Object> res = ok("成功");
				res.put("pageInfo", pageInfo(found.size()));
				List<JsonElement> shown = signed ? page(found, num(a, 1, 1), num(a, 2, 10)) : found;
				if (!shown.isEmpty()) {
					res.put("car4sDyiList", wrap("list", shown));
				}
				return res;
			}
		});

		// (PubAuth, order): an appointment at a shop (ordertype 1 续保, 2 保养)
		s.soap("saveOrder", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				List<Object> a = args(req);
				if (a.isEmpty() || !(a.get(0) instanceof Map)) {
					return Soap.returnInfo("1", "订单为空");
				}
				JsonObject order = Json.parse(Json.write(a.get(0))).getAsJsonObject();
				String fsid = order.has("fsid") ? order.get("fsid").getAsString() : "";
				if (find(st.arr("carmaster_shops"), "id", fsid) == null) {
					return Soap.returnInfo("1", "4S店不存在");
				}
				if (!order.has("telNumber") || order.get("telNumber").getAsString().length() == 0) {
					return Soap.returnInfo("1", "请填写联系电话");
				}
				synchronized (st) {
					JsonArray orders = st.arr("carmaster_orders");
					order.remove("returnInfo");
					order.addProperty("id", nextId(orders, "id"));
					order.addProperty("createTime", now());
					orders.add(order);
					Map<String, Object> res = ok("预约成功");
					res.put("orderInfo", order.deepCopy());
					return res;
				}
			}
		});

		// a shop news page: FourAction.action?dyId=N
		s.path("/woffline/FourAction.action", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				JsonObject n = find(st.arr("carmaster_news"), "dyId", query(req, "dyId"));
				if (n == null) {
					return new StubServer.Response(404, "text/html;charset=UTF-8", "<html><body>动态不存在</body></html>".getBytes("UTF-8"));
				}
				String html = "<html><head><meta charset=\"UTF-8\"><title>" + esc(n.get("title").getAsString())
						+ "</title></head><body><h3>" + esc(n.get("title").getAsString()) + "</h3><p>"
						+ esc(n.get("publishTime").getAsString()) + "</p><p>" + esc(n.get("content").getAsString())
						+ "</p></body></html>";
				return new StubServer.Response(200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
			}
		});

		// a picture sent with a question
		s.path("/tsp-api-jax-ws/problemImage", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonElement img;
				synchronized (st) {
					img = st.obj("carmaster_images").get(query(req, "id"));
				}
				if (img == null) {
					return new StubServer.Response(404, "text/plain", new byte[0]);
				}
				return new StubServer.Response(200, "image/png", Base64.getMimeDecoder().decode(img.getAsString()));
			}
		});
	}

	/** The call's arguments without the leading PubAuth. */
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

	private static int num(List<Object> a, int i, int dflt) {
		try {
			return Integer.parseInt(str(a, i));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static Map<String, Object> ok(String msg) {
		return Soap.returnInfo("0", msg);
	}

	private static Map<String, Object> pageInfo(int count) {
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("recordCount", String.valueOf(count));
		return p;
	}

	private static Map<String, Object> wrap(String name, Object value) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put(name, value);
		return m;
	}

	/** Page pageNo (from 1) of pageSize items. */
	private static List<JsonElement> page(List<JsonElement> all, int pageNo, int pageSize) {
		int from = Math.max(0, (pageNo - 1) * pageSize);
		return from >= all.size() ? new ArrayList<JsonElement>() : all.subList(from, Math.min(all.size(), from + pageSize));
	}

	private static List<JsonObject> newestFirst(JsonArray arr, final String time, final String id) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : arr) {
			list.add(e.getAsJsonObject());
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject x, JsonObject y) {
				int c = y.get(time).getAsString().compareTo(x.get(time).getAsString());
				return c != 0 ? c : y.get(id).getAsInt() - x.get(id).getAsInt();
			}
		});
		return list;
	}

	private static JsonObject find(JsonArray arr, String key, String value) {
		for (JsonElement e : arr) {
			JsonObject o = e.getAsJsonObject();
			if (o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static int nextId(JsonArray arr, String key) {
		int max = 0;
		for (JsonElement e : arr) {
			max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
		}
		return max + 1;
	}

	private static int nextAnswerId(JsonArray questions) {
		int max = 0;
		for (JsonElement q : questions) {
			max = Math.max(max, nextId(q.getAsJsonObject().getAsJsonArray("answers"), "acInfoId") - 1);
		}
		return max + 1;
	}

	/** A question as the app reads it; with its answers (newest first) for the single-question call. */
	private static JsonObject problem(JsonObject q, boolean withAnswers) {
		JsonObject p = Json.pick(q, "problemId", "userName", "mobile", "questionTime", "questionTitle", "problemDesc");
		JsonArray answers = q.getAsJsonArray("answers");
		int replied = 0;
		for (JsonElement e : answers) {
			replied |= e.getAsJsonObject().get("sourc").getAsInt() == 1 ? 1 : 0;
		}
		p.addProperty("replyFlag", replied);
		p.add("problemImageList", q.get("images").deepCopy());
		if (withAnswers) {
			JsonArray list = new JsonArray();
			for (JsonObject ac : newestFirst(answers, "acTime", "acInfoId")) {
				JsonObject o = ac.deepCopy();
				o.addProperty("problemId", q.get("problemId").getAsString());
				list.add(o);
			}
			JsonObject acs = new JsonObject();
			acs.add("list", list);
			p.add("acProblemsList", acs);
		}
		return p;
	}

	/** A shop's brands: {brandInfos: [{id, brandName}...]}. */
	private static JsonObject brands(Store st, JsonObject shop) {
		JsonArray list = new JsonArray();
		for (JsonElement id : shop.getAsJsonArray("brandIds")) {
			JsonObject b = find(st.arr("carmaster_brands"), "id", id.getAsString());
			if (b != null) {
				list.add(b.deepCopy());
			}
		}
		JsonObject o = new JsonObject();
		o.add("brandInfos", list);
		return o;
	}

	private static String query(StubServer.Request req, String name) {
		if (req.query != null) {
			for (String kv : req.query.split("&")) {
				if (kv.startsWith(name + "=")) {
					return kv.substring(name.length() + 1);
				}
			}
		}
		return "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
