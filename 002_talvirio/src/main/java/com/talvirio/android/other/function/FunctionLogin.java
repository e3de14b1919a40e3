/*
 * Hands the stored phone number to a page in the given WebView by calling a JavaScript function
 * that the caller names.
 */
package com.talvirio.android.other.function;

import android.content.Context;
import android.webkit.WebView;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

/**
 * 账号信息等Function
 */
public class FunctionLogin {
	
	/**
	 * 登录页面
	 */
	private WebView mWebView;
	
	/**
	 * 上下文
	 */
	private Context mContext;
	
	
	public FunctionLogin(Context context, WebView webView) {
		this.mContext = context;
		this.mWebView = webView;
	}
	
	/**
	 * 登录页面接口
	 */
	public void pageLogin(String js) {
		String telNum = UtilPreference.getStringValue(mContext, "phone_number");
		// Builds "javascript:name(number)" with the number unquoted, so the page receives it as a
		// script literal; for example, js "onLogin" with number 12345 runs onLogin(12345).
		mWebView.loadUrl("javascript:"+js+"(" + telNum + ")");
	}

}
