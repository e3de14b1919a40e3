/*
 * Groups toll roads under one region code and description.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速收费查询的片区及其路段
 */
public class Area {
	private String code;
	private String description;
	/**
	 * Both lists start empty and have no setters; callers fill them through the returned lists,
	 * and nothing keeps roadNames in step with roads.
	 */
	private List<TollRoad> roads = new ArrayList<TollRoad>();
	private List<String> roadNames = new ArrayList<String>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<TollRoad> getRoads() {
		return roads;
	}

	public List<String> getRoadNames() {
		return roadNames;
	}
}
