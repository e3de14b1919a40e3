/*
 * Shows a two-tab vehicle services screen: an agency-business tab and a vehicle news tab are
 * registered with the indicator pager before its adapter is built. It also reads the stored
 * member_car_series preference and keeps a web-service helper in a field. Once the header is set
 * up, a label and code go to a separate helper's getinfo call, and MobileAgent is told of each
 * resume and pause.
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
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;
import com.talvirio.android.yuexingzhe2.widget.ViewShipTicketTab;
import com.talvirio.android.yuexingzhe2.widget.ViewTrafficInformationCWZX;

public class ActivityTrafficInformation  extends Activity {
	//界面控制组件	
	private ImageView btnBack;
	private TextView tvTitle;
	private ViewPagerWithIndicatorTrafficInfor mViewPager;
	//服务器通信
	FunctionDeviceForWebService device;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chewuzixun);

		MyActivityManager.getInstance().addActivity(this);
		mViewPager = (ViewPagerWithIndicatorTrafficInfor)findViewById(R.id.vpCheWuZiXun);
		UtilPreference.getStringValue(this,"member_car_series");

		device =new FunctionDeviceForWebService(this);
		// Tab order sets the positions: agency business at 0 and vehicle news at 1.
		mViewPager.setViews("代办业务", new ViewShipTicketTab(this));
		mViewPager.setViews("车务资讯", new ViewTrafficInformationCWZX(this));
		mViewPager.initAdapter();
		tvTitle = (TextView)findViewById(R.id.tvHeader);
		tvTitle.setText(R.string.activity_main_new_chewuzixun);
		btnBack = (ImageView)findViewById(R.id.tvHeaderBack);
		// Tapping the header back image just finishes the activity.
		btnBack.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				   finish();
			   }
		   });
		// Passes the label and code for the agency-business page; the next line writes the same
		// pair to the error log.
		new FunctionDeviceForWebService(this).getinfo("车务管家-代办业务", "8301601");
		Log.e("车务管家-代办业务", "8301601");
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
