/*
 * Pairs a call's return information with a list of notices; the list is null until setList is
 * called.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.List;

public class MessageResult {
	
	private ModelReturnInfo returnInfo;
	
	private List<ModelNotice> list;

	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	public List<ModelNotice> getList() {
		return list;
	}

	public void setList(List<ModelNotice> list) {
		this.list = list;
	}
	
}
