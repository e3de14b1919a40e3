/*
 * Joins the first candidate of each word slot into one string; a malformed input, a missing key or
 * an empty candidate list is caught and logged, and the text built so far is returned, possibly
 * empty.
 */
package com.talvirio.cityinfo.activity.navi.speechset;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果：{"ws":[{"cw":[{"w":"词"}, ...]}, ...]}，每个词位取第一个候选词，依次连接。
 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuffer ret = new StringBuffer();
		try {
			JSONObject joResult = new JSONObject(json);
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
}
