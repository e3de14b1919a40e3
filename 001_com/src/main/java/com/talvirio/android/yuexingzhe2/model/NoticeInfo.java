/*
 * Serializable bean holding a single title string, null until setTitle is called.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
