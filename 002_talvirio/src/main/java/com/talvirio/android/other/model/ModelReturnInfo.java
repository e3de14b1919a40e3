/*
 * Holds four String fields of a reply, each with a setter and a getter. There is no constructor,
 * so every field stays null until its setter runs.
 */
package com.talvirio.android.other.model;

//发送报文实体类
public class ModelReturnInfo {
	private String returnCode;
	private String returnMsg;
	private String returnTime;
	private String userSdn;
	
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
	
	public String getReturnTime () {
		return returnTime;
	}
	
	public String getUserSdn() {
		return userSdn;
	}
	
	public String getReturnMsg() {
		return returnMsg;
	}
}
