/*
 * Serializable record of a single station, identified by IDs and codes, with a static parser that
 * mirrors TollRoad.parseRoads. A JSONArray becomes a list of stations, a JSONObject becomes a
 * one-element list, and anything else becomes an empty list.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and editing the
 * fields can make stations serialized earlier unreadable.
 */
public class TollStation implements Serializable {

	/**
	 * 数据库ID
	 */
	private String TollStationId;
	
	private String AreaNo;
	
	private String RoadNo;
	
	private String StationNo;

	private String StationCode;

	private String Name;
	
	public String getTollStationId() {
		return TollStationId;
	}

	public void setTollStationId(String tollStationId) {
		TollStationId = tollStationId;
	}

	public String getAreaNo() {
		return AreaNo;
	}

	public void setAreaNo(String areaNo) {
		AreaNo = areaNo;
	}

	public String getRoadNo() {
		return RoadNo;
	}

	public void setRoadNo(String roadNo) {
		RoadNo = roadNo;
	}

	public String getStationNo() {
		return StationNo;
	}

	public void setStationNo(String stationNo) {
		StationNo = stationNo;
	}
	
	public String getStationCode() {
		return StationCode;
	}

	public void setStationCode(String stationCode) {
		StationCode = stationCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	/**
	 * Parsing goes through the JSON text of obj. With Gson's default naming, only keys that match
	 * these field names are filled; for example, a JSONObject whose keys all mismatch still yields
	 * one station with null fields.
	 */
	public static List<TollStation> parseStations (Object obj) {

		List<TollStation> stations  = new ArrayList<TollStation>();
		if(obj != null){
			if(obj instanceof JSONArray){
				// TypeToken keeps the element type at runtime so Gson builds TollStation objects.
				stations  =  (List<TollStation>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), (new TypeToken<List<TollStation>>(){}).getType());
			}else if(obj instanceof JSONObject){
				TollStation station  =  GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), TollStation.class);
				if(station != null){
					stations.add(station);
				}
			}
		}
		return stations;
	}

}
