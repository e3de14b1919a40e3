/*
 * Holds two query tabs under one title: a RadioGroup picks the tab, and showTab swaps the matching
 * fragment into the tab container. onCreate calls showTab once with the initially checked button,
 * so a tab shows before any click.
 */
package com.zenrivia.carservice.revenue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.revenue.fragment.RevenueTabAnnualTicketFragment;
import com.zenrivia.carservice.revenue.fragment.RevenueTabTicketRevenueFragment;

/**
 * 年票车船税：两个标签页，年票查询和车船税查询。
 */
public class RevenueMainActivity extends BottomBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_revenue_main);
		outResourceChangeColor(R.id.lay_use_manager_car);

		((TopBarLayout) findView(R.id.carservice_revenue_tbl_header)).setTitle("年票车船税");

		RadioGroup rgTabs = (RadioGroup) findView(R.id.carservice_revenue_rg_tabs);
		rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showTab(checkedId);
			}
		});
		// With no button checked the id is -1, which leads to the annual-ticket tab.
		showTab(rgTabs.getCheckedRadioButtonId());
	}

	private void showTab(int checkedId) {
		Fragment tab;
		// Any id other than the vehicle-tax button opens the annual-ticket tab; each switch builds
		// a new fragment, so input made earlier on a tab is not kept.
		if (checkedId == R.id.carservice_revenue_rb_ticketrevenue) {
			tab = RevenueTabTicketRevenueFragment.newInstance();
		} else {
			tab = RevenueTabAnnualTicketFragment.newInstance();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.carservice_revenue_fl_tabContainer, tab)
				.commit();
	}
}
