/*
 * Shows one result list for either annual tickets or vehicle tax. Both launch overloads pack the
 * same five extras, and the tax overload adds a ton value. onCreate reads the extras back, picks
 * the title and the RevenueListFragment factory by whether that extra exists, and puts the
 * fragment into the list container.
 */
package com.zenrivia.carservice.revenue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.revenue.fragment.RevenueListFragment;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 年票（不带吨位的launch）或车船税（带吨位的launch）的查询结果列表。
 */
public class RevenueListActivity extends BaseActivity {
	/**
	 * These keys are shared by createIntent and onCreate; if a key is renamed on only one side,
	 * the read returns null.
	 */
	private static final String ARGS_CAR_NUM = "args_car_num";
	private static final String ARGS_CAR_COLOR = "args_car_color";
	private static final String ARGS_CAR_TYPE = "args_car_type";
	private static final String ARGS_YEAR = "args_year";
	private static final String ARGS_MONTH = "args_month";
	private static final String ARGS_TAX_TON = "args_tax_ton";

	/** 年票 */
	public static void launch(Context ctx, String carNum, String carColor, String carType, String year,
			String month) {
		ctx.startActivity(createIntent(ctx, carNum, carColor, carType, year, month));
	}

	/** 车船税 */
	public static void launch(Context ctx, String carNum, String carColor, String carType, String year,
			String month, String taxTon) {
		Intent intent = createIntent(ctx, carNum, carColor, carType, year, month);
		// The tax case is marked by the key being present, not by its value, so even a null taxTon
		// passed here selects vehicle tax.
		intent.putExtra(ARGS_TAX_TON, taxTon);
		ctx.startActivity(intent);
	}

	private static Intent createIntent(Context ctx, String carNum, String carColor, String carType, String year,
			String month) {
		Intent intent = new Intent(ctx, RevenueListActivity.class);
		intent.putExtra(ARGS_CAR_NUM, carNum);
		intent.putExtra(ARGS_CAR_COLOR, carColor);
		intent.putExtra(ARGS_CAR_TYPE, carType);
		intent.putExtra(ARGS_YEAR, year);
		intent.putExtra(ARGS_MONTH, month);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_revenue_list_main);

		Intent data = getIntent();
		String carNum = data.getStringExtra(ARGS_CAR_NUM);
		String carColor = data.getStringExtra(ARGS_CAR_COLOR);
		String carType = data.getStringExtra(ARGS_CAR_TYPE);
		String year = data.getStringExtra(ARGS_YEAR);
		String month = data.getStringExtra(ARGS_MONTH);

		// The plate text below always gets the prefix 粤 in front, so carNum "B12345" shows as
		// "粤B12345", and a number already carrying the prefix would show it twice.
		TopBarLayout tblHeader = (TopBarLayout) findView(R.id.carservice_revenue_list_tbl_header);
		((TextView) findView(R.id.carservice_revenue_list_tv_carNum)).setText("粤" + carNum);

		RevenueListFragment fragment;
		if (data.hasExtra(ARGS_TAX_TON)) {
			tblHeader.setTitle("车船税");
			fragment = RevenueListFragment.newInstance(carNum, carColor, carType, year, month,
					data.getStringExtra(ARGS_TAX_TON));
		} else {
			tblHeader.setTitle("年票");
			fragment = RevenueListFragment.newInstance(carNum, carColor, carType, year, month);
		}
		// Recreation runs this again, so the container gets a new fragment in place of any
		// restored one.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.carservice_revenue_list_fl_listContainer, fragment);
		ft.commit();
	}
}
