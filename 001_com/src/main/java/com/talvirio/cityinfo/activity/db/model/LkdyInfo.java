/*
 * Holds one serializable row of the LkdyInfo table as plain fields with getters and setters. The
 * class-level @Table annotation gives the table name, and each field's @Column annotation gives
 * its column name. Only _id is marked @Id and declares a column type, Integer. Every other column
 * is a String, so coordinates such as startLat or endLng and times such as clockTime or routeTime
 * are text that the caller must parse. The accessors do no validation or conversion, so any value,
 * including null, is stored as given.
 */
package com.talvirio.cityinfo.activity.db.model;

import com.talvirio.cityinfo.activity.db.Column;
import com.talvirio.cityinfo.activity.db.Id;
import com.talvirio.cityinfo.activity.db.Table;

import java.io.Serializable;

@Table(name = "LkdyInfo")
public class LkdyInfo implements Serializable{

	/**
	 * The int key is 0 until set_id assigns it, and it is the only field that states a column type
	 * as well as a name.
	 */
	@Id
	@Column(name = "_id", type = "Integer")
	private int _id;

	@Column(name = "currentCity")
	private String currentCity;

	@Column(name = "navtraffic")
	private String navtraffic;

	@Column(name = "lkdyData")
	private String lkdyData;

	@Column(name = "repeatCycleName")
	private String repeatCycleName;

	@Column(name = "roads")
	private String roads;

	@Column(name = "clockTime")
	private String clockTime;
	
	/**
	 * Start and end points are each kept as separate latitude and longitude strings, so getting a
	 * position means parsing both halves, for example with Double.parseDouble.
	 */
	@Column(name = "endLat")
	private String endLat;

	@Column(name = "endLng")
	private String endLng;
	
	@Column(name = "remark")
	private String remark;
	
	@Column(name = "repeatCycle")
	private String repeatCycle;
	
	@Column(name = "routeTime")
	private String routeTime;
	
	@Column(name = "startLat")
	private String startLat;
	
	@Column(name = "startLng")
	private String startLng;

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public String getNavtraffic() {
		return navtraffic;
	}

	public void setNavtraffic(String navtraffic) {
		this.navtraffic = navtraffic;
	}

	public String getLkdyData() {
		return lkdyData;
	}

	public void setLkdyData(String lkdyData) {
		this.lkdyData = lkdyData;
	}

	public String getRepeatCycleName() {
		return repeatCycleName;
	}

	public void setRepeatCycleName(String repeatCycleName) {
		this.repeatCycleName = repeatCycleName;
	}

	public String getRoads() {
		return roads;
	}

	public void setRoads(String roads) {
		this.roads = roads;
	}

	public String getClockTime() {
		return clockTime;
	}

	public String getEndLat() {
		return endLat;
	}

	public String getEndLng() {
		return endLng;
	}

	public String getRemark() {
		return remark;
	}

	public String getRepeatCycle() {
		return repeatCycle;
	}

	public String getRouteTime() {
		return routeTime;
	}

	public String getStartLat() {
		return startLat;
	}

	public String getStartLng() {
		return startLng;
	}

	public void setClockTime(String clockTime) {
		this.clockTime = clockTime;
	}

	public void setEndLat(String endLat) {
		this.endLat = endLat;
	}

	public void setEndLng(String endLng) {
		this.endLng = endLng;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRepeatCycle(String repeatCycle) {
		this.repeatCycle = repeatCycle;
	}

	public void setRouteTime(String routeTime) {
		this.routeTime = routeTime;
	}

	public void setStartLat(String startLat) {
		this.startLat = startLat;
	}

	public void setStartLng(String startLng) {
		this.startLng = startLng;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
