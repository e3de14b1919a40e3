/*
 * Holds an expressway road number, road name and phone. The fields are public, so code can read
 * and write them directly as well as through the accessors.
 */
package com.talvirio.android.yuexingzhe2.model;

public class Speedrescue {
	
	
	
	/**
	 * 高速路段（number） 行驶过程中的高速路段
	 */
	
	public Integer roadno;
	public  String roadName;
	public  String phone;
	
	
	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public Integer getRoadno() {
		return roadno;
	}

	public void setRoadno(Integer roadno) {
		this.roadno = roadno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
   
}
