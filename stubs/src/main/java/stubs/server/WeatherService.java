/*
 * Server replacement: the weather (TourServiceImplPort findCityWeather) of a city named in pinyin, from
 * seed/weather.json, and the weather pictures the answers name.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class WeatherService {
	static void register(final StubServer s) {
		// findCityWeather(auth, city): code 0 with cityWeathers, or code 1 for a city it doesn't know.
		s.soap("findCityWeather", new StubServer.Handler() {
			@Override
			public Object handle(StubServer.Request req) {
				String city = req.arg(1);
				JsonObject weather = city == null ? null : s.store.obj("weather").getAsJsonObject(city);
				if (weather == null) {
					return Soap.returnInfo("1", "没有该城市的天气");
				}
				Map<String, Object> ret = Soap.returnInfo("0", "成功");
				ret.put("cityWeathers", weather.deepCopy());
				return ret;
			}
		});
		for (Map.Entry<String, JsonElement> e : s.store.obj("weather").entrySet()) {
			final String url = e.getValue().getAsJsonObject().get("state").getAsString();
			s.path(url.substring(url.indexOf('/', "http://".length())), new StubServer.Handler() {
				@Override
				public Object handle(StubServer.Request req) {
					return CarNewsService.png(48, 48, url.hashCode());
				}
			});
		}
	}
}
