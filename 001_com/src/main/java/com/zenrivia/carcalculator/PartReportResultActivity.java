/*
 * Shows a single part quote taken from two Intent extras, the name and the price. It wires the
 * back and home buttons the same way as the maintenance result screen.
 */
package com.zenrivia.carcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

import java.text.DecimalFormat;

/**
 * 配件报价结果：配件名和价格（extras "carPartName"、"carPartPrice"）。
 */
public class PartReportResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carcalculator_part_report_price_result_activity);
		// A missing price reads as 0 and shows as ¥0.00元, while a price of 88.5 shows as ¥88.50元.
		// A missing name leaves the text view empty.
		Intent intent = getIntent();
		((TextView) findView(R.id.part_name)).setText(intent.getStringExtra("carPartName"));
		((TextView) findView(R.id.part_price)).setText(
				"¥" + new DecimalFormat("0.00").format(intent.getFloatExtra("carPartPrice", 0)) + "元");
		findView(R.id.carcalculator_maintenance_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With no home class from Session, the home button does nothing. Otherwise CLEAR_TOP
		// brings the existing home screen forward.
		findView(R.id.common_layout_topbar_home_layout_homebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Class<?> homeClass = Session.getHomeClass();
				if (null != homeClass) {
					Intent intent = new Intent(PartReportResultActivity.this, homeClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});
	}
}
