/*
 * Server replacement: the 4S shops' ads of Car4ServiceImplPort (findAdInfos), their pictures and the pages the
 * sharable ads (adType 31) open. The ads are in seed/ads.json: an ad belongs to one shop (storeId) or to every
 * shop (storeId ""), and to one place in the app (site; the callers send "1" or the member id 1). adType 30 is
 * a text ad (adContent is the text), 31 a page ("page url|text to share").
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class AdService {

	static void register(final StubServer s) {
		final Store st = s.store;

		// (PubAuth, mobile, storeId, site): the shop's ads and everyone's, for that place. Every ad carries the
		// same members in the same order: the app's converter takes the first <list> as the pattern of the rest.
		s.soap("findAdInfos", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String store = str(req.arg(2)), site = str(req.arg(3));
				List<Object> list = new ArrayList<Object>();
				synchronized (st) {
					for (JsonElement e : st.obj("ads").getAsJsonArray("ads")) {
						JsonObject ad = e.getAsJsonObject();
						String adStore = ad.get("storeId").getAsString();
						if (ad.get("site").getAsString().equals(site) && (adStore.length() == 0 || adStore.equals(store))) {
							Map<String, Object> item = new LinkedHashMap<String, Object>();
							item.put("adContent", ad.get("adContent").getAsString());
							item.put("adType", ad.get("adType").getAsString());
							item.put("imgUrl", ad.get("imgUrl").getAsString());
							item.put("title", ad.get("title").getAsString());
							list.add(item);
						}
					}
				}
				Map<String, Object> res = Soap.returnInfo("0", list.isEmpty() ? "暂无广告" : "查询成功");
				if (!list.isEmpty()) {
					res.put("list", list);
				}
				return res;
			}
		});

		// an ad's picture: ?id=N
		s.path("/imgServer/ad.png", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				BufferedImage img = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.setColor(new Color(str(req.query).hashCode() & 0xffffff));
				g.fillRect(0, 0, 96, 48);
				g.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, "png", out);
				return new StubServer.Response(200, "image/png", out.toByteArray());
			}
		});

		// a sharable ad's page: ?id=N
		s.path("/ad/page.html", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				String id = str(req.query).replaceAll("^.*\\bid=([^&]*).*$", "$1");
				synchronized (st) {
					JsonObject pages = st.obj("ads").getAsJsonObject("pages");
					if (!pages.has(id)) {
						return new StubServer.Response(404, "text/html;charset=UTF-8", "<html><body>页面不存在</body></html>".getBytes("UTF-8"));
					}
					JsonObject p = pages.getAsJsonObject(id);
					String html = "<html><head><meta charset=\"UTF-8\"><title>" + p.get("title").getAsString() + "</title></head><body><h3>"
							+ p.get("title").getAsString() + "</h3><p>" + p.get("body").getAsString() + "</p></body></html>";
					return new StubServer.Response(200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
				}
			}
		});
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
