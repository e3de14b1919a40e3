/*
 * Serializable bean for a violation order, carrying its own list of ViolateInfo, plus two static
 * parsers for JSON replies. Both parsers follow the same path: org.json reads the outer object,
 * the value under one key is turned back into text and handed to GsonUtil, and the result comes
 * back as a list whether the reply carried an array or a single object. paserViolate reads the
 * violateOrderList key and paserViolate2 reads violateOrder; otherwise the two are identical.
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

public class ViolateOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * JSON回复中"violateOrderList"的订单（数组或单个对象）；没有或解析失败时为空列表
	 */
	@SuppressWarnings("unchecked")
	public static List<ViolateOrder> paserViolate(String jsonStr) {
		// The empty starting list keeps the return non-null when the key is missing, the value is
		// neither array nor object, the converter returns null, or the text fails to parse.
		List<ViolateOrder> list = new ArrayList<ViolateOrder>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json.has("violateOrderList")) {
				Object value = json.get("violateOrderList");
				// Example: {"violateOrderList":[{},{},{}]} yields three orders here;
				// {"violateOrderList":{}} falls to the object branch and yields one.
				if (value instanceof JSONArray) {
					// The anonymous TypeToken subclass preserves the generic List<ViolateOrder>
					// type for the converter; the unchecked cast explains the suppressed warning.
					List<ViolateOrder> parsed = (List<ViolateOrder>) GsonUtil.getInstance().convertJsonStringToList(value.toString(),
							new TypeToken<List<ViolateOrder>>() {
							}.getType());
					if (parsed != null) {
						list = parsed;
					}
				} else if (value instanceof JSONObject) {
					ViolateOrder item = GsonUtil.getInstance().convertJsonStringToObject(value.toString(), ViolateOrder.class);
					if (item != null) {
						// Wrapping the single object keeps the return shape the same as in the
						// array case.
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 保存订单的JSON回复中"violateOrder"的订单（单个对象或数组）；没有或解析失败时为空列表
	 */
	@SuppressWarnings("unchecked")
	public static List<ViolateOrder> paserViolate2(String jsonStr) {
		List<ViolateOrder> list = new ArrayList<ViolateOrder>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Only the key differs from paserViolate: a reply with violateOrderList but no
			// violateOrder gives an empty list here.
			if (json.has("violateOrder")) {
				Object value = json.get("violateOrder");
				if (value instanceof JSONArray) {
					List<ViolateOrder> parsed = (List<ViolateOrder>) GsonUtil.getInstance().convertJsonStringToList(value.toString(),
							new TypeToken<List<ViolateOrder>>() {
							}.getType());
					if (parsed != null) {
						list = parsed;
					}
				} else if (value instanceof JSONObject) {
					ViolateOrder item = GsonUtil.getInstance().convertJsonStringToObject(value.toString(), ViolateOrder.class);
					if (item != null) {
						// As in paserViolate, one object becomes a one-element list.
						list.add(item);
					}
				}
			}
		} catch (JSONException e) {
			// Parse errors only print a stack trace; callers see an empty list and cannot tell it
			// from a reply with no orders.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * id is a boxed Integer, null until set.
	 */
	private Integer id;
	private String merchantOrderId;
	/**
	 * payMoney and merchantAmt are floats, so amounts carry binary rounding error, and they read 0
	 * when never set.
	 */
	private float payMoney;
	private String status;
	/**
	 * Holds nested ViolateInfo items; the setter stores and the getter returns the same list
	 * reference, with no copy.
	 */
	private List<ViolateInfo> violateInfoList;
	private boolean show;
	private String createDate;
	private String credentialCode;
	private String credentialType;
	/**
	 * The emil fields keep their spelling in accessor names, such as getEmilAddress and getIsEmil;
	 * isEmil is a String, not a boolean.
	 */
	private String emilAddress;
	private String emilName;
	private String isEmil;
	private float merchantAmt;
	private String merchantDesc;
	private String merchantId;
	private String merchantName;
	private String msgExt;
	private String phoneNum;
	private String transType;
	private String updateDate;
	private String userMobile;
	private String userPrivilege;
	private String vipExpiresDate;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public float getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(float payMoney) {
		this.payMoney = payMoney;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<ViolateInfo> getViolateInfoList() {
		return violateInfoList;
	}

	public void setViolateInfoList(List<ViolateInfo> violateInfoList) {
		this.violateInfoList = violateInfoList;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCredentialCode() {
		return credentialCode;
	}

	public void setCredentialCode(String credentialCode) {
		this.credentialCode = credentialCode;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public String getEmilAddress() {
		return emilAddress;
	}

	public void setEmilAddress(String emilAddress) {
		this.emilAddress = emilAddress;
	}

	public String getEmilName() {
		return emilName;
	}

	public void setEmilName(String emilName) {
		this.emilName = emilName;
	}

	public String getIsEmil() {
		return isEmil;
	}

	public void setIsEmil(String isEmil) {
		this.isEmil = isEmil;
	}

	public float getMerchantAmt() {
		return merchantAmt;
	}

	public void setMerchantAmt(float merchantAmt) {
		this.merchantAmt = merchantAmt;
	}

	public String getMerchantDesc() {
		return merchantDesc;
	}

	public void setMerchantDesc(String merchantDesc) {
		this.merchantDesc = merchantDesc;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserPrivilege() {
		return userPrivilege;
	}

	public void setUserPrivilege(String userPrivilege) {
		this.userPrivilege = userPrivilege;
	}

	public String getVipExpiresDate() {
		return vipExpiresDate;
	}

	public void setVipExpiresDate(String vipExpiresDate) {
		this.vipExpiresDate = vipExpiresDate;
	}
}
