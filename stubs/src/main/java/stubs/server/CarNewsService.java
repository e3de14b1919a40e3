/*
 * Server replacement: car news (NoticeServiceImplPort queryInformationList / queryInformationDetails), the
 * news pictures, and the 车务资讯 page (UrlConfig.CAR_INFO_URL), all from seed/carnews.json and seed/carinfo.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CarNewsService {
	static void register(final StubServer s) {
		// queryInformationList(auth, 栏目, 分类 or null, page, pageSize[, 位置]): newest first, one page.
		s.soap("queryInformationList", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String lm = req.arg(1), zxlx = req.arg(2), site = req.arg(5);
				int page = Integer.parseInt(req.arg(3)), size = Integer.parseInt(req.arg(4));
				List<JsonObject> found = news(s, lm, zxlx, site);
				List<Object> items = new ArrayList<Object>();
				for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
					items.add(Json.pick(found.get(i), "zxbh", "zxbt", "zxjj", "zxlx", "zxtp"));
				}
				Map<String, Object> list = new LinkedHashMap<String, Object>();
				list.put("shzx", items);
				Map<String, Object> ret = Soap.returnInfo("0", "成功");
				ret.put("shzxList", list);
				return ret;
			}
		});
		// queryInformationDetails(auth, zxbh): the article, or code 1 when there is none.
		s.soap("queryInformationDetails", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject item = byId(s, req.arg(1));
				if (item == null) {
					return Soap.returnInfo("1", "资讯不存在");
				}
				Map<String, Object> ret = Soap.returnInfo("0", "成功");
				ret.put("shzx", Json.pick(item, "zxbh", "zxbt", "zxlx", "fbsj", "zxnr"));
				return ret;
			}
		});
		// the pictures named in the seed (zxtp)
		for (JsonElement e : s.store.arr("carnews")) {
			final String zxbh = e.getAsJsonObject().get("zxbh").getAsString();
			String url = e.getAsJsonObject().get("zxtp").getAsString();
			s.path(url.substring(url.indexOf('/', "http://".length())), new StubServer.Handler() {
				@Override
				public Object handle(StubServer.Request req) {
					return png(320, 160, zxbh.hashCode());
				}
			});
		}
		// the 车务资讯 page: the newest news of its column and the service numbers, which the page dials
		// through the app's speedRescue.callPhone bridge.
		s.path("/carinfo/", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				JsonObject page = s.store.obj("carinfo");
				String title = page.get("title").getAsString();
				StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><title>")
						.append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3><ul>");
				List<JsonObject> found = news(s, page.get("lm").getAsString(), null, null);
				for (int i = 0; i < found.size() && i < page.get("size").getAsInt(); i++) {
					JsonObject n = found.get(i);
					html.append("<li><b>").append(esc(n.get("zxbt").getAsString())).append("</b> <small>")
							.append(n.get("fbsj").getAsString().substring(0, 10)).append("</small><br/>")
							.append(esc(n.get("zxjj").getAsString())).append("</li>");
				}
				html.append("</ul><h3>服务电话</h3>");
				for (JsonElement e : page.getAsJsonArray("hotlines")) {
					JsonObject h = e.getAsJsonObject();
					html.append("<p><a href=\"javascript:speedRescue.callPhone('").append(h.get("tel").getAsString())
							.append("')\">").append(esc(h.get("name").getAsString())).append(' ')
							.append(h.get("tel").getAsString()).append("</a></p>");
				}
				html.append("</body></html>");
				return new StubServer.Response(200, "text/html;charset=UTF-8", html.toString().getBytes("UTF-8"));
			}
		});
	}

	/** The news of a column, optionally of one kind and placement, newest first. */
	private static List<JsonObject> news(StubServer s, String lm, String zxlx, String site) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.store.arr("carnews")) {
			JsonObject n = e.getAsJsonObject();
			if (!n.get("lm").getAsString().equals(lm)) {
				continue;
			}
			if (zxlx != null && zxlx.length() > 0 && !n.get("zxlx").getAsString().equals(zxlx)) {
				continue;
			}
			if (site != null && site.length() > 0 && !contains(n.getAsJsonArray("site"), site)) {
				continue;
			}
			found.add(n);
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get("fbsj").getAsString().compareTo(a.get("fbsj").getAsString());
			}
		});
		return found;
	}

	private static JsonObject byId(StubServer s, String zxbh) {
		for (JsonElement e : s.store.arr("carnews")) {
			if (e.getAsJsonObject().get("zxbh").getAsString().equals(zxbh)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean contains(JsonArray a, String v) {
		for (JsonElement e : a) {
			if (e.getAsString().equals(v)) {
				return true;
			}
		}
		return false;
	}

	/** A picture: a w x h PNG in one colour taken from seed. */
	static StubServer.Response png(int w, int h, int seed) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x404040 | (seed * 0x9E3779B1 & 0xBFBFBF);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		return new StubServer.Response(200, "image/png", out.toByteArray());
	}

	private static String esc(String t) {
		return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
