/*
 * Pairs the service's return information with the list of notices for the message screen. Both
 * references start null, so an unfilled result returns null from getList rather than an empty
 * list.
 */
package com.talvirio.android.other.model;

import java.util.List;

/**
 * 我的消息列表数据
 * 
 */
public class MessageResult {

	// 返回信息类
	private ModelReturnInfo returnInfo;

	// 我的消息列表
	private List<ModelNotice> list;

	/**
	 * 函数功能描述：get方法
	 */
	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}

	/**
	 * 函数功能描述：set方法
	 */
	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}

	/**
	 * 函数功能描述：get方法
	 */
	public List<ModelNotice> getList() {
		return list;
	}

	/**
	 * 函数功能描述：set方法
	 */
	public void setList(List<ModelNotice> list) {
		this.list = list;
	}

}
