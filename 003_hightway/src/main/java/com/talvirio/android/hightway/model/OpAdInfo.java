/*
 * Ad record with text fields (title, description, picture URL) and int fields (id, project number,
 * site, type). It has setters only, so nothing here reads the values back, and unlike the other
 * models it is not Serializable.
 */
package com.talvirio.android.hightway.model;

/**
 * 广告信息（UtilSoapObjectToModel.getReturnInfo1 填写）
 */
public class OpAdInfo {
	private String description;
	private int id;
	private String picUrl;
	private int projectNo;
	private int site;
	private String title;
	private int type;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setProjectNo(int projectNo) {
		this.projectNo = projectNo;
	}

	public void setSite(int site) {
		this.site = site;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
