/*
 * Serializable bean for one violation record plus a static parser that pulls the violateInfoList
 * entry out of a JSON reply. The parser reads the outer text with org.json, then turns the chosen
 * value back into text and hands it to GsonUtil with the target type, accepting either an array or
 * a single object. The remaining members are plain properties with a getter and setter each.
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

public class ViolateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * JSON回复中"violateInfoList"的违章（数组或单个对象）；没有或解析失败时为空列表
	 */
	@SuppressWarnings("unchecked")
	public static List<ViolateInfo> paserViolateInfo(String jsonStr) {
		// Starts as an empty mutable list so the missing-key, unexpected-type, null-result and
		// parse-error paths all still return a non-null list.
		List<ViolateInfo> list = new ArrayList<ViolateInfo>();
		try {
			// Malformed text makes this constructor throw JSONException, caught below, so the
			// method returns the empty list instead of failing.
			JSONObject json = new JSONObject(jsonStr);
			if (json.has("violateInfoList")) {
				Object value = json.get("violateInfoList");
				// Example: {"violateInfoList":[{},{}]} takes this branch and yields two items,
				// {"violateInfoList":{}} takes the next branch and yields one, and a string or
				// number value matches neither and yields an empty list.
				if (value instanceof JSONArray) {
					// The anonymous TypeToken subclass keeps the List<ViolateInfo> element type at
					// runtime despite erasure; the cast on the result is why the unchecked warning
					// is suppressed.
					List<ViolateInfo> parsed = (List<ViolateInfo>) GsonUtil.getInstance().convertJsonStringToList(value.toString(),
							new TypeToken<List<ViolateInfo>>() {
							}.getType());
					if (parsed != null) {
						// When the array branch succeeds the converter's list replaces the empty
						// one, so callers get whatever list object it returned.
						list = parsed;
					}
				} else if (value instanceof JSONObject) {
					ViolateInfo item = GsonUtil.getInstance().convertJsonStringToObject(value.toString(), ViolateInfo.class);
					if (item != null) {
						// A single object is wrapped in a one-element list so callers handle both
						// reply shapes the same way.
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	private String actionCode;
	private String actionMoney;
	private String happenLocation;
	private String happenTime;
	/**
	 * orderId is a boxed Integer and stays null when absent, unlike the int fields actionId and
	 * carType, which default to 0.
	 */
	private Integer orderId;
	private String proOfId;
	private String violateId;
	/**
	 * show defaults to false and changes only through setShow.
	 */
	private boolean show;
	private int actionId;
	private String areaCode;
	private String carNumber;
	private String carOwner;
	private int carType;
	private String cerCode;
	private String cerNumber;
	private String dealAddress;
	private String dealStatus;
	private String engineNum;
	private String forfeit;
	private String marking;
	private String phone;
	private String suffixNum;

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public String getActionMoney() {
		return actionMoney;
	}

	public void setActionMoney(String actionMoney) {
		this.actionMoney = actionMoney;
	}

	public String getHappenLocation() {
		return happenLocation;
	}

	public void setHappenLocation(String happenLocation) {
		this.happenLocation = happenLocation;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getProOfId() {
		return proOfId;
	}

	public void setProOfId(String proOfId) {
		this.proOfId = proOfId;
	}

	public String getViolateId() {
		return violateId;
	}

	public void setViolateId(String violateId) {
		this.violateId = violateId;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public String getCerCode() {
		return cerCode;
	}

	public void setCerCode(String cerCode) {
		this.cerCode = cerCode;
	}

	public String getCerNumber() {
		return cerNumber;
	}

	public void setCerNumber(String cerNumber) {
		this.cerNumber = cerNumber;
	}

	public String getDealAddress() {
		return dealAddress;
	}

	public void setDealAddress(String dealAddress) {
		this.dealAddress = dealAddress;
	}

	public String getDealStatus() {
		return dealStatus;
	}

	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public String getForfeit() {
		return forfeit;
	}

	public void setForfeit(String forfeit) {
		this.forfeit = forfeit;
	}

	public String getMarking() {
		return marking;
	}

	public void setMarking(String marking) {
		this.marking = marking;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSuffixNum() {
		return suffixNum;
	}

	public void setSuffixNum(String suffixNum) {
		this.suffixNum = suffixNum;
	}
}
