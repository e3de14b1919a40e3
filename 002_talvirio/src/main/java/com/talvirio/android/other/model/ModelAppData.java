/*
 * Serializable record of the app's activation data for the signed-in user: phone, provider and
 * channel ids, activation and expiry dates kept as strings, and one more phone number. It can be
 * built empty and filled through setters, or filled in one call by the six-argument constructor.
 * That constructor takes its parameters in the order appTel, appId, appProvider, appActiveDate,
 * appExpireDate, fourSTel.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

// App和用户应用信息
public class ModelAppData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appTel;//登录用户的手机号
	
	private int appId;//提供商Id

	private int appProvider;//渠道提供商
	
	private String appActiveDate;//激活时间
	
	private String appExpireDate;//过期时间
	
	/**
	 * This field is public as well as having accessors, so code can change it directly without
	 * calling setFourSTel.
	 */
	public String fourSTel;//4s店电话
	

	/**
	 * Leaves appId and appProvider at 0 and all strings null.
	 */
	public ModelAppData() {
	}

	public ModelAppData(String appTel, int appId, int appProvider, String appActiveDate, String appExpireDate, String fourSTel) {
		this.appTel = appTel;
		this.appId = appId;
		this.appProvider = appProvider;
		this.appActiveDate = appActiveDate;
		this.appExpireDate = appExpireDate;
		this.fourSTel = fourSTel;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppProvider(int appProvider) {
		this.appProvider = appProvider;
	}

	public void setAppTel(String appTel) {
		this.appTel = appTel;
	}

	public int getAppId() {
		return appId;
	}

	public int getAppProvider() {
		return appProvider;
	}

	public String getAppTel() {
		return appTel;
	}
	
	public void setAppActiveDate(String appActiveDate) {
		this.appActiveDate = appActiveDate;
	}
	
	public void setAppExpireDate(String appExpireDate) {
		this.appExpireDate = appExpireDate;
	}
	
	public String getAppActiveDate() {
		return appActiveDate;
	}
	
	public String getAppExpireDate() {
		return appExpireDate;
	}

	public void setFourSTel(String fourSTel){
		this.fourSTel = fourSTel;
	}
	
	public String getFourSTel(){
		return fourSTel;
	}
	
}
