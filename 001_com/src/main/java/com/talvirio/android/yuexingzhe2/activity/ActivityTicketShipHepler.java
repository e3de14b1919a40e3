/*
 * Helper screen with a back header and a pager indicator holding one YearShipQuery page. The
 * "type" extra picks the mode: a missing or empty value becomes "car_ship". "car_ship" gives the
 * car/ship tax header and page title, and any other value gives the annual-ticket ones. The type
 * is also passed on to YearShipQuery.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;

/**
 * 车船税助手   年票助手
 */
public class ActivityTicketShipHepler extends Activity implements View.OnClickListener {

	private ImageView headerBackBg;
	private TextView tv_title;
	private FunctionDeviceForWebService device;
	private ViewPagerWithIndicatorTrafficInfor indicator;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_year_ship_helper);
		MyActivityManager.getInstance().addActivity(this);
		device = new FunctionDeviceForWebService(this);
		initView();
	}

	private void initView() {
		headerBackBg = (ImageView) findViewById(R.id.header_back_bg);
		headerBackBg.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		String intent = getIntent().getStringExtra("type");
		if(intent == null || "".equals(intent)){
			// Missing or empty "type" falls back to car/ship tax mode.
			intent = "car_ship";
		}
		
		title = "车船税查询";
		// For example, "car_ship" yields header 车船税助手 and title 车船税查询, while "year" yields 年票助手
		// and 年票查询.
		if("car_ship".equals(intent)){
			tv_title.setText("车船税助手");
		}else{
			tv_title.setText("年票助手");
			title = "年票查询";
		}
		indicator = (ViewPagerWithIndicatorTrafficInfor) findViewById(R.id.violate_hepler_view);
		// The page gets this activity, the number 1 and the resolved type; initAdapter is called
		// after the views are set.
		indicator.setViews(title, new YearShipQuery(this, 1,intent));
		indicator.initAdapter();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header_back_bg:// 返回键
			finish();
			break;
		default:
			break;
		}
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
