/*
 * Serializable holder for one event message: when it happened, its title and its body, all kept as
 * strings through plain getter and setter pairs.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelRoadEventInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Stored exactly as given. No date format is checked or parsed here, and it stays null until
	 * set.
	 */
	private String happenTime;
	private String eventTitle;
	private String messageContent;

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
}
