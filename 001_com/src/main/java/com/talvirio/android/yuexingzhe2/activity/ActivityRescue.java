/*
 * Shows a two-tab highway rescue screen: a rescue phone view and a safe-driving tips view are
 * registered with the indicator pager, a label and code are passed to the web-service helper, and
 * only then is the pager adapter built. The back image in the header closes the screen, and
 * MobileAgent is told of each resume and pause.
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
import com.talvirio.android.yuexingzhe2.widget.ViewDrivingCommon;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;
import com.talvirio.android.yuexingzhe2.widget.ViewRescue;

public class ActivityRescue extends Activity {
	//界面控制相关
	private ImageView btnBack;
	private TextView tvTitle;
	private ViewPagerWithIndicatorTrafficInfor mViewPager;
	
	//私有变量
	 private FunctionDeviceForWebService device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rescue);

		// Registers this screen with the shared activity manager before any view setup.
		MyActivityManager.getInstance().addActivity(this);

		mViewPager = (ViewPagerWithIndicatorTrafficInfor)findViewById(R.id.vpCheWuZiXun);

		// Tab order sets the positions: rescue phones at 0 and driving tips at 1.
		mViewPager.setViews("高速救援电话", new ViewRescue(this));
        mViewPager.setViews("安全驾驶常识", new ViewDrivingCommon(this));
        device =new FunctionDeviceForWebService(this);
        device.getinfo("高速救援-高速救援电话", "8301301");
		// Called only after both pages have been registered.
		mViewPager.initAdapter();
		tvTitle = (TextView)findViewById(R.id.tvHeader);
		tvTitle.setText(R.string.activity_main_new_gaosujiuyuan);
		btnBack = (ImageView)findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				    finish();
			    }
		    });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause below to bracket each foreground period.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
