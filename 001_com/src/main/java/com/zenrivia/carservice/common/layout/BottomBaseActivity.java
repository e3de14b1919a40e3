/*
 * Base activity that styles and wires a three-tab bottom bar, which subclasses include in their
 * own layouts. outResourceChangeColor must be called after setContentView, since it looks up the
 * tab views there. It highlights the tab whose layout id is passed and sets click listeners that
 * open components of another application package by explicit class name.
 */
package com.zenrivia.carservice.common.layout;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carservice.common.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 带底部三个标签（出行服务 / 用车管理 / 用户中心）的界面基类。标签栏本身写在各界面的布局里。
 */
public class BottomBaseActivity extends BaseActivity {
	protected LinearLayout lay_travel_service; // 出行服务
	protected LinearLayout lay_use_manager_car; // 用车管理
	protected LinearLayout lay_user_center; // 用户中心

	/**
	 * Binds the three tabs of the layout, marks the tab with the given id as the current one and
	 * sets the tabs' click listeners.
	 */
	public void outResourceChangeColor(int id) {
		lay_travel_service = (LinearLayout) findViewById(R.id.lay_travel_service);
		lay_use_manager_car = (LinearLayout) findViewById(R.id.lay_use_manager_car);
		lay_user_center = (LinearLayout) findViewById(R.id.lay_user_center);

		// Example: passing R.id.lay_use_manager_car gives only that tab the press icon and yellow
		// text, while the other two get the defaults; an id that matches no tab leaves all three
		// in the default style.
		mark(R.id.iv_travel_service, R.id.tv_travel_service, id == R.id.lay_travel_service,
				R.drawable.travel_service_press, R.drawable.travel_service_default);
		mark(R.id.iv_use_manager_car, R.id.tv_use_manager_car, id == R.id.lay_use_manager_car,
				R.drawable.use_manager_car_press, R.drawable.use_manager_car_default);
		mark(R.id.iv_user_center, R.id.tv_user_center, id == R.id.lay_user_center,
				R.drawable.user_center_press, R.drawable.user_center_default);

		lay_travel_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setComponent(new ComponentName("com.talvirio.android.yuexingzhe2",
						"com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3"));
				// NEW_TASK together with CLEAR_TASK replaces the target task, and finish also
				// closes this screen; the other two tabs leave this screen open.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(it);
				finish();
			}
		});
		lay_use_manager_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setComponent(new ComponentName("com.talvirio.android.yuexingzhe2",
						"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB"));
				// CLEAR_TOP brings back an existing instance of that activity and removes the
				// screens above it, instead of stacking a new one.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
			}
		});
		lay_user_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				// The target depends on the login state at click time: the member center when
				// Session holds a user, otherwise the not-logged-in screen.
				it.setComponent(new ComponentName("com.talvirio.android.yuexingzhe2",
						Session.isLogined() ? "com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter"
								: "com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin"));
				startActivity(it);
			}
		});
	}

	/**
	 * The current tab gets the press background and text color 0xffffd200; the others get the
	 * default background and opaque white.
	 */
	private void mark(int iconId, int textId, boolean current, int pressIcon, int defaultIcon) {
		((ImageView) findViewById(iconId)).setBackgroundResource(current ? pressIcon : defaultIcon);
		((TextView) findViewById(textId)).setTextColor(current ? 0xffffd200 : 0xffffffff);
	}
}
