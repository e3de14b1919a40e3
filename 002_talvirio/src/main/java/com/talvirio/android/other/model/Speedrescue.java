/*
 * Holds a road name, a boxed road number and a phone. The fields are public, so they can be read
 * and written without the accessors.
 */
package com.talvirio.android.other.model;

public class Speedrescue {
	public String roadName;
	public Integer roadno;
	public String phone;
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
