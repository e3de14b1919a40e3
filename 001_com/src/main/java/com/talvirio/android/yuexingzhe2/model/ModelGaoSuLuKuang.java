/*
 * Holds one road record: names, endpoint cities and nodes, status flags, a picture reference and a
 * map of counts keyed by string. It also turns org.json input into a list of such records. parse
 * re-serializes the JSON to text and hands it to GsonUtil, which builds the instances. The fields
 * themselves are plain getter and setter pairs with no checks or derived values.
 */
package com.talvirio.android.yuexingzhe2.model;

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
	/**
	 * Stays null unless it is set or filled from input, so readers must check it before iterating
	 * or looking up a key.
	 */
	private Map<String, Integer> eventCount;
	private String endCity;
	private String endNodeName;
	private String eventType;
	/**
	 * Primitive fields such as hasSA, id, roStatus and isTop default to 0 when never set, so 0
	 * cannot be told apart from an absent value.
	 */
	private int hasSA;
	private long id;
	private int roStatus;
	private String roadCode;
	private String roadDesc;
	private String roadName;
	private String roadNumber;
	private String roadPic;
	private String startCity;
	private String startNodeName;
	private int isTop;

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
	 * Only roadName, roadCode and id are printed. For example, name A, code G1 and id 7 give
	 * "roadName: A ,roadCode: G1 ,id: 7", and an unset name prints as null.
	 */
	@Override
	public String toString() {
		return "roadName: " + roadName + " ,roadCode: " + roadCode + " ,id: "
				+ id;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsTop() {
		return isTop;
	}
	
	/**
	 * 	把json转成model，有可能是jsonArray或jsonobject
	 */
	public static List<ModelGaoSuLuKuang> parse(Object info) {
		// The default result. Null input or any other type skips both branches and returns this
		// empty list.
		List<ModelGaoSuLuKuang> datas = new ArrayList<ModelGaoSuLuKuang>();
		
		if(info instanceof JSONArray){
			// The array's text is converted as a whole through an unchecked cast, and the list
			// GsonUtil returns replaces the empty default.
			datas = (List<ModelGaoSuLuKuang>) GsonUtil.getInstance().convertJsonStringToList(info.toString(), new TypeToken<List<ModelGaoSuLuKuang>>() {}.getType());
		}else if(info instanceof JSONObject){
			ModelGaoSuLuKuang data = GsonUtil.getInstance().convertJsonStringToObject(info.toString(), ModelGaoSuLuKuang.class);
			// Skipped when conversion yields null, so a bad single object gives an empty list
			// rather than a list holding null.
			if (data != null) {
				datas.add(data);
			}
		}
		
		return datas;
		
	}
}
