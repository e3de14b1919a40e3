/*
 * Holds a road event's time, title and message text as Strings behind plain accessors. It is
 * Serializable with version id 1L, and each field stays null until it is set.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelRoadEventInfo implements Serializable{
	private static final long serialVersionUID = 1L;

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
