/*
 * Has only a success callback, so failed logouts are not reported through it.
 */
package com.tencent.map.ama.jceutil;

/**
 * 帐号退出登录的回调。
 */
public interface LogoutListener {
	void onLogoutSuccess();
}
