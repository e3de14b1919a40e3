/*
 * Holds one road section with its ids and codes, plus two lists: TollStation objects and station
 * names. parseRoads builds a list of sections from an already-parsed org.json value through
 * GsonUtil. Serializing a section also writes its stations, which requires TollStation to be
 * Serializable as well.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TollRoad implements Serializable {

	/**
	 * Stream version id; changing it stops instances written with 1L from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private String TollRoadId;
	private String roadno;//路段编号
	private String areano;//地区编号
	private String roadname;//路段名称
	private String roadcode;//季度统计编号
	/**
	 * Both lists start empty rather than null, so a new object can be iterated without a null
	 * check. The setters swap in the given list object itself instead of copying it, and nothing
	 * keeps the two lists the same length.
	 */
	private List<TollStation> stations = new ArrayList<TollStation>();  //收费点
	private List<String> stationNames = new ArrayList<String>();  //收费点名字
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
	
	/*************************** JSON方式专用的解析方法 开始**/
	public static List<TollRoad> parseRoads(Object obj)
	{
		List<TollRoad> modelList = new ArrayList<TollRoad>();
		if(obj == null) return modelList;
		// A JSONArray is converted whole and a JSONObject yields one section; null or any other
		// type gives an empty list.
		if(obj instanceof JSONArray)
		{
			modelList = GsonUtil.getInstance().convertJsonStringToList(
					obj.toString(),
					new com.google.gson.reflect.TypeToken<List<TollRoad>>(){}.getType());
		}
		else if(obj instanceof JSONObject)
		{
			TollRoad model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), TollRoad.class);
			if(model != null)
				modelList.add(model);
		}
		return modelList;
	}
	/*************************** JSON方式专用的解析方法 结束**/
}
