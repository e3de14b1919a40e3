/*
 * Builds a three-tab highway traffic screen by registering three page views with a custom
 * indicator pager, hooking a tab-click callback, and only then building the adapter and setting up
 * the header. The third tab's view is held in a final local so the click callback can ask it for
 * nearby road events when that tab is tapped. A label and code are passed to the web-service
 * helper's getinfo, and MobileAgent is told of each resume and pause.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.widget.ViewChengJiGaoSu;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;
import com.talvirio.android.yuexingzhe2.widget.ViewQuanShengGaoSu;
import com.talvirio.android.yuexingzhe2.widget.ViewZuiXinLuKuang;

/** 高速路况*/
public class ActivityGaoSuLuKuang extends ActivityBase {
	//界面控制控件
	private ImageView btnBack;
	private TextView tvTitle;
	private ViewPagerWithIndicatorTrafficInfor mViewPager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaosulukuang);

		mViewPager = (ViewPagerWithIndicatorTrafficInfor)findViewById(R.id.vpGaoSuLuKuang);

		final ViewZuiXinLuKuang zuiXinLuKuangView = new ViewZuiXinLuKuang(this);

		// Tabs are added in order, so their positions are 0, 1 and 2; the click handler below
		// relies on this order.
		mViewPager.setViews("省级高速",new ViewQuanShengGaoSu(this));
		mViewPager.setViews("城际高速", new ViewChengJiGaoSu(this));
		mViewPager.setViews("最新路况", zuiXinLuKuangView);

		mViewPager.setClick(new ViewPagerWithIndicatorTrafficInfor.OnClick() {

			@Override
			public void click(int position) {

				// Position 2 is the third tab added above, the latest road conditions view;
				// tapping it asks that view for nearby road events with argument 1.
				if (position == 2){
					zuiXinLuKuangView.getNearByRoadEvent(1);

				}

			}
		});
		MyActivityManager.getInstance().addActivity(this);
		// initAdapter is called only after every setViews call and the click hook are in place.
		mViewPager.initAdapter();

		tvTitle = (TextView)findViewById(R.id.tvHeader);
		tvTitle.setText(R.string.activity_main_new_gaosulukuang);
		btnBack = (ImageView)findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				   finish();
			   }
		   });

			// The same label and code are also written to the error log on the next line.
			new FunctionDeviceForWebService(this).getinfo("高速路况-全省高速", "8301401");
			Log.e("高速路况-全省高速", "8301401");

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause below, so the agent sees each period this screen is in
		// the foreground.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
}
