/*
 * Holds a user's account, identity, vehicle, licence and contact strings and builds them from
 * JSON. parstObject fills fourteen string fields from a server object, and parseJsonStrGetCaptcha
 * reads only the captcha. Neither parser sets loginType, account or autoLogin, so callers set them
 * through setters after parsing.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfo implements Serializable {
	private static final long serialVersionUID = 8811134324716890551L;
	
	private int loginType;  //，判断登录状态，1-3被绑定账户登录，0自登录
	private String account;
	private String clsbdh;// 车辆识别代码
	private String dabh;// 档案编号
	private String slbh;// 申领编号
	private String crjSlbh;// 出入境 申领编号
	private String hzSlbh;// 货证 申领编号
	private String drvlicense;// 驾驶证号
	private String fdjh;// 发动机号
	private String hphm;// 号牌号码
	private String hpzl;// 号牌种类
	private String idno;// 身份证号
	private String address;// 联系地址
	private String userName;// 用户昵称
	private String email;// 邮箱
	private String phoneNum; // 11位手机号码
	private String captcha; // 验证码
	/**
	 * Only setAutoLogin changes this, so a freshly parsed object holds false.
	 */
	private boolean autoLogin ;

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
	 * Returns null when jsonStr is not valid JSON or lacks "captcha".
	 */
	public static PersonalInfo parseJsonStrGetCaptcha(String jsonStr) {
		PersonalInfo personalInfo = null;
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(jsonStr);
			personalInfo = new PersonalInfo();
			// A missing key makes getString throw; the catch turns that into a null result.
			personalInfo.setCaptcha(jsonObj.getString("captcha"));
		} catch (Exception e) {
			personalInfo = null;
		} finally {
			// With return in finally, the method returns normally even if the try throws something
			// the catch does not handle.
			return personalInfo;
		}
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

	/**
	 * Missing keys become empty strings, so after a successful parse none of the fourteen fields
	 * it sets is null. For example, {"hphm":"X","exitEntrySlbh":"Y"} gives hphm "X", crjSlbh "Y"
	 * and "" for the other twelve.
	 */
	public static PersonalInfo parstObject(String jsonStr) {

		PersonalInfo personalInfo = null;
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(jsonStr);
			personalInfo = new PersonalInfo();
			if (jsonObj.has("address")) {
				personalInfo.setAddress(jsonObj.getString("address"));
			} else {
				personalInfo.setAddress("");
			}
			if (jsonObj.has("email")) {
				personalInfo.setEmail(jsonObj.getString("email"));
			} else {
				personalInfo.setEmail("");
			}
			if (jsonObj.has("userName")) {
				personalInfo.setUserName(jsonObj.getString("userName"));
			} else {
				personalInfo.setUserName("");
			}
			if (jsonObj.has("clsbdh")) {
				personalInfo.setClsbdh(jsonObj.getString("clsbdh"));
			} else {
				personalInfo.setClsbdh("");
			}
			if (jsonObj.has("dabh")) {
				personalInfo.setDabh(jsonObj.getString("dabh"));
			} else {
				personalInfo.setDabh("");
			}
			if (jsonObj.has("slbh")) {
				personalInfo.setSlbh(jsonObj.getString("slbh"));
			} else {
				personalInfo.setSlbh("");
			}
			// This JSON key has a different name from its field: exitEntrySlbh fills crjSlbh.
			if (jsonObj.has("exitEntrySlbh")) {
				personalInfo.setCrjSlbh(jsonObj.getString("exitEntrySlbh"));
			} else {
				personalInfo.setCrjSlbh("");
			}
			// Likewise idnoSlbh fills hzSlbh; renaming either key here changes which JSON field is
			// read.
			if (jsonObj.has("idnoSlbh")) {
				personalInfo.setHzSlbh(jsonObj.getString("idnoSlbh"));
			} else {
				personalInfo.setHzSlbh("");
			}
			if (jsonObj.has("drvlicense")) {
				personalInfo.setDrvlicense(jsonObj.getString("drvlicense"));
			} else {
				personalInfo.setDrvlicense("");
			}
			if (jsonObj.has("fdjh")) {
				personalInfo.setFdjh(jsonObj.getString("fdjh"));
			} else {
				personalInfo.setFdjh("");
			}
			if (jsonObj.has("hphm")) {
				personalInfo.setHphm(jsonObj.getString("hphm"));
			} else {
				personalInfo.setHphm("");
			}
			if (jsonObj.has("idno")) {
				personalInfo.setIdno(jsonObj.getString("idno"));
			} else {
				personalInfo.setIdno("");
			}
			if (jsonObj.has("phoneNum")) {
				personalInfo.setPhoneNum(jsonObj.getString("phoneNum"));
			} else {
				personalInfo.setPhoneNum("");
			}
			if (jsonObj.has("hpzl")) {
				personalInfo.setHpzl(jsonObj.getString("hpzl"));
			} else {
				personalInfo.setHpzl("");
			}

		} catch (JSONException e) {
			personalInfo = null;
		} finally {
			// Because the return is in finally, any other exception thrown in the try is
			// discarded, and the method returns whatever personalInfo holds at that point.
			return personalInfo;
		}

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
