/*
 * Pairs an integer CLWID with one SaveViolateOrder, both reached only through plain accessors.
 */
package com.talvirio.android.yuexingzhe2.model;

// 违章办理 保存查询到的列表信息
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
