/*
 * Holds a user's profile and vehicle-related values and fills them from a JSON string. parstObject
 * copies a fixed set of keys into the matching setters and sets any absent key to an empty string,
 * while parseJsonStrGetCaptcha builds an instance that carries only the captcha. Neither parser
 * reads loginType, account or autoLogin, so those change only through their setters. Implementing
 * Serializable lets instances be passed or stored in serialized form.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfo implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 8811134324716890551L;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 电子邮箱
	 */
	private String email;

	/**
	 * 手机号码
	 */
	private String phoneNum;

	/**
	 * 真实姓名
	 */
	private String userName;

	/**
	 * 车辆识别代码
	 */
	private String clsbdh;

	private String dabh;

	private String slbh;

	private String drvlicense;

	private String hzSlbh;

	private String crjSlbh;

	private String fdjh;
	private String hphm;
	private String hpzl;
	private String idno;
	private String captcha;
	/**
	 * Starts at 0, as autoLogin starts false, since nothing in this class assigns either except
	 * its setter.
	 */
	private int loginType;
	private String account;
	private boolean autoLogin;

	/**
	 * Each of the fourteen keys handled follows one rule: if present, its string value is used,
	 * and if absent, "" is used, so after a successful parse none of those fields is null. The
	 * captcha, loginType, account and autoLogin fields keep their defaults.
	 */
	public static PersonalInfo parstObject(String jsonStr) {
		PersonalInfo pi = null;
		try {
			JSONObject jo = new JSONObject(jsonStr);
			pi = new PersonalInfo();
			if (jo.has("address")) {
				pi.setAddress(jo.getString("address"));
			} else {
				pi.setAddress("");
			}
			if (jo.has("email")) {
				pi.setEmail(jo.getString("email"));
			} else {
				pi.setEmail("");
			}
			if (jo.has("userName")) {
				pi.setUserName(jo.getString("userName"));
			} else {
				pi.setUserName("");
			}
			if (jo.has("clsbdh")) {
				pi.setClsbdh(jo.getString("clsbdh"));
			} else {
				pi.setClsbdh("");
			}
			if (jo.has("dabh")) {
				pi.setDabh(jo.getString("dabh"));
			} else {
				pi.setDabh("");
			}
			if (jo.has("slbh")) {
				pi.setSlbh(jo.getString("slbh"));
			} else {
				pi.setSlbh("");
			}
			// The JSON key here is exitEntrySlbh, but it fills the crjSlbh field, so renaming
			// either side breaks the mapping.
			if (jo.has("exitEntrySlbh")) {
				pi.setCrjSlbh(jo.getString("exitEntrySlbh"));
			} else {
				pi.setCrjSlbh("");
			}
			// The JSON key idnoSlbh fills hzSlbh, another place where the key and field names
			// differ.
			if (jo.has("idnoSlbh")) {
				pi.setHzSlbh(jo.getString("idnoSlbh"));
			} else {
				pi.setHzSlbh("");
			}
			if (jo.has("drvlicense")) {
				pi.setDrvlicense(jo.getString("drvlicense"));
			} else {
				pi.setDrvlicense("");
			}
			if (jo.has("fdjh")) {
				pi.setFdjh(jo.getString("fdjh"));
			} else {
				pi.setFdjh("");
			}
			if (jo.has("hphm")) {
				pi.setHphm(jo.getString("hphm"));
			} else {
				pi.setHphm("");
			}
			if (jo.has("idno")) {
				pi.setIdno(jo.getString("idno"));
			} else {
				pi.setIdno("");
			}
			if (jo.has("phoneNum")) {
				pi.setPhoneNum(jo.getString("phoneNum"));
			} else {
				pi.setPhoneNum("");
			}

			if (jo.has("hpzl")) {
				pi.setHpzl(jo.getString("hpzl"));
			} else {
				pi.setHpzl("");
			}

		} catch (JSONException e) {
			// Any JSONException, such as from text that is not a JSON object, discards the
			// instance being built and returns null.
			pi = null;
		} catch (Throwable e) {
		}
		return pi;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	/**
	 * Unlike parstObject, the captcha key is required: getString throws when it is absent, which
	 * reaches the catch and returns null. A non-null result therefore has captcha taken from the
	 * JSON and every other field left at its default.
	 */
	public static PersonalInfo parseJsonStrGetCaptcha(String jsonStr) {
		PersonalInfo ui = null;
		try {
			JSONObject jo = new JSONObject(jsonStr);
			ui = new PersonalInfo();
			ui.setCaptcha(jo.getString("captcha"));
		} catch (Exception e) {
			ui = null;
		} catch (Throwable e) {
		}
		return ui;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getClsbdh() {
		return clsbdh;
	}

	public void setClsbdh(String clsbdh) {
		this.clsbdh = clsbdh;
	}

	public String getFdjh() {
		return fdjh;
	}

	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	public String getDrvlicense() {
		return drvlicense;
	}

	public void setDrvlicense(String drvlicense) {
		this.drvlicense = drvlicense;
	}

	public String getDabh() {
		return dabh;
	}

	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean getAutoLogin() {
		return autoLogin;
	}

	public String getSlbh() {
		return slbh;
	}

	public void setSlbh(String slbh) {
		this.slbh = slbh;
	}

	public String getCrjSlbh() {
		return crjSlbh;
	}

	public void setCrjSlbh(String crjSlbh) {
		this.crjSlbh = crjSlbh;
	}

	public String getHzSlbh() {
		return hzSlbh;
	}

	public void setHzSlbh(String hzSlbh) {
		this.hzSlbh = hzSlbh;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}
