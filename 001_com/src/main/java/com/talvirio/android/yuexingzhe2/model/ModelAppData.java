/*
 * Holds app settings as plain values: a phone number, a numeric id and provider, active and expiry
 * dates as strings, and a fourSTel string.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelAppData implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String appTel;
	private int appId;
	private int appProvider;
	private String appActiveDate;
	private String appExpireDate;
	/**
	 * Public, so it can be written directly as well as through setFourSTel.
	 */
	public String fourSTel;
	
	/**
	 * Leaves both ints at 0 and all strings null.
	 */
	public ModelAppData() {
	}
	
	/**
	 * Arguments run tel, id, provider, active date, expiry date, fourSTel; swapping the two date
	 * strings still compiles, since both are String.
	 */
	public ModelAppData(String appTel, int appId, int appProvider
			, String appActiveDate, String appExpireDate, String fourSTel
			) {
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
	
	public void setFourSTel(String fourSTel) {
		this.fourSTel = fourSTel;
	}
	
	public String getFourSTel() {
		return fourSTel;
	}
	
}
