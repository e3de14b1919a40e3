/*
 * Holds one road segment's status values and turns a response JSON string into a list of them.
 * paserIllegal reads the highWayList entry, accepting either an array or a single object, and
 * hands its text to GsonUtil to map onto this class's fields.
 */
package com.talvirio.android.other.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadSegmentModel {
	private String eventTypes;
	private int Pid;
	private int hasSa;
	private String roadCode;
	private String roadName;
	private int roadStatus;
	private int regionId;
	
	/**
	 * Starts from an empty list, so a missing key, a value of another type, or a JSONException
	 * leaves the caller with an empty list. For an array, whatever GsonUtil's list conversion
	 * returns replaces that empty list.
	 */
	public static List<RoadSegmentModel> paserIllegal(String jsonStr) {
		List<RoadSegmentModel> illeagList = new ArrayList<RoadSegmentModel>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if(json.has("highWayList")){
				Object illegals = json.get("highWayList");
				if(illegals instanceof JSONArray){
					illeagList = (List<RoadSegmentModel>) GsonUtil.getInstance().convertJsonStringToList(
							illegals.toString(),
							new TypeToken<List<RoadSegmentModel>>() {
							}.getType());
				}else if(illegals instanceof JSONObject){
					// A single object is wrapped in a one-element list, and a null conversion
					// result is dropped so the list stays empty.
					RoadSegmentModel model = GsonUtil.getInstance().convertJsonStringToObject(illegals.toString(), RoadSegmentModel.class);
					if(model!=null){
						illeagList.add(model);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return illeagList;
	}

	
	public int getPid() {
		return Pid;
	}

	public void setPid(int pid) {
		Pid = pid;
	}

	public String getEventTypes() {
		return eventTypes;
	}
	public void setEventTypes(String eventTypes) {
		this.eventTypes = eventTypes;
	}
	public int getHasSa() {
		return hasSa;
	}
	public void setHasSa(int hasSa) {
		this.hasSa = hasSa;
	}
	public String getRoadCode() {
		return roadCode;
	}
	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	public int getRoadStatus() {
		return roadStatus;
	}
	public void setRoadStatus(int roadStatus) {
		this.roadStatus = roadStatus;
	}
	public int getRegionId() {
		return regionId;
	}
	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}
	
	
}
