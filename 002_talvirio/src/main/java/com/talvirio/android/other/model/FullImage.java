/*
 * Serializable pair of an image code and an image URL: plain strings with direct accessors, no
 * checks, and null until set.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class FullImage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imageCode;
	private String imageUrl;

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
