/*
 * Holds one expressway toll record with names, a mileage and five money amounts, all as strings,
 * and converts org.json values into lists of these records through the shared Gson helper.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 高速收费对象
 */
public class GaoSuToll {
	
	private String splitroadcombName;
	private String splitroadstationcombName;
	/**
	 * Mileage and amounts stay as text, so callers must parse them before doing arithmetic.
	 */
	private String miles;
	private String money1;
	private String money2;
	private String money3;
	private String money4;
	private String money5;
	
	public String getSplitroadcombName() {
		return splitroadcombName;
	}
	
	public void setSplitroadcombName(String splitroadcombName) {
		this.splitroadcombName = splitroadcombName;
	}
	
	public String getSplitroadstationcombName() {
		return splitroadstationcombName;
	}
	
	public void setSplitroadstationcombName(String splitroadstationcombName) {
		this.splitroadstationcombName = splitroadstationcombName;
	}
	
	public String getMiles() {
		return miles;
	}
	
	public void setMiles(String miles) {
		this.miles = miles;
	}
	
	public String getMoney1() {
		return money1;
	}
	
	public void setMoney1(String money1) {
		this.money1 = money1;
	}
	
	public String getMoney2() {
		return money2;
	}
	
	public void setMoney2(String money2) {
		this.money2 = money2;
	}
	
	public String getMoney3() {
		return money3;
	}
	
	public void setMoney3(String money3) {
		this.money3 = money3;
	}
	
	public String getMoney4() {
		return money4;
	}
	
	public void setMoney4(String money4) {
		this.money4 = money4;
	}
	
	public String getMoney5() {
		return money5;
	}
	
	public void setMoney5(String money5) {
		this.money5 = money5;
	}

	/**
	 * A JSONArray is converted as a whole and replaces the empty list; a JSONObject becomes a list
	 * of one, so one road section gives size 1.
	 */
	public static List<GaoSuToll> parseToll(Object obj) {
		List<GaoSuToll> modelList = new ArrayList<GaoSuToll>();
		// Null input, or any other type such as a plain string, returns the empty list.
		if (obj != null) {
			if (obj instanceof JSONArray) {
				modelList = (List<GaoSuToll>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), new TypeToken<List<GaoSuToll>>() {
				}.getType());
			} else if (obj instanceof JSONObject) {
				GaoSuToll model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), GaoSuToll.class);
				// Skips a null conversion, so this branch adds no null entry.
				if (model != null) {
					modelList.add(model);
				}
			}
		}
		return modelList;
	}
	
}
