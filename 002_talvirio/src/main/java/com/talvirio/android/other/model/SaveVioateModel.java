/*
 * Pairs the integer CLWID with one SaveViolateOrder; CLWID defaults to 0 and the order to null
 * until set.
 */
package com.talvirio.android.other.model;

public class SaveVioateModel {
	
	private int CLWID;
	private SaveViolateOrder violateOrder;
	public int getCLWID() {
		return CLWID;
	}
	public void setCLWID(int cLWID) {
		CLWID = cLWID;
	}
	public SaveViolateOrder getViolateOrder() {
		return violateOrder;
	}
	public void setViolateOrder(SaveViolateOrder violateOrder) {
		this.violateOrder = violateOrder;
	}
	
}
