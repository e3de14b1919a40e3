/*
 * Shared constants: server URLs for update checks and user actions, a link URL, a preferences file
 * name and key, a login code and a forced-update code.
 */
package com.talvirio.android.yuexingzhe2.lksp;

public class Contant {
	public static final String CHECKUPDATEURL="http://app.company.example:8000/tsp-wireless/services/update";
	public static final String USERACTIONURL="http://app.company.example:8000/tsp-wireless/services/useraction";
	public static final String linkUrl = "http://wap.portal.example/yx";
	public static final String PREFS_NAME = "GDGSConfitFile";
	public static final String IMEI = "IMEI";
	public static final String USERLOGIN = "100";
	public static final int MUST_UPDATE = 10086;
}
