/*
 * Holds one bank entry (id, name, type) and turns a JSON payload into a list of entries through
 * the shared GsonUtil instance; parse is the only logic, and the rest are plain accessors.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelBankInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String id;
	private String bankName;
	private String bankType;
	
	
	/**
	 * An array is mapped element by element, and a single object becomes a one-item list. Any
	 * other input, null included, gives back the empty list made first.
	 */
	public static List<ModelBankInfo> parse(Object object) {
		List<ModelBankInfo> list = new ArrayList<ModelBankInfo>();
		if(object instanceof JSONArray) {
			list = GsonUtil.getInstance().convertJsonStringToList(object.toString(), new TypeToken<List<ModelBankInfo>>(){}.getType());
		}else if (object instanceof JSONObject) {
			ModelBankInfo modelBankInfo = GsonUtil.getInstance().convertJsonStringToObject(object.toString(), ModelBankInfo.class);
			// A null conversion is dropped, so the caller gets an empty list rather than a list
			// holding null.
			if(null != modelBankInfo) {
				list.add(modelBankInfo);
			}
		}
		
		
		return list;
	}
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankType() {
		return bankType;
	}
	public void setBankType(String bankType) {
		this.bankType = bankType;
	}



	@Override
	public String toString() {
		return "ModelBankInfo [id=" + id + ", bankName=" + bankName
				+ ", bankType=" + bankType + "]";
	}
	
	
}
