/*
 * Serializable bean of four string fields, a picture URL, an id, a name and a picture time, each
 * set and read through its own accessor pair.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelCamereImage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pictureUrl;
	private String cctvId;
	private String name;
	/**
	 * pictureTime is kept as raw text; nothing here parses it or checks a format.
	 */
	private String pictureTime;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getCctvId() {
		return cctvId;
	}

	public void setCctvId(String cctvId) {
		this.cctvId = cctvId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPictureTime() {
		return pictureTime;
	}

	public void setPictureTime(String pictureTime) {
		this.pictureTime = pictureTime;
	}
}
