/*
 * Describes one electronic-eye point through public fields, and turns parsed org.json input into a
 * list of such points through the shared Gson helper.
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
 * 电子眼实体对象
 *
 */
public class ModelElecEyeInfo implements Serializable {
	private static final long serialVersionUID = 8974431518362476083L;
	public String longitude;// 经度
	public String latitude;// 纬度
	public String poiname;// 名称
	public String speed; // 限速
	public long id; // 编号
	public String roadPro; // 道路限速

	// 当含哟数组json字符串时，返回数据
	public static List<ModelElecEyeInfo> parseList(Object json) {
		// The list starts empty, so a JSONObject that converts to null, or any other input
		// including null, yields an empty list rather than null.
		List<ModelElecEyeInfo> list = new ArrayList<ModelElecEyeInfo>();
		if (json instanceof JSONArray) {
			// The anonymous TypeToken subclass keeps List<ModelElecEyeInfo> at runtime so the
			// helper receives the element type; whatever the helper returns replaces the empty
			// list.
			list = (List<ModelElecEyeInfo>) GsonUtil.getInstance().convertJsonStringToList(json.toString(), new TypeToken<List<ModelElecEyeInfo>>() {
			}.getType());
		} else if (json instanceof JSONObject) {
			ModelElecEyeInfo info = GsonUtil.getInstance().convertJsonStringToObject(json.toString(),
					ModelElecEyeInfo.class);
			if (info != null) {
				list.add(info);
			}
		}
		return list;
	}
}
