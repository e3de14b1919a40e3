/*
 * Server replacement: the version service (findVersion). Answers the newest release the seed data holds for
 * the platform and project the app names, or a null body when there is none.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class VersionService {
	static void register(final StubServer s) {
		s.path("/versionService/findVersion", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				JsonObject ask = Json.parse(req.text()).getAsJsonObject();
				String platform = ask.has("systemPlatform") ? ask.get("systemPlatform").getAsString() : "";
				String project = ask.has("projectCode") ? ask.get("projectCode").getAsString() : "";
				JsonObject newest = null;
				for (JsonElement e : s.store.arr("versions")) {
					JsonObject v = e.getAsJsonObject();
					if (v.get("systemPlatform").getAsString().equals(platform)
							&& v.get("projectCode").getAsString().equals(project)
							&& (newest == null || v.get("versionNo").getAsInt() > newest.get("versionNo").getAsInt())) {
						newest = v;
					}
				}
				JsonObject res = new JsonObject();
				res.addProperty("returnCode", "1");
				res.add("body", newest == null ? JsonNull.INSTANCE : newest.deepCopy());
				return res;
			}
		});
	}
}
