/*
 * Shows the result page for a discounted package, with the detail and info panels placed by the
 * layout and a top bar titled for the package. onCreate inflates the layout, then bindViews looks
 * up the top bar, the home button and both panels, and then loadDatas runs. The one interactive
 * path is the home button, which relaunches the home activity by explicit component name.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.view.FavourableOrderDetailView;
import com.talvirio.android.yuexingzhe2.order.view.FavourableOrderInfoView;

public class ActivityFavourableResult extends BaseActivity implements View.OnClickListener {
	private ImageView topImageButton = null;// 主页按钮

	private TopBarLayout topBarLayout = null;

	private FavourableOrderDetailView cusfodvDetail = null;
	private FavourableOrderInfoView cusfodvInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_result);
		this.bindViews();
		// Runs after bindViews, so any data loading can rely on the panel fields already being
		// bound.
		this.loadDatas();
	}

	private void bindViews() {
		// find TopBar,init
		topBarLayout = (TopBarLayout) findViewById(R.id.activity_favourable_topbarlayout);

		// set title
		topBarLayout.setTitle("优惠套餐");

		// bind view TopHome
		topImageButton = (ImageButton) this.findViewById(R.id.common_layout_topbar_home_layout_homebtn);

		// bind views
		cusfodvDetail = (FavourableOrderDetailView) this
				.findViewById(R.id.page_fill_cusfodv_favourableOrderDetail);
		cusfodvInfo = (FavourableOrderInfoView) this
				.findViewById(R.id.page_fill_cusfodv_favourableOrderInfoView);

		// The activity is the listener, so every click on this button goes through onClick below
		// and is matched by view id.
		topImageButton.setOnClickListener(this);
	}

	private void loadDatas() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the home button id is handled; a click from any other view falls through the switch
		// and does nothing.
		case R.id.common_layout_topbar_home_layout_homebtn:
			this.toHome();
			break;
		}
	}

	private void toHome() {
		// start Home
		ComponentName componentName = new ComponentName(
				"com.talvirio.android.yuexingzhe2",
				"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			// CLEAR_TOP finishes any activities sitting above an existing home instance in the
			// task, so Back from home does not return here; NEW_TASK lets the explicit component
			// start as a task root.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
