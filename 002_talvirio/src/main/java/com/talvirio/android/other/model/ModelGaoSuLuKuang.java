/*
 * Holds one road-condition entry behind getters and setters, with a parse method that turns
 * org.json input into a list of entries through the shared Gson helper. A JSONArray is converted
 * to a list in one call, a single JSONObject becomes a one-element list, and any other input,
 * including null, yields an empty list. toString prints only the road name, the road code and the
 * id.
 */
package com.talvirio.android.other.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelGaoSuLuKuang implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;// 编号id
	private int hasSA;// 炫服务
	private String roadDesc;// 高级描述
	private String roadCode;// 编码
	private String startCity;// 高级开始的地方
	private String endCity;// 最后城市
	private String startNodeName;// 开始节点名字
	private String endNodeName; // 结束节点名字
	private String roadName;// 高级道路
	private String roadNumber;// 高级路况标识
	private String roadPic;// 高级路况图片
	private String eventType; // 事故
	/**
	 * The map is stored and returned as the same reference, so changes a caller makes to the
	 * returned map show up in this object.
	 */
	private Map<String, Integer> eventCount;
	private int roStatus;// 炫状态
	/**
	 * Defaults to 0, the not-pinned value, until the setter runs.
	 */
	private int isTop; // 是否置顶 1置顶 0 不置顶

	public Map<String, Integer> getEventCount() {
		return eventCount;
	}

	public void setEventCount(Map<String, Integer> eventCount) {
		this.eventCount = eventCount;
	}

	public String getEndCity() {
		return endCity;
	}

	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public int getHasSA() {
		return hasSA;
	}

	public void setHasSA(int hasSA) {
		this.hasSA = hasSA;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getRoStatus() {
		return roStatus;
	}

	public void setRoStatus(int roStatus) {
		this.roStatus = roStatus;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public String getRoadDesc() {
		return roadDesc;
	}

	public void setRoadDesc(String roadDesc) {
		this.roadDesc = roadDesc;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getRoadNumber() {
		return roadNumber;
	}

	public void setRoadNumber(String roadNumber) {
		this.roadNumber = roadNumber;
	}

	public String getRoadPic() {
		return roadPic;
	}

	public void setRoadPic(String roadPic) {
		this.roadPic = roadPic;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getStartNodeName() {
		return startNodeName;
	}

	public void setStartNodeName(String startNodeName) {
		this.startNodeName = startNodeName;
	}

	/**
	 * Only three fields are printed; for example roadName "G1", roadCode "A01" and id 7 give
	 * "roadName: G1 ,roadCode: A01 ,id: 7".
	 */
	@Override
	public String toString() {
		return "roadName: " + roadName + " ,roadCode: " + roadCode + " ,id: " + id;

	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsTop() {
		return isTop;
	}

	// 当含哟数组json字符串时，返回数据
	public static List<ModelGaoSuLuKuang> parse(Object json) {
		// The empty list is what comes back for non-JSON input, or for a JSONObject that converts
		// to null.
		List<ModelGaoSuLuKuang> datas = new ArrayList<ModelGaoSuLuKuang>();
		if (json instanceof JSONArray) {
			// The TypeToken subclass captures List<ModelGaoSuLuKuang> so the helper knows the
			// element type; the list it returns replaces the empty one.
			datas = (List<ModelGaoSuLuKuang>) GsonUtil.getInstance().convertJsonStringToList(json.toString(), new TypeToken<List<ModelGaoSuLuKuang>>() {
			}.getType());
		} else if (json instanceof JSONObject) {
			ModelGaoSuLuKuang info = GsonUtil.getInstance().convertJsonStringToObject(json.toString(),
					ModelGaoSuLuKuang.class);
			if (info != null) {
				datas.add(info);
			}
		}
		return datas;
	}
}
