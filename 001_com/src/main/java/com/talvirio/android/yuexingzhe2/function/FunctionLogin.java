/*
 * Passes the stored phone number to a page's JavaScript callback by loading a javascript: URL into
 * the given WebView.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.content.Context;
import android.webkit.WebView;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

public class FunctionLogin {

    private Context mContext;
    private WebView mWebView;

    public FunctionLogin(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public void pageLogin(String callback) {
        String telNum = UtilPreference.getStringValue(mContext, "phone_number");
        // The number is inserted without quotes. For example, callback "onLogin" with "12345"
        // loads javascript:onLogin(12345).
        mWebView.loadUrl("javascript:" + callback + "(" + telNum + ")");
    }
}
