/*
 * Holds one service area record as nullable String and Integer fields, filled through its setters
 * or by paserIllegal. paserIllegal reads the "serviceAreaList" entry of a JSON text and hands it
 * to GsonUtil for conversion. It accepts that entry either as an array or as a single object. When
 * the key is missing, has another type, or the text fails to parse, it returns an empty list. The
 * class is Serializable, so instances can go through Java serialization whole.
 */
package com.talvirio.android.other.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务区
 */
public class ServiceStationModel implements Serializable {

	/**
	 * Fixed stream version id: changing it makes Java deserialization reject instances that were
	 * serialized with the old value.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	/** 服务区ID **/
	private String id;
	/** 高速编号 **/
	private String poi_id;
	/** 高速名称 **/
	private String roadName;
	/** 服务中心名称 **/
	private String name;
	/** 服务中心地址 **/
	private String address;
	/** 经度 **/
	private String lon;
	/** 纬度 **/
	private String lat;
	/** 描述 **/
	private String detail;
	/** 电话 **/
	private String telphone;
	/** 手机 **/
	private String mobile;
	/** 传真 **/
	private String fax;
	/** 行政编码 **/
	private String admincode;
	/** 地点类型编号 **/
	private String typecode;
	/** 类型大类 **/
	private String tyepid;
	/** 附加信息 **/
	private String serviceInfo;
	/** 移动信息服务电话 **/
	private String mobileInfo;
	/** 示意图 **/
	private String scalePic;
	/** 详情图 **/
	private String servicePic;
	/** 数据更新时间 **/
	private String addtime;
	/** 卫生等级 **/
	private Integer mark;
	/** 备注 **/
	private String MContent;
	/** 交通等级 **/
	private Integer trafficGrade;
	/** 交通描述 **/
	private String trafficDesc;

	/**
	 * No-argument constructor. Every field starts null, including the Integer fields mark and
	 * trafficGrade, so callers must check those before unboxing.
	 */
	public ServiceStationModel() {
	}

	/*************************** JSON方式专用的解析方法 开始 **/

	public static List<ServiceStationModel> paserIllegal(String jsonStr) {
		// The result starts as an empty list, so each early exit below returns an empty list
		// rather than null: a missing key, an unexpected value type, or a parse error.
		List<ServiceStationModel> illeagList = new ArrayList<ServiceStationModel>();
		try {
			// Throws JSONException when jsonStr is not a JSON object, and the catch below turns
			// that into an empty result; for example, "[1,2]" or "abc" both give an empty list.
			JSONObject json = new JSONObject(jsonStr);
			if (json.has("serviceAreaList")) {
				Object illegals = json.get("serviceAreaList");
				// The entry may be an array of areas or one bare area object, so its type is
				// tested rather than assumed.
				if (illegals instanceof JSONArray) {
					// The array is turned back into text with toString and converted as a whole.
					// The TypeToken supplies the generic element type that a plain Class cannot
					// carry, and this list replaces the empty one.
					illeagList = GsonUtil.getInstance().convertJsonStringToList(illegals.toString(), new TypeToken<List<ServiceStationModel>>() {
					}.getType());
				} else if (illegals instanceof JSONObject) {
					// A single object, e.g. {"serviceAreaList":{"id":"7"}}, is converted on its
					// own and wrapped, so the caller still gets a one-element list.
					ServiceStationModel model = GsonUtil.getInstance().convertJsonStringToObject(illegals.toString(), ServiceStationModel.class);
					// A null conversion result is dropped, leaving the list empty.
					if (model != null) {
						illeagList.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed input is only logged and not rethrown, so callers see an empty list.
			e.printStackTrace();
		}
		return illeagList;
	}

	/*************************** JSON方式专用的解析方法 结束 **/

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
		this.MContent = mContent;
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
