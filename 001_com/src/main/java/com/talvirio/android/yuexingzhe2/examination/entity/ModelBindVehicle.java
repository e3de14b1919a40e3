/*
 * Carries one vehicle-binding record as public string fields, which callers read directly, and
 * builds lists of such records from JSON through the shared GsonUtil instance.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelBindVehicle implements Serializable {
	
	private static final long serialVersionUID = -1938398971358180261L;
	public String bindVehicleId;
	public String hphm ;//车辆号牌号码
	public String hpzl;//车辆号牌种类
	public String clsbdh;//车辆识别代码
	public String fdjh;//车辆发动机号
	public String cllxmc;//车辆类型名称
	public String yxqz;
	public String dabh;//许可证号档案编号
	/**
	 * Because the field has the class's own type, a nested "list" key in the JSON can fill a tree
	 * of records.
	 */
	public List<ModelBindVehicle> list;
	public String ztmc;//状态名称：正常
	public String qzbfqz;//强制报废期止
	
	/**
	 * 车辆绑定 -查询列表
	 * */
	public static List<ModelBindVehicle> parseList(Object object) {
		
		// Falls back to this empty list when the input is neither a JSONArray nor a JSONObject,
		// null included.
		List<ModelBindVehicle> list = new ArrayList<ModelBindVehicle>();
		if(object instanceof JSONArray) {
			list = GsonUtil.getInstance().convertJsonStringToList(object.toString(), new TypeToken<List<ModelBindVehicle>>(){}.getType());
		}else if (object instanceof JSONObject) {
			ModelBindVehicle modeVihcle = GsonUtil.getInstance().convertJsonStringToObject(object.toString(), ModelBindVehicle.class);
			if(null != modeVihcle) {
				list.add(modeVihcle);
			}
			
		}
		
		return list;
	}

}
