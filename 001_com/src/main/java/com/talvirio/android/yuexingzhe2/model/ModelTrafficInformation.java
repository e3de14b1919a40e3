/*
 * Serializable record of a title, a type and three text fields, all public and set through one of
 * two constructors.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelTrafficInformation implements Serializable{
	
	private static final long serialVersionUID = 2839832209097722006L;
	public String title;
	public String chengxu;
	public String ziliao;
	public String time;
	public String type;
	public int id;

	/**
	 * Arguments come in the order title, type, ziliao, chengxu, time, not in field order. id is
	 * not a parameter, so it stays 0 until assigned directly.
	 */
	public ModelTrafficInformation(String title, String type, String ziliao,
			String chengxu, String time) {
		super();
		this.title = title;
		this.type = type;
		this.ziliao = ziliao;
		this.chengxu = chengxu;
		this.time = time;
	}

	/**
	 * Leaves chengxu, ziliao and time null.
	 */
	public ModelTrafficInformation(String title, String type) {
		super();
		this.title = title;
		this.type = type;
	}

}
