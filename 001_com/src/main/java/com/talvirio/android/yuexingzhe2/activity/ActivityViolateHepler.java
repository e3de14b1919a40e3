/*
 * Shows the query helper screen: a header back image that finishes the activity, and a
 * ViewPagerWithIndicatorTrafficInfor holding a single page, a ViolateQuery view titled 违章查询.
 * initView adds the page with setViews, then calls initAdapter, then sets a tab click callback
 * that does nothing. The activity registers with MyActivityManager on creation and reports resume
 * and pause to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;

/**
 * 功能:查询助手 */

public class ActivityViolateHepler extends Activity implements View.OnClickListener {

	private ImageView headerBackBg;
	// 查询助手主体内容
	private ViewPagerWithIndicatorTrafficInfor indicator;
	private FunctionDeviceForWebService device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violate_helper);
		MyActivityManager.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		headerBackBg = (ImageView) findViewById(R.id.header_back_bg);
		headerBackBg.setOnClickListener(this);
		indicator = (ViewPagerWithIndicatorTrafficInfor) findViewById(R.id.violate_hepler_view);
		// The ViolateQuery is built with this activity as its context and 1 as its second
		// argument.
		indicator.setViews("违章查询", new ViolateQuery(this, 1));
		indicator.initAdapter();
		indicator.setClick(new ViewPagerWithIndicatorTrafficInfor.OnClick() {

			// With only one page there is nothing to switch, so tab clicks are ignored.
			@Override
			public void click(int index) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the header back image uses this listener, so the default branch is never needed.
		switch (v.getId()) {
		case R.id.header_back_bg:
			finish();
			break;

		default:
			break;
		}
	}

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
