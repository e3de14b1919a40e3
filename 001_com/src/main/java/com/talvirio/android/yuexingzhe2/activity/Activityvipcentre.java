/*
 * Shows a member services screen with four entries. A click on any entry first reports it to
 * backend statistics through device.getinfo and addEvent, then opens that entry's screen. Location
 * updates run only between onResume and onPause, and each successful fix is kept in the static
 * myLocation. The wash entry is hidden when the saved user's member status reads "0". The top home
 * button reopens the home activity by its explicit class name.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.zenrivia.carservice.CarServiceMainActivity;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.BookFreeWashCarActivity;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 会员政务服务，洗车，年票，景区
 */
public class Activityvipcentre extends BottomBaseActivity implements
		View.OnClickListener, TencentLocationListener {

	/**
	 * Set in onCreate before initView runs, because initView uses it to read the saved user and
	 * onClick uses it for the statistics calls and launches.
	 */
	private Context mContext;
	private Intent intent;
	private TopBarLayout topBarLayout;

	/** 【后台统计】服务名称【唯一】 **/
	FunctionDeviceForWebService device = new FunctionDeviceForWebService(this);
	private View weizhangfuwu;
	private View yearfuwu;
	private View xichefuwu;
	private View jingqufuwu;

	protected TencentLocationManager mLocationManager;
	/**
	 * Public and static, so the last good fix outlives a pause or this instance. It stays null
	 * until the first ERROR_OK callback.
	 */
	public static TencentLocation myLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_servicecenter);
		mContext = this;
		// Obtained in onCreate so the manager exists before onResume calls startLocation.
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager
				.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

		initView();
	}

	private void initView() {
		topBarLayout = (TopBarLayout) findView(R.id.carmaster_shop4s_detail_topbarlayout);

		weizhangfuwu = findViewById(R.id.weizhangfuwu);
		yearfuwu = findViewById(R.id.yearfuwu);
		xichefuwu = findViewById(R.id.xichefuwu);
		jingqufuwu = findViewById(R.id.jingqufuwu);

		weizhangfuwu.setOnClickListener(this);
		yearfuwu.setOnClickListener(this);
		xichefuwu.setOnClickListener(this);
		jingqufuwu.setOnClickListener(this);

		topBarLayout.setTitle("会员服务");
		ImageButton topImageButton = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		topImageButton.setOnClickListener(new topHomeOnClickListener());

		YXZUserInfo user = (YXZUserInfo) UtilPreference.getObject(mContext,
				"USER_INFO");

		// The entry is hidden only when a user is saved, its status is non-null and its string
		// form equals "0". A status of 1, or no saved user, leaves the entry visible.
		if (user != null && user.getMemberStatus() != null
				&& String.valueOf(user.getMemberStatus()).equals("0")) {
			xichefuwu.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weizhangfuwu:
			// 【后台统计】
			device.getinfo("违章服务", "83080201");
			Log.e("违章服务", "83080201");
			addEvent("01");

			// Opens the car service screen at index 0. The annual ticket entry below uses index 1.
			CarServiceMainActivity.launchWithIndex(mContext, 0);
			break;
		case R.id.yearfuwu:
			// 【后台统计】
			device.getinfo("年票服务", "83080202");
			Log.e("年票服务", "83080202");
			addEvent("02");
			CarServiceMainActivity.launchWithIndex(mContext, 1);
			break;
		case R.id.xichefuwu:
			// 【后台统计】
			device.getinfo("免费洗车服务", "83080203");
			Log.e("免费洗车服务", "83080203");
			addEvent("03");
			intent = new Intent(Activityvipcentre.this,
					BookFreeWashCarActivity.class);
			startActivity(intent);
			break;
		case R.id.jingqufuwu:
			// 【后台统计】
			device.getinfo("景点景区优惠", "83080205");
			Log.e("景点景区优惠", "83080205");
			addEvent("05");
			intent = new Intent(Activityvipcentre.this,
					ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_SCENERY");
			// Passed as an int extra of 15 under the key "ditance", spelled exactly as shown here.
			intent.putExtra("ditance", 15);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	private void addEvent(String eventinfo) {

		// Every entry logs the same fixed codes "83", "08", "02" with an empty second argument,
		// and only the last part differs. For example, a wash click ends with "03".
		UserActionUtil.add(mContext, "", "83", "08", "02", eventinfo);

	}

	@Override
	public void onLocationChanged(TencentLocation location, int error,
			String reason) {
		// A failed fix leaves the previous value in place rather than clearing it.
		if (error == TencentLocation.ERROR_OK) {
			myLocation = location;
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	private void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		// Asks for an update every 5000 ms.
		request.setInterval(5000);  
		mLocationManager.requestLocationUpdates(request, this);
	}

	private void stopLocation() {
		// Called from onPause, so no callbacks arrive while the screen is in the background.
		// onResume registers again.
		mLocationManager.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocation();

	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();

	}

	/**
	 * home按钮
	 */
	private class topHomeOnClickListener implements View.OnClickListener {
		/**
		 * The target is named by hard-coded package and class strings, so renaming that activity
		 * breaks this button. A failed startActivity, such as ActivityNotFoundException, is caught
		 * and only printed.
		 */
		@Override
		public void onClick(View v) {
			ComponentName componentName = new ComponentName(
					"com.talvirio.android.yuexingzhe2",
					"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
			try {
				Intent intent = new Intent();
				intent.setComponent(componentName);
				// CLEAR_TOP finishes any activities above an existing home instance in the task,
				// so it comes to the front instead of being stacked again.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
