/*
 * Carries one road event as a Serializable bean with a getter and setter per field and no logic:
 * its type, road code, name and direction, start and end node ids, status, title, time and
 * message.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class RoadEventInfo implements Serializable {
	/**
	 * Serialized copies can only be read while this value matches, so it should change when the
	 * fields change in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The numeric fields are boxed Integers, so a value that was never set stays null, and
	 * unboxing it into an int throws NullPointerException.
	 */
	private Integer eventType;
	private String roadCode;
	private Integer endNodeId;
	private String eventTitle;
	/**
	 * happenTime is text, and RoadEventListAdapter shows it exactly as stored.
	 */
	private String happenTime;
	private String messageContent;
	/**
	 * RoadEventListAdapter does not read this field; its status label comes from a value set
	 * separately through setRoadStatus.
	 */
	private Integer roStatus;
	private Integer roadDirection;
	private String roadName;
	private Integer startNodeId;

	public Integer getEventType() {
		return eventType;
	}

	public void setEventType(Integer eventType) {
		this.eventType = eventType;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public Integer getEndNodeId() {
		return endNodeId;
	}

	public void setEndNodeId(Integer endNodeId) {
		this.endNodeId = endNodeId;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public Integer getRoStatus() {
		return roStatus;
	}

	public void setRoStatus(Integer roStatus) {
		this.roStatus = roStatus;
	}

	public Integer getRoadDirection() {
		return roadDirection;
	}

	public void setRoadDirection(Integer roadDirection) {
		this.roadDirection = roadDirection;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public Integer getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(Integer startNodeId) {
		this.startNodeId = startNodeId;
	}
}
