/*
 * Serializable road record carrying its identifiers, its name and the stations on it, plus a
 * static parser that turns org.json values into TollRoad objects through the shared GsonUtil
 * instance. parseRoads accepts either a JSONArray, giving one road per element, or a single
 * JSONObject, giving a one-element list. The JSON text is handed to Gson via toString, so the key
 * names in the payload decide which fields get filled.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TollRoad  implements Serializable{
	/**
	 * A fixed serial version lets serialized roads stay readable after compatible changes to this
	 * class; the stations list also needs TollStation to remain Serializable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 数据库表ID
	 */
	private String TollRoadId;
	
	/**
	 * 道路编号
	 */
	private String roadno;
	
	/**
	 *归属地区
	 */
	private String areano;
	
	/**
	 * 道路名称
	 */
	private String roadname;
	
	 /**
     * 道路编码
     */
	private String roadcode ;
	
	/**
	 * 收费站
	 */
	private List<TollStation> stations = new ArrayList<TollStation>();
	
	/**
	 * 收费站名称
	 */
	private List<String> stationNames = new ArrayList<String>();

	public String getTollRoadId() {
		return TollRoadId;
	}

	public void setTollRoadId(String tollRoadId) {
		TollRoadId = tollRoadId;
	}

	public String getRoadno() {
		return roadno;
	}

	public void setRoadno(String roadno) {
		this.roadno = roadno;
	}

	public String getAreano() {
		return areano;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}

	public String getRoadname() {
		return roadname;
	}

	public void setRoadname(String roadname) {
		this.roadname = roadname;
	}

	public String getRoadcode() {
		return roadcode;
	}

	public void setRoadcode(String roadcode) {
		this.roadcode = roadcode;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing elements changes this road's
	 * stations directly; the list starts empty, but setStations can replace it with null.
	 */
	public List<TollStation> getStations() {
		return stations;
	}

	public void setStations(List<TollStation> stations) {
		this.stations = stations;
	}
	
	public List<String> getStationNames() {
		return stationNames;
	}

	public void setStationNames(List<String> stationNames) {
		this.stationNames = stationNames;
	}

	/**
	 * Any other type, including null or a plain String, yields an empty list rather than an error.
	 */
	public static List<TollRoad> parseRoads (Object obj) {

		List<TollRoad> roads  = new ArrayList<TollRoad>();
		if(obj != null){
			if(obj instanceof JSONArray){
				// The anonymous TypeToken subclass keeps the generic type List<TollRoad> at
				// runtime, which Gson needs to build TollRoad elements; the result replaces the
				// empty list outright.
				roads  =  (List<TollRoad>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), (new TypeToken<List<TollRoad>>(){}).getType());
			}else if(obj instanceof JSONObject){
				TollRoad road  =  GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), TollRoad.class);
				// A null result from the converter is skipped, leaving the list empty.
				if(road != null){
					roads.add(road);
				}
			}
		}
		return roads;
	}
}
