/*
 * Models one violation entry returned by a query and parses a list of them from a JSON response.
 * paserIllegal reads the "illegals" key and lets GsonUtil map each element onto the fields by
 * name. Keys in the JSON such as breakRule, capital or proofID must therefore match the field
 * names. isShow and isAgency are set only if the JSON carries them; otherwise they stay false
 * until the caller changes them through the setters.
 */
package com.talvirio.android.other.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IllegalModel {

	private String breakRule;
	private String breakTime;
	private String breakAddress;
	/**
	 * capital, overdue and replaceMoney are Float, so a field absent from the JSON stays null and
	 * must be checked before it is unboxed for arithmetic.
	 */
	private Float capital;
	private Float overdue;
	private Float replaceMoney;
	private String carnum;
	private String frameNum;
	private String orderState;
	private String orderAccess;
	private String proofID;
	private String carType;
	private String illegalType;

	private boolean isShow;
	private boolean isAgency;

	/**
	 * Accepts either shape for "illegals": an array becomes a list, and a lone object becomes a
	 * one-element list, e.g. {"illegals":{"breakRule":"x"}} gives one model. A missing key, or a
	 * value of another type such as a string, yields an empty list.
	 */
	public static List<IllegalModel> paserIllegal(String json) {
		List<IllegalModel> illeagList = new ArrayList<IllegalModel>();
		try {
			JSONObject object = new JSONObject(json);
			if (object.has("illegals")) {
				Object objectList = object.get("illegals");
				if (objectList instanceof JSONArray) {
					illeagList = GsonUtil.getInstance().convertJsonStringToList(objectList.toString(), new TypeToken<List<IllegalModel>>() {
					}.getType());
				} else if (objectList instanceof JSONObject) {
					IllegalModel mIllegalModel = GsonUtil.getInstance().convertJsonStringToObject(objectList.toString(), IllegalModel.class);

					if (mIllegalModel != null) {
						illeagList.add(mIllegalModel);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed text makes the JSONObject constructor throw. The trace is printed and the
			// empty list built earlier is returned, so callers cannot tell bad JSON from a reply
			// with no violations.
			e.printStackTrace();
		}

		return illeagList;
	}

	public String getProofID() {
		return proofID;
	}

	public void setProofID(String proofID) {
		this.proofID = proofID;
	}

	public String getBreakRule() {
		return breakRule;
	}

	public void setBreakRule(String breakRule) {
		this.breakRule = breakRule;
	}

	public String getBreakTime() {
		return breakTime;
	}

	public void setBreakTime(String breakTime) {
		this.breakTime = breakTime;
	}

	public String getBreakAddress() {
		return breakAddress;
	}

	public void setBreakAddress(String breakAddress) {
		this.breakAddress = breakAddress;
	}

	public Float getCapital() {
		return capital;
	}

	public void setCapital(Float capital) {
		this.capital = capital;
	}

	public Float getOverdue() {
		return overdue;
	}

	public void setOverdue(Float overdue) {
		this.overdue = overdue;
	}

	public Float getReplaceMoney() {
		return replaceMoney;
	}

	public void setReplaceMoney(Float replaceMoney) {
		this.replaceMoney = replaceMoney;
	}

	public String getCarnum() {
		return carnum;
	}

	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}

	public String getFrameNum() {
		return frameNum;
	}

	public void setFrameNum(String frameNum) {
		this.frameNum = frameNum;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderAccess() {
		return orderAccess;
	}

	public void setOrderAccess(String orderAccess) {
		this.orderAccess = orderAccess;
	}

	public String getIllegalType() {
		return illegalType;
	}

	public void setIllegalType(String illegalType) {
		this.illegalType = illegalType;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isAgency() {
		return isAgency;
	}

	public void setAgency(boolean isAgency) {
		this.isAgency = isAgency;
	}

}
