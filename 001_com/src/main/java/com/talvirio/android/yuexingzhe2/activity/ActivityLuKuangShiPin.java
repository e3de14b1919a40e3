/*
 * Shows road traffic video in three swipeable tabs, for the city, the highway and the service
 * areas, each backed by its own view. onCreate registers the three pages with the pager before
 * building its adapter, adds the activity to the shared activity manager, binds the header title
 * and back button, and passes a fixed label and code to the device web-service helper. The resume
 * and pause callbacks forward to MobileAgent so its tracking stays paired with the activity
 * lifecycle.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.widget.ViewFuWuQu;
import com.talvirio.android.yuexingzhe2.widget.ViewGaoSuGongLu;
import com.talvirio.android.yuexingzhe2.widget.ViewGuangZhou;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorLuKuangShiPin;

public class ActivityLuKuangShiPin extends Activity {
	private ImageView btnBack;
	private TextView tvTitle;
	private ViewPagerWithIndicatorLuKuangShiPin mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lukuangshipin);
		mViewPager = (ViewPagerWithIndicatorLuKuangShiPin) findViewById(R.id.vpLuKuangShiPin);
		// Each call passes a tab label, the page view, and a longer caption; all three pages are
		// registered before initAdapter runs.
		mViewPager.setViews(" 广州   ", new ViewGuangZhou(this), "广州路况视频");
		mViewPager.setViews("高速公路", new ViewGaoSuGongLu(this), "高速公路视频");
		mViewPager.setViews("服务区", new ViewFuWuQu(this), "服务区视频");
		MyActivityManager.getInstance().addActivity(this);
		mViewPager.initAdapter();

		tvTitle = (TextView) this.findViewById(R.id.textViewHeader);
		tvTitle.setText(R.string.activity_home_lukuangshipin);
		// bind view base back，and click back listener
		btnBack = (ImageView) this.findViewById(R.id.buttonHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button only finishes this activity, returning to whatever screen is
				// beneath it in the task.
				finish();
			}
		});
		
		// The same label and code are logged on the next line.
		new FunctionDeviceForWebService(this).getinfo("路况视频-广州", "8301401");
		Log.e("路况视频-广州", "8301401");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below, so each visible period is reported with both a start
		// and an end.
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
