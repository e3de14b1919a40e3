/*
 * Serializable advertisement record with id, title, image URL, content and type. adType is a boxed
 * Integer, so it is null until set, and unboxing it then throws NullPointerException.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String adContent;
	private Integer adType;
	private String id;
	private String imgUrl;
	private String title;

	public String getAdContent() {
		return adContent;
	}

	public void setAdContent(String adContent) {
		this.adContent = adContent;
	}

	public Integer getAdType() {
		return adType;
	}

	public void setAdType(Integer adType) {
		this.adType = adType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
