/*
 * Holds one string field, yyrq, with a getter and setter.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

public class AppointmentDate {
	private String yyrq;

	public String getYyrq() {
		return yyrq;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}

}
