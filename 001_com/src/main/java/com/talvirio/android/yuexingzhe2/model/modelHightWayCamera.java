/*
 * Serializable bean of string codes and ids for a start node, an end node and a road, plus device
 * ids and a direction flag, each with plain accessors.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class modelHightWayCamera implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * deviceIds is held as a single String and returned exactly as stored.
	 */
	private String deviceIds;
	/**
	 * diectionFlag is a boxed Integer, null when unset; its accessors keep this spelling,
	 * getDiectionFlag and setDiectionFlag.
	 */
	private Integer diectionFlag;
	/**
	 * Each end has separate id and code strings; this class does not cross-check them.
	 */
	private String startNodeId;
	private String endNodeCode;
	private String endNodeId;
	private String roadCode;
	private String startNodeCode;

	public String getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(String deviceIds) {
		this.deviceIds = deviceIds;
	}

	public Integer getDiectionFlag() {
		return diectionFlag;
	}

	public void setDiectionFlag(Integer diectionFlag) {
		this.diectionFlag = diectionFlag;
	}

	public String getStartNodeId() {
		return startNodeId;
	}

	public void setStartNodeId(String startNodeId) {
		this.startNodeId = startNodeId;
	}

	public String getEndNodeCode() {
		return endNodeCode;
	}

	public void setEndNodeCode(String endNodeCode) {
		this.endNodeCode = endNodeCode;
	}

	public String getEndNodeId() {
		return endNodeId;
	}

	public void setEndNodeId(String endNodeId) {
		this.endNodeId = endNodeId;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public String getStartNodeCode() {
		return startNodeCode;
	}

	public void setStartNodeCode(String startNodeCode) {
		this.startNodeCode = startNodeCode;
	}
}
