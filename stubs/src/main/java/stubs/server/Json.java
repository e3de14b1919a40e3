/*
 * Server replacement: JSON helpers (gson trees to plain Java values and back).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {
	private static final Gson GSON = new Gson();

	public static JsonElement parse(String text) {
		return JsonParser.parseString(text);
	}

	public static String write(Object o) {
		return o instanceof JsonElement ? o.toString() : GSON.toJson(o);
	}

	/** gson trees become Map / List / String (numbers keep their text); other values stay. */
	public static Object toJava(Object o) {
		if (o instanceof JsonElement) {
			JsonElement e = (JsonElement) o;
			if (e.isJsonNull()) {
				return null;
			}
			if (e.isJsonPrimitive()) {
				return e.getAsString();
			}
			if (e.isJsonArray()) {
				List<Object> list = new ArrayList<Object>();
				for (JsonElement item : e.getAsJsonArray()) {
					list.add(toJava(item));
				}
				return list;
			}
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), toJava(entry.getValue()));
			}
			return map;
		}
		return o;
	}

	/** A copy of an object with only the named members. */
	public static JsonObject pick(JsonObject from, String... names) {
		JsonObject o = new JsonObject();
		for (String n : names) {
			if (from.has(n)) {
				o.add(n, from.get(n).deepCopy());
			}
		}
		return o;
	}

	public static JsonArray array(List<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			a.add(e);
		}
		return a;
	}
}
