/*
 * Holds one province diagram entry: a code, a name, two image URLs and an update time.
 * parseSimleImage builds a list of these entries from an already-parsed org.json value through
 * GsonUtil.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 省份简图
 */
public class ShengZhenSimpleImageModel {

	/**
	 * Boxed Long, so an entry without an id holds null rather than 0.
	 */
	private Long id;
	private String DiagramCode;
	private String DiagramName;// 图片名称
	private String DiagramUrl;// 简图url
	private String DiagramSubUrl;// 分图url链接
	private String updatetime;// 更新时间

	public String getDiagramCode() {
		return DiagramCode;
	}

	public void setDiagramCode(String diagramCode) {
		DiagramCode = diagramCode;
	}

	public String getDiagramName() {
		return DiagramName;
	}

	public void setDiagramName(String diagramName) {
		DiagramName = diagramName;
	}

	public String getDiagramUrl() {
		return DiagramUrl;
	}

	public void setDiagramUrl(String diagramUrl) {
		DiagramUrl = diagramUrl;
	}

	public String getDiagramSubUrl() {
		return DiagramSubUrl;
	}

	public void setDiagramSubUrl(String diagramSubUrl) {
		DiagramSubUrl = diagramSubUrl;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	/**
	 * Takes the value as it comes out of a JSONObject. Null, or any type other than JSONArray and
	 * JSONObject (such as a string), gives an empty list.
	 */
	public static List<ShengZhenSimpleImageModel> parseSimleImage(Object obj) {
		List<ShengZhenSimpleImageModel> modelList = new ArrayList<ShengZhenSimpleImageModel>();
		if (obj == null)
			return modelList;
		// An array is converted whole from its text form, with the TypeToken carrying the
		// List<ShengZhenSimpleImageModel> element type.
		if (obj instanceof JSONArray) {
			modelList = GsonUtil
					.getInstance()
					.convertJsonStringToList(
							obj.toString(),
							new com.google.gson.reflect.TypeToken<List<ShengZhenSimpleImageModel>>() {
							}.getType());
		} else if (obj instanceof JSONObject) {
			// A lone object becomes a one-element list, or the list stays empty if conversion
			// yields null.
			ShengZhenSimpleImageModel model = GsonUtil.getInstance()
					.convertJsonStringToObject(obj.toString(),
							ShengZhenSimpleImageModel.class);
			if (model != null)
				modelList.add(model);
		}
		return modelList;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
