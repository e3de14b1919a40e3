/*
 * Carries one road segment's details as a Serializable bean with no logic: start and end node ids,
 * codes and names, sequence number, direction, status, an event flag and event type.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class RoadInfoDetail implements Serializable {
	/**
	 * Serialized copies can only be read while this value matches, so it should change when the
	 * fields change in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The numeric fields are boxed Integers, so a value that was never set stays null, and
	 * unboxing it into an int throws NullPointerException.
	 */
	private Integer endNodeId;
	/**
	 * eventType is a String here but an Integer in RoadEventInfo, so the two must be converted to
	 * one type before they are compared.
	 */
	private String eventType;
	/**
	 * hasEvent is a boxed Integer rather than a boolean, so null, 0 and other values all have to
	 * be handled when checking it.
	 */
	private Integer hasEvent;
	private Integer roStatus;
	private Integer roadDirection;
	private Integer startNodeId;
	private String endNodeCode;
	private String endNodeName;
	/**
	 * seqNo is boxed too, so code that sorts segments by it must handle null.
	 */
	private Integer seqNo;
	private String startNodeCode;
	private String startNodeName;

	public Integer getEndNodeId() {
		return endNodeId;
	}

	public void setEndNodeId(Integer endNodeId) {
		this.endNodeId = endNodeId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Integer getHasEvent() {
		return hasEvent;
	}

	public void setHasEvent(Integer hasEvent) {
		this.hasEvent = hasEvent;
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

	public Integer getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(Integer startNodeId) {
		this.startNodeId = startNodeId;
	}

	public String getEndNodeCode() {
		return endNodeCode;
	}

	public void setEndNodeCode(String endNodeCode) {
		this.endNodeCode = endNodeCode;
	}

	public String getEndNodeName() {
		return endNodeName;
	}

	public void setEndNodeName(String endNodeName) {
		this.endNodeName = endNodeName;
	}

	public Integer getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(Integer seqNo) {
		this.seqNo = seqNo;
	}

	public String getStartNodeCode() {
		return startNodeCode;
	}

	public void setStartNodeCode(String startNodeCode) {
		this.startNodeCode = startNodeCode;
	}

	public String getStartNodeName() {
		return startNodeName;
	}

	public void setStartNodeName(String startNodeName) {
		this.startNodeName = startNodeName;
	}
}
