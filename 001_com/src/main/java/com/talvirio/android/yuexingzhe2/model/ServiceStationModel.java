/*
 * Describes one expressway service area: location, contacts, codes, pictures, like count and
 * traffic rating. paserIllegal builds these from a JSON string by reading the serviceAreaList key
 * and handing its text to GsonUtil. It returns a list of them, or one of them if the key holds a
 * single object. Parse failures and odd shapes give an empty list rather than an exception. The
 * class is Serializable with a fixed version id.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStationModel implements Serializable {


	/**
	 * A fixed id keeps the serialized form readable across builds; changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	private String id;//位置id
	private String poi_id ;//高德代码
	private String roadName;//所属高速
	private String name;//高速服务区
	private String address;//地址
	private String lon;//经度
	private String lat;//纬度
	private String detail;//地址详细信息
	private String telphone;//电话（固话）
	private String mobile;
	private String fax;
	private String admincode;//行政代码
	private String typecode;//醒目代码
	private String tyepid;//分类
	private String serviceInfo;//服务区信息
	private String mobileInfo;//移动信息
	private String scalePic;//规模图
	private String servicePic;//服务设计图
	private String addtime;//更新日期
	/**
	 * Boxed, like trafficGrade, so it is null when the source JSON leaves it out or it was never
	 * set.
	 */
	private Integer mark;//点赞次数
	private String MContent;//身份
	private Integer trafficGrade;//路况评级
	private String trafficDesc;//路况描述
	
	
	
	
	
	/**
	 * Parses jsonStr as a JSONObject and reads serviceAreaList. An array goes to GsonUtil as a
	 * typed list, built from an anonymous TypeToken so the element type survives erasure. A single
	 * object becomes a one-element list. For example {"serviceAreaList":{"id":"1"}} yields one
	 * model with id "1", while a missing key or a string value yields an empty list.
	 */
	public static List<ServiceStationModel> paserIllegal(String jsonStr) {
		List<ServiceStationModel> illeagList = new ArrayList<ServiceStationModel>();
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
			// Without this key nothing is parsed and the empty list made above is returned.
			if (json.has("serviceAreaList")) {
				Object illegals = json.get("serviceAreaList");
				if (illegals instanceof JSONArray) {
					illeagList = (List<ServiceStationModel>) GsonUtil.getInstance().convertJsonStringToList(
							illegals.toString(),
							new TypeToken<List<ServiceStationModel>>() {
							}.getType());
				} else if (illegals instanceof JSONObject) {
					ServiceStationModel model = GsonUtil.getInstance().convertJsonStringToObject(illegals.toString(),ServiceStationModel.class);
					// A null result from the object converter is dropped, so the list holds no
					// null entries on this path.
					if(model!=null){
						illeagList.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON only prints the trace; the list is still the empty one made at the
			// start, so callers get a list, not an exception.
			e.printStackTrace();
		}

		return illeagList;
	}
	
	
	


	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPoi_id() {
		return poi_id;
	}

	public void setPoi_id(String poi_id) {
		this.poi_id = poi_id;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAdmincode() {
		return admincode;
	}

	public void setAdmincode(String admincode) {
		this.admincode = admincode;
	}

	public String getTypecode() {
		return typecode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	public String getTyepid() {
		return tyepid;
	}

	public void setTyepid(String tyepid) {
		this.tyepid = tyepid;
	}

	public String getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(String serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public String getMobileInfo() {
		return mobileInfo;
	}

	public void setMobileInfo(String mobileInfo) {
		this.mobileInfo = mobileInfo;
	}

	public String getScalePic() {
		return scalePic;
	}

	public void setScalePic(String scalePic) {
		this.scalePic = scalePic;
	}

	public String getServicePic() {
		return servicePic;
	}

	public void setServicePic(String servicePic) {
		this.servicePic = servicePic;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public Integer getMark() {
		return mark;
	}

	public void setMark(Integer mark) {
		this.mark = mark;
	}

	public String getMContent() {
		return MContent;
	}

	public void setMContent(String mContent) {
		MContent = mContent;
	}

	public Integer getTrafficGrade() {
		return trafficGrade;
	}

	public void setTrafficGrade(Integer trafficGrade) {
		this.trafficGrade = trafficGrade;
	}

	public String getTrafficDesc() {
		return trafficDesc;
	}

	public void setTrafficDesc(String trafficDesc) {
		this.trafficDesc = trafficDesc;
	}




	
	
	
}
