/*
 * Shows one 4S shop news item as a web page: the title extra goes into the top bar, and the dyId
 * extra is appended as the dyId query parameter to WebConstants.DY_URL, which the WebView then
 * loads.
 */
package com.zenrivia.carmaster.shop4s;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.webservice.WebConstants;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 一条 4S 店动态的内容页（网页）。extras: "title" 标题, "dyId" 动态ID。
 */
public class Shop4SWebclientInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findView, because findView looks up views inside it.
		setContentView(R.layout.carmaster_repair_shopwebclient_activity);
		((TopBarLayout) findView(R.id.carmaster_topbarlayout)).setTitle(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findView(R.id.carmaster_repair_shopwebclient_wv);
		// 页面里的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(WebConstants.DY_URL + "?dyId=" + getIntent().getStringExtra("dyId"));
	}
}
