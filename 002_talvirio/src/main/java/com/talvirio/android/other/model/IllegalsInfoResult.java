/*
 * Serializable result for one vehicle. It holds the plate, type, chassis and engine numbers, a
 * list of IllegalInfo records and a ModelReturnInfo status. Every member is a plain accessor and
 * nothing sets a default list, so getList returns null until setList runs.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;
import java.util.List;

public class IllegalsInfoResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String carNum;
	private String carType;
	private String chassisNum;
	private String engineNum;
	/**
	 * setList stores the caller's list itself, so later changes to that list show through getList.
	 */
	private List<IllegalInfo> list;
	private ModelReturnInfo returnInfo;

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getChassisNum() {
		return chassisNum;
	}

	public void setChassisNum(String chassisNum) {
		this.chassisNum = chassisNum;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public List<IllegalInfo> getList() {
		return list;
	}

	public void setList(List<IllegalInfo> list) {
		this.list = list;
	}

	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
}
