/*
 * Server replacement: the JSON "fetchData" service (…/api-service-json/fetchData, on several hosts). A request
 * names its operation by its CLWID member; each area adds the CLWIDs it answers with FetchData.on(s, clwid, h),
 * so they share the one path.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FetchData {
	private static final Map<String, StubServer.Handler> BY_CLWID = new ConcurrentHashMap<String, StubServer.Handler>();
	private static StubServer registeredOn;

	private FetchData() {
	}

	static synchronized void on(StubServer s, int clwid, StubServer.Handler h) {
		BY_CLWID.put(String.valueOf(clwid), h);
		if (registeredOn != s) {
			registeredOn = s;
			s.path("/api-service-json/fetchData", new StubServer.Handler() {
				@Override
				public Object handle(StubServer.Request req) throws Exception {
					JsonObject ask = Json.parse(req.text()).getAsJsonObject();
					StubServer.Handler h = ask.has("CLWID") ? BY_CLWID.get(ask.get("CLWID").getAsString()) : null;
					if (h == null) {
						return new StubServer.Response(404, "text/plain;charset=UTF-8", "no such CLWID".getBytes("UTF-8"));
					}
					return h.handle(req);
				}
			});
		}
	}

	/** The request's JSON body. */
	static JsonObject ask(StubServer.Request req) {
		return Json.parse(req.text()).getAsJsonObject();
	}
}
