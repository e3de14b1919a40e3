/*
 * Server replacement: the city traffic map's own answers (市区路况) — the map's access check (checkVersion), the
 * road diagrams of the five cities (简图: Guangzhou's list from the itms JSON service, every city's list by city code
 * from the toll JSON service, the full diagrams by city flag from SOAP queryRoadDiagram) and the diagram pictures.
 * Answers come from seed/city_diagrams.json. The toll JSON service checks the caller's access token
 * (HMAC-SHA256 of timestamp + system number + timestamp + public key, with the seed's secret).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class CityTrafficService {
	/** Where the diagram pictures are served: CODE_thumb.png (grid thumbnail), CODE.png and CODE_full.png. */
	static final String DIAGRAM_BASE = "http://203.0.113.10:10080/itms-api/diagram/";

	static void register(final StubServer s) {
		final JsonObject seed = s.store.obj("city_diagrams");
		final JsonObject cities = seed.getAsJsonObject("cities");

		// (PubAuth): the map's access check; a wrong signature never gets here (108 from the server front)
		s.soap("checkVersion", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				return Soap.returnInfo("0", "鉴权通过");
			}
		});

		// (PubAuth, mobile, flag): the current full diagrams of the city with that flag
		s.soap("queryRoadDiagram", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String flag = CityMapService.str(CityMapService.args(req), 1);
				for (Map.Entry<String, JsonElement> city : cities.entrySet()) {
					JsonObject c = city.getValue().getAsJsonObject();
					if (c.get("flag").getAsString().equals(flag)) {
						List<String> urls = new ArrayList<String>();
						for (JsonElement d : c.getAsJsonArray("diagrams")) {
							urls.add(DIAGRAM_BASE + code(d) + "_full.png");
						}
						Map<String, Object> res = Soap.returnInfo("1", "成功");
						res.put("diagramList", urls);
						return res;
					}
				}
				return Soap.returnInfo("0", "没有该城市的简图");
			}
		});

		// Guangzhou's diagrams ({} asked)
		s.path("/itms-api/services/simpleImageService/findSimpleImageInfo", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonArray body = new JsonArray();
				long id = 1;
				for (JsonElement e : cities.getAsJsonObject("gz").getAsJsonArray("diagrams")) {
					JsonObject d = e.getAsJsonObject();
					JsonObject o = new JsonObject();
					o.addProperty("id", id++);
					o.addProperty("imageid", code(d));
					o.addProperty("imagename", d.get("name").getAsString());
					o.addProperty("imagepathsimple", DIAGRAM_BASE + code(d) + "_thumb.png");
					o.addProperty("imagepathfull", DIAGRAM_BASE + code(d) + ".png");
					o.addProperty("modified", d.get("updated").getAsString());
					body.add(o);
				}
				return CityMapService.body(body);
			}
		});

		// {access token..., body: {citycode}}: one city's diagrams
		s.path("/CLWAPIServer/index.php/talvirio/getDiagramByCity", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				JsonObject ask = Json.parse(req.text()).getAsJsonObject();
				JsonObject res = new JsonObject();
				if (!tokenOk(seed.getAsJsonObject("gaosuAuth"), ask)) {
					res.addProperty("statuscode", "0");
					res.addProperty("msg", "鉴权失败");
					return res;
				}
				String city = ask.has("body") && ask.getAsJsonObject("body").has("citycode")
						? ask.getAsJsonObject("body").get("citycode").getAsString() : "";
				JsonArray body = new JsonArray();
				if (cities.has(city)) {
					long id = 1;
					for (JsonElement e : cities.getAsJsonObject(city).getAsJsonArray("diagrams")) {
						JsonObject d = e.getAsJsonObject();
						JsonObject o = new JsonObject();
						o.addProperty("id", id++);
						o.addProperty("DiagramCode", code(d));
						o.addProperty("DiagramName", d.get("name").getAsString());
						o.addProperty("DiagramUrl", DIAGRAM_BASE + code(d) + ".png");
						o.addProperty("DiagramSubUrl", DIAGRAM_BASE + code(d) + "_thumb.png");
						o.addProperty("updatetime", d.get("updated").getAsString());
						body.add(o);
					}
				}
				res.addProperty("statuscode", "1");
				res.addProperty("msg", "成功");
				res.add("body", body);
				return res;
			}
		});

		// the pictures
		for (Map.Entry<String, JsonElement> city : cities.entrySet()) {
			for (JsonElement d : city.getValue().getAsJsonObject().getAsJsonArray("diagrams")) {
				final String code = code(d);
				s.path("/itms-api/diagram/" + code + "_thumb.png", picture(code, 160, 120));
				s.path("/itms-api/diagram/" + code + ".png", picture(code, 800, 600));
				s.path("/itms-api/diagram/" + code + "_full.png", picture(code, 1200, 900));
			}
		}
	}

	static String code(JsonElement diagram) {
		return diagram.getAsJsonObject().get("code").getAsString();
	}

	/** The token the app signs: hex(HMAC-SHA256(secret, timestamp + systemNo + timestamp + publickey)). */
	static boolean tokenOk(JsonObject auth, JsonObject ask) throws Exception {
		if (!ask.has("timestamp") || !ask.has("accesstoken")
				|| !auth.get("systemNo").getAsString().equals(Json.toJava(ask.get("systemNo")))
				|| !auth.get("publickey").getAsString().equals(Json.toJava(ask.get("publickey")))) {
			return false;
		}
		String ts = ask.get("timestamp").getAsString();
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(auth.get("secret").getAsString().getBytes("UTF-8"), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal((ts + auth.get("systemNo").getAsString() + ts + auth.get("publickey").getAsString())
				.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(ask.get("accesstoken").getAsString());
	}

	/** A road diagram picture: a grid of roads, each stretch coloured by its traffic (green, yellow, red). */
	static StubServer.Handler picture(final String code, final int w, final int h) {
		return new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) throws Exception {
				BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.setColor(new Color(0xF5F5F0));
				g.fillRect(0, 0, w, h);
				Random r = new Random(code.hashCode());
				Color[] traffic = { new Color(0x2E7D32), new Color(0xF9A825), new Color(0xC62828) };
				g.setStroke(new BasicStroke(Math.max(2, w / 80)));
				for (int i = 1; i < 4; i++) {
					for (int j = 0; j < 4; j++) {
						g.setColor(traffic[r.nextInt(3)]);
						g.drawLine(j * w / 4, i * h / 4, (j + 1) * w / 4, i * h / 4);
						g.setColor(traffic[r.nextInt(3)]);
						g.drawLine(i * w / 4, j * h / 4, i * w / 4, (j + 1) * h / 4);
					}
				}
				g.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, "png", out);
				return new StubServer.Response(200, "image/png", out.toByteArray());
			}
		};
	}
}
