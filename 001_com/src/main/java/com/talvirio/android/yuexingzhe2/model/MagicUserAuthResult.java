/*
 * Pairs a call's return information with the user authorization data it carried; both fields are
 * plain references that stay null until set.
 */
package com.talvirio.android.yuexingzhe2.model;

public class MagicUserAuthResult {
	
	private ModelReturnInfo returnInfo;
	private MagicUserAuth magicUserAuth;
	
	public ModelReturnInfo getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ModelReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
	public MagicUserAuth getMagicUserAuth() {
		return magicUserAuth;
	}
	public void setMagicUserAuth(MagicUserAuth magicUserAuth) {
		this.magicUserAuth = magicUserAuth;
	}
	
	

}
