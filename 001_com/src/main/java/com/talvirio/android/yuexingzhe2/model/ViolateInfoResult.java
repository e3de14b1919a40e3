/*
 * Holds a list of ViolateInfo with a ModelReturnInfo; the setters store the given references
 * directly, so later changes to a passed list show through getList.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.List;

public class ViolateInfoResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<ViolateInfo> list;
	private ModelReturnInfo returnInfo;

	public List<ViolateInfo> getList() {
		return list;
	}

	public void setList(List<ViolateInfo> list) {
		this.list = list;
	}

	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
}
