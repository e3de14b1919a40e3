/*
 * Shows the "my orders" menu: a top bar titled 我的订单 and three entries. Each entry opens
 * ActivityweizhangOrder with a "type" extra of "vio", "car_ship" or "year_ticket", so one screen
 * serves all three order kinds. The top bar's home button returns to ActivityHomeODB by explicit
 * component name. NEW_TASK together with CLEAR_TOP removes any activities stacked above an
 * existing home instance.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;

/**
 * 我的订单 */

public class ActivityViolOrder extends BottomBaseActivity {

	private View weizhangorder;
	private View ll_carorder;
	private View ll_yearorder;
	private View favourableOrder;
	private View yuexingzhe3_vioOrder_yuyuedingdan;
	private TopBarLayout topBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);

		weizhangorder = findViewById(R.id.weizhangorder);
		ll_carorder = findViewById(R.id.ll_carorder);
		ll_yearorder = findViewById(R.id.ll_yearorder);
		// The top bar comes from a shared layout and takes its title here. Its home button is
		// looked up separately by its own id.
		topBarLayout = (TopBarLayout) findViewById(R.id.carmaster_shop4s_detail_topbarlayout);
		topBarLayout.setTitle("我的订单");
		ImageButton topImageButton = (ImageButton) this
				.findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		topImageButton.setOnClickListener(new topHomeOnClickListener());
		weizhangorder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ActivityViolOrder.this,
						ActivityweizhangOrder.class);
				// The receiving screen picks which orders to list from this "type" value. The
				// three entries differ only in that value.
				i.putExtra("type", "vio");
				startActivity(i);
			}
		});
		ll_carorder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ActivityViolOrder.this,
						ActivityweizhangOrder.class);
				i.putExtra("type", "car_ship");
				startActivity(i);
			}
		});
		ll_yearorder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(ActivityViolOrder.this,
						ActivityweizhangOrder.class);
				i.putExtra("type", "year_ticket");
				startActivity(i);
			}
		});

	}

	// 主页按钮
	private class topHomeOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Package and class are written as strings, so renaming the package or ActivityHomeODB
			// means updating these strings too.
			ComponentName cn = new ComponentName(
					"com.talvirio.android.yuexingzhe2",
					"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
			try {
				Intent intent = new Intent();
				intent.setComponent(cn);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
