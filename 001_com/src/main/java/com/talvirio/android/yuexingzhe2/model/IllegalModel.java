/*
 * Parses the "illegals" entry of a JSON response into violation records through the shared Gson
 * helper; each record holds the rule, time, place, three amounts, car details, order state and two
 * flags.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IllegalModel {
	
	/**
	 * Both flags are false on a new instance.
	 */
	private boolean isAgency; //多违章时，此标志来表示每条违章是否代办
	private boolean isShow; //多违章时，此标志来表示每条违章是否显示
	
	private String breakRule;
	private String breakTime;
	private String breakAddress;
	/**
	 * Amounts are boxed Floats and stay null when not set.
	 */
	private Float capital;
	private Float overdue;
	private Float replaceMoney;
	
	private String carnum;
	private String frameNum;
	private String carType;
	private String orderState;
	private String orderAccess;
	private String illegalType;
	private String proofID;
	
	/**
	 * Returns an empty list when the text has no "illegals" key or that value is neither an array
	 * nor an object; for example {"illegals":{"breakRule":"x"}} gives one record.
	 */
	public static List<IllegalModel> paserIllegal(String jsonStr){
		List<IllegalModel> illeagList = new ArrayList<IllegalModel>();
		try {
			// Text that is not a JSON object throws here, and the catch returns the still-empty
			// list.
			JSONObject json = new JSONObject(jsonStr);
			if(json.has("illegals")){
				// get returns whatever type the key holds, so the two instanceof tests pick the
				// conversion path.
				Object illegals = json.get("illegals");
				if (illegals instanceof JSONArray) {
					// The converter's list replaces the one built above.
					illeagList = (List<IllegalModel>) GsonUtil.getInstance().convertJsonStringToList(illegals.toString(), new TypeToken<List<IllegalModel>>(){}.getType());
				} else if (illegals instanceof JSONObject) {
					IllegalModel model = GsonUtil.getInstance().convertJsonStringToObject(illegals.toString(), IllegalModel.class);
					// A null conversion result leaves the list empty.
					if (model != null) {
						illeagList.add(model);
					}
				}
			}
		} catch (JSONException e) {
			// Only building the JSONObject can fail here, since get runs after has confirms the
			// key; the error is printed, not thrown.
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
