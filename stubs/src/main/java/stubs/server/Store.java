/*
 * Server replacement: the data it answers from. Each seed file (stubs/src/main/resources/seed/NAME.json) is
 * loaded once into a gson tree that calls then read and change, so what one call stores the next one sees.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
	private final Map<String, JsonElement> data = new HashMap<String, JsonElement>();

	public synchronized JsonElement get(String name) {
		JsonElement e = data.get(name);
		if (e == null) {
			InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json");
			if (in == null) {
				throw new IllegalArgumentException("no seed data: " + name);
			}
			try {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				int n;
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
				in.close();
				e = Json.parse(buf.toString("UTF-8"));
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
			data.put(name, e);
		}
		return e;
	}

	public JsonObject obj(String name) {
		return get(name).getAsJsonObject();
	}

	public JsonArray arr(String name) {
		return get(name).getAsJsonArray();
	}

	/** The signing keys of an operator whose code and password match the seed's "operators". */
	List<String> operatorKeys(String code, String pass) {
		List<String> keys = new ArrayList<String>();
		JsonObject op = obj("operators").getAsJsonObject(code);
		if (op != null && op.get("opPass").getAsString().equals(pass)) {
			for (JsonElement k : op.getAsJsonArray("keys")) {
				keys.add(k.getAsString());
			}
		}
		return keys;
	}
}
