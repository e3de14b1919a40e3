/*
 * Holds one toll station's id, area, road, station number, quarter code and name as strings.
 * parseStations converts an already-parsed org.json value into a list of stations through
 * GsonUtil.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TollStation implements Serializable {
	private String TollStationId;
	private String AreaNo;//地区编号
	private String RoadNo;//路段
	private String StationNo;//收费站编号
	private String StationCode;//季度编号
	private String Name; //收费站名称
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
    /*************************** JSON方式专用的解析方法 开始**/
	public static List<TollStation> parseStations(Object obj)
	{
		// Null, or a value that is neither JSONArray nor JSONObject, returns this empty list.
		List<TollStation> modelList = new ArrayList<TollStation>();
		if(obj == null) return modelList;
		if(obj instanceof JSONArray)
		{
			// The array's JSON text is converted in one call. The TypeToken carries the
			// List<TollStation> element type, which a Class object cannot express.
			modelList = GsonUtil.getInstance().convertJsonStringToList(
					obj.toString(),
					new com.google.gson.reflect.TypeToken<List<TollStation>>(){}.getType());
		}
		else if(obj instanceof JSONObject)
		{
			// A single station object becomes a one-element list; a null conversion result adds
			// nothing.
			TollStation model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), TollStation.class);
			if(model != null)
				modelList.add(model);
		}
		return modelList;
	}
	/*************************** JSON方式专用的解析方法 结束**/
	
	
}
