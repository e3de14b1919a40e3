/*
 * Carries one point record with string coordinates and a numeric id, and converts org.json input
 * into a list of such records through GsonUtil.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelElecEyeInfo implements Serializable{
	private static final long serialVersionUID = 8974431518362476083L;
	public String roadPro;	//类型	  1 电子眼    2  区间测速
	public String poiname;
	public String speed;
	public String longitude;
	public String latitude;
	public long id;	
	
	/**
	 * 	把json转成model，有可能是jsonArray或jsonobject
	 */
	public static List<ModelElecEyeInfo> parseList(Object info) {
		// Starts empty, so null or any type other than JSONArray or JSONObject returns an empty
		// list, not null.
		List<ModelElecEyeInfo> datas = new ArrayList<ModelElecEyeInfo>();
		
		if(info instanceof JSONArray){
			// The whole array's text is converted at once, and the result replaces the empty list.
			datas = (List<ModelElecEyeInfo>) GsonUtil.getInstance().convertJsonStringToList(info.toString(), new TypeToken<List<ModelElecEyeInfo>>() {}.getType());
		}else if(info instanceof JSONObject){
			ModelElecEyeInfo data = GsonUtil.getInstance().convertJsonStringToObject(info.toString(), ModelElecEyeInfo.class);
			// A single object that converts to null is dropped rather than added.
			if (data != null) {
				datas.add(data);
			}
		}
		
		return datas;
		
	}
}
