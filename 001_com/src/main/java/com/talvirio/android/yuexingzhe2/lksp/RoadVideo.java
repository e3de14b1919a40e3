/*
 * Serializable video point: the id of the stake node it starts at and its URL, both kept as
 * strings with plain accessors.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class RoadVideo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String startNodeId;
	private String url;

	public String getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(String startNodeId) {
		this.startNodeId = startNodeId;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}
}
