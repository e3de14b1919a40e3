/*
 * Pairs the common return information of a service reply with the MagicUserAuth payload it
 * carries; both start null and are filled only through the setters.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.yuexingzhe2.model.MagicUserAuth;

/**
 * 魔幻认证返回结果类
 * 
 */
public class MagicUserAuthResult {

	// 返回信息类
	private ModelReturnInfo returnInfo;

	private MagicUserAuth magicUserAuth;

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
	public MagicUserAuth getMagicUserAuth() {
		return magicUserAuth;
	}

	/**
	 * 函数功能描述：set方法
	 */
	public void setMagicUserAuth(MagicUserAuth magicUserAuth) {
		this.magicUserAuth = magicUserAuth;
	}

}
