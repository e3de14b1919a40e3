/*
 * Holds one traffic event, with its text, publish time and coordinates, as Gson fills it from
 * server JSON. parseArray turns the org.json value back into text and hands it to GsonUtil, which
 * returns null when conversion fails, so the method always returns a list and never null.
 */
package com.talvirio.android.other.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交通事件：内容、发布时间和位置
 */
public class ActionInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;
	private String published;
	/**
	 * If the JSON has no coordinate, the field keeps its default 0.0.
	 */
	private double latitude;
	private double longitude;

	public String getContent() {
		return content;
	}

	public String getPublished() {
		return published;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * JSONArray得到列表，JSONObject得到一个元素的列表，其他得到空列表
	 */
	@SuppressWarnings("unchecked")
	public static List<ActionInfo> parseArray(Object obj) {
		List<ActionInfo> list = new ArrayList<ActionInfo>();
		if (obj instanceof JSONArray) {
			List<ActionInfo> parsed = (List<ActionInfo>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(),
					new TypeToken<List<ActionInfo>>() {
					}.getType());
			// A null here means the conversion failed, and the empty list is returned in its
			// place.
			if (parsed != null) {
				list = parsed;
			}
		} else if (obj instanceof JSONObject) {
			ActionInfo info = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), ActionInfo.class);
			if (info != null) {
				list.add(info);
			}
		}
		return list;
	}
}
