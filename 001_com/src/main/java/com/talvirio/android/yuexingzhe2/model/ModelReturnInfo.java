/*
 * Holds the four string parts of a returned result: serial number, result code, time and message.
 * It uses plain setters and getters with no parsing, so the code stays text and callers compare it
 * as a string.
 */
package com.talvirio.android.yuexingzhe2.model;

public class ModelReturnInfo {
	private String userSdn; // 流水号
	private String returnCode; // 结果编码
	private String returnTime; // 返回时间
	private String returnMsg; // 结果消息
	
	public void setUserSdn(String userSdn) {
		this.userSdn = userSdn;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public String getUserSdn() {
		return userSdn;
	}

	public String getReturnMsg() {
		return returnMsg;
	}
}
