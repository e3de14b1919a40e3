/*
 * JceRequestManager.init stores one implementation; encodePackage then copies its version name,
 * channel and access IP into each request header, and leaves them unset when init never ran.
 */
package com.tencent.map.ama.jceutil;

import android.content.Context;

/**
 * 宿主应用为 Jce 请求提供的信息和帐号存取。
 */
public interface JceAssist {

	public Account getLocalAccount();

	public void saveLocalAccount(Account account);

	public void removeLocalAccount();

	public void towerOnLoginEvent();

	public long getAccIp();

	public String getVersionName();

	public String getQimei();

	public String getCityName();

	public Context getContext();

	public String getChannel();

	public boolean isDebugHost();

	public void printLog(String log);
}
