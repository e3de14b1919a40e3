/*
 * Serializable result that pairs a ModelReturnInfo status with a list of strings named tops; both
 * are stored by reference and stay null until their setters run.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;
import java.util.List;

public class SpeedTopResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private ModelReturnInfo returnInfo;
	private List<String> tops;

	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public List<String> getTops() {
		return tops;
	}

	public void setTops(List<String> tops) {
		this.tops = tops;
	}
}
