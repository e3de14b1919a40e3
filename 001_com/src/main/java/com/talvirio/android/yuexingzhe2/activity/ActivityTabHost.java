/*
 * Abstract tab screen base built on TabActivity. onCreate loads tab_host and calls the subclass
 * hook initTabItem. It then adds the optional top view and creates one tab per getTabItemCount,
 * taking each tab's id, indicator text, icon, background and content intent from subclass hooks. A
 * receiver for TABHOST_RETURN_MAIN switches to tab 0; it is registered in onCreate and
 * unregistered in onDestroy. Resume and pause are reported to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;

@SuppressWarnings("deprecation")
public abstract class ActivityTabHost extends TabActivity {
	private LayoutInflater mLayoutInflater;
	
	private TabHost mTabHost;
	private TabWidget mTabWidget;

	public static final String TABHOST_RETURN_MAIN = "TABHOST_RETURN_MAIN";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host);
		mLayoutInflater = getLayoutInflater();
		mTabHost = getTabHost();
		mTabWidget = getTabWidget();
		// getLayoutInflater is overridden to return this field, so the assignment above only
		// copies its current value. This line is what gives the field a real inflater before
		// initTabSpec inflates the tab views.
		mLayoutInflater = LayoutInflater.from(this);
		// Runs before initTabSpec, so a subclass can prepare whatever its count, id, view and
		// intent hooks read.
		initTabItem();
		addTop();
		initTabSpec();		
		registerBoradcastReceiver();		
	}
	
	/**
	 * 初始化tabhost的标签元素（图标、文字）
	 */
	private void initTabSpec() {
		int count = getTabItemCount();
		for (int i = 0; i < count; i++) {
			// Each tab gets a freshly inflated tab_item view, which the subclass fills through
			// setTabItemTextView.
			View tabView = mLayoutInflater.inflate(R.layout.tab_item, null);
			TextView tvTabItem = (TextView) tabView.findViewById(R.id.tab_item_tv);
			ImageView imgIcon = (ImageView) tabView.findViewById(R.id.tb_item_icon);
			RelativeLayout rlBg = (RelativeLayout) tabView.findViewById(R.id.tb_item_bg);
			setTabItemTextView(tvTabItem, imgIcon,rlBg, i);
			String id = getTabItemId(i);
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(id);
			tabSpec.setIndicator(tabView);
			// Each tab's content is the Intent the subclass returns for that index.
			tabSpec.setContent(getTabItemIntent(i));
			mTabHost.addTab(tabSpec);
		}
	}

	/**
	 * 添加当前activity的top
	 */
	private void addTop() {
		View topView = getTop();
		// A subclass that returns null from getTop leaves tab_top empty.
		if (topView != null) {
			LinearLayout top = (LinearLayout) findViewById(R.id.tab_top);
			top.addView(topView);
		}
	}
	
	protected int getTabCount() {
		// Counts the indicator views in the widget, which matches the number of tabs added by
		// initTabSpec.
		return mTabHost.getTabWidget().getChildCount();
	}

	protected void setCurrentTab(int i) {
		mTabHost.setCurrentTab(i);
	}
	
	protected void focusCurrentTab(int i){
		mTabWidget.focusCurrentTab(i);
	}

	/**
	 * 子类实现的方法
	 */
	protected abstract int getTabItemCount();

	protected abstract void initTabItem();

	protected abstract void setTabItemTextView(TextView tv, ImageView icon,RelativeLayout rpBg, int index);

	protected abstract String getTabItemId(int index);

	protected abstract Intent getTabItemIntent(int index);

	protected abstract View getTop();
	
	@Override
	public final LayoutInflater getLayoutInflater() {

		return  mLayoutInflater;
	}
	
	
	/******************************注册监听**********************************************/
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, so the check repeats it; a match moves the host
			// to tab 0.
			if(intent.getAction().equals(TABHOST_RETURN_MAIN)){
				Log.d("l", "-----return to the main tab------");
				setCurrentTab(0);
			}
		}
		
	};
	/**
	 * 注册返回主标签的广播监听
	 */
	public void registerBoradcastReceiver(){
			//注册广播监听
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction(TABHOST_RETURN_MAIN);
			//注册广播
			registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	
	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate, before the superclass tears the activity down.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
}
