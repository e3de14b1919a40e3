/*
 * Shows a web page from UrlConfig.CAR_INFO_URL in a WebView, with a top bar and a bottom bar whose
 * entries open activities in another package by explicit component name. Links open inside the
 * same WebView, and each page start records its URL. The page's script can call callPhone through
 * the bridge named speedRescue, and the call only goes through while the recorded page shares the
 * host of CAR_INFO_URL.
 */
package com.zenrivia.carservice.information;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.config.UrlConfig;

@SuppressLint("JavascriptInterface")
public class InformationMainActivity extends BottomBaseActivity
{
	private WebView mWebViewCarNews;
	private TopBarLayout topBarLayout;
	private View bottomView;
	private LinearLayout llCarManager,llOutService,llVipcenter; 
	
	private ImageButton homeBtn;
	/**
	 * Written in onPageStarted on the UI thread and read in callPhone, which the WebView runs on
	 * its own bridge thread; volatile makes the latest page URL visible there.
	 */
	private volatile String currentPageUrl;
	/**
	 * CLEAR_TOP reuses an instance already in the task and drops activities above it instead of
	 * stacking a new copy.
	 */
	public static void launch(Context ctx)
	{
		Intent intent = new Intent(ctx, InformationMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}
	
	/**
	 * Needs the layout set first, since each lookup resolves against the content view.
	 */
	private void bindViews()
	{
		mWebViewCarNews = (WebView) findView(R.id.carservice_shop_infowebclient_wv);
		topBarLayout = (TopBarLayout) findView(R.id.carservice_information_main_tbl_header);
		homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
		homeBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
	}
	/**
	 * Does nothing when Session has no home class registered.
	 */
	public void doOnClick(View view)
	{
		Class<?> homeClass = Session.getHomeClass();
		if (null != homeClass)
		{
			Intent intent = new Intent(this, homeClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_information_main);
		// bindViews must run before init, which uses the WebView and top bar it assigns.
		bindViews();
		init();
		bottomView = findViewById(R.id.cityinfo_map_llBottom);
		llOutService = (LinearLayout)bottomView.findViewById(R.id.lay_travel_service);
		llCarManager = (LinearLayout)bottomView.findViewById(R.id.lay_use_manager_car);
		llVipcenter = (LinearLayout)bottomView.findViewById(R.id.lay_user_center);
		llOutService.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task; if the
				// component is missing, startActivity throws, the catch logs it, and this activity
				// stays open.
				ComponentName cn;
				cn = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
				try {
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
		// Unlike the other two entries, this one does not call finish, so this activity remains in
		// its own task.
		llCarManager.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				ComponentName cn;
				cn = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
		llVipcenter.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				ComponentName cn;
                // Picks the target screen from the login state at click time.
                if(Session.isLogined()){
                    cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");
                }else{
                    cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
                }
				try {
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
	}
	private void init(){
		mWebViewCarNews.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Records the URL that callPhone compares against CAR_INFO_URL.
				currentPageUrl = url;
			}
		});
		mWebViewCarNews.getSettings().setJavaScriptEnabled(true);
		mWebViewCarNews.setWebChromeClient(new WebChromeClient() {
			
		});
		// Exposes this activity to page script as speedRescue, so the page calls
		// speedRescue.callPhone(number).
		mWebViewCarNews.addJavascriptInterface(this, "speedRescue");
		mWebViewCarNews.loadUrl(UrlConfig.CAR_INFO_URL);
		topBarLayout.setOnBackBtnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InformationMainActivity.this.finish();
			}
		});
	}
	
	/**
	 * ACTION_CALL places the call directly; a null or empty number, or a page on another host,
	 * returns without doing anything.
	 */
	@JavascriptInterface
	public void callPhone(String mobile){
		if(!isSameHost(currentPageUrl, UrlConfig.CAR_INFO_URL)){
			return;
		}
		if(!TextUtils.isEmpty(mobile)){
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
			startActivity(intent);
		}
	}

	private static boolean isSameHost(String url, String baseUrl){
		if(url == null || baseUrl == null){
			return false;
		}
		String host = Uri.parse(url).getHost();
		String baseHost = Uri.parse(baseUrl).getHost();
		return host != null && host.equalsIgnoreCase(baseHost);
	}
}
