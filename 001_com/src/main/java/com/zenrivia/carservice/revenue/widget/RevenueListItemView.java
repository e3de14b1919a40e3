/*
 * Row view for the revenue list that inflates itself. The constructor inflates the row layout into
 * this LinearLayout and caches four text views and a button. setValue writes one Revenue into the
 * text views, and setOnProcessClickListener lets the list decide what the button does.
 */
package com.zenrivia.carservice.revenue.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.revenue.model.Revenue;

/**
 * 年票车船税列表的一行：年份、应缴金额、滞纳金、滞纳时间和“办理”按钮。
 */
public class RevenueListItemView extends LinearLayout {
	private TextView tvYear;
	private TextView tvMoney;
	private TextView tvDelayMoney;
	private TextView tvDelayTime;
	private View btnProcess;

	public RevenueListItemView(Context context) {
		super(context);
		// attachToRoot true makes this view the parent of the inflated layout, so the findViewById
		// calls below search its new children.
		LayoutInflater.from(context).inflate(R.layout.carservice_revenue_list_item_view, this, true);
		tvYear = (TextView) findViewById(R.id.carservice_revenue_list_item_tv_year);
		tvMoney = (TextView) findViewById(R.id.carservice_revenue_list_item_tv_money);
		tvDelayMoney = (TextView) findViewById(R.id.carservice_revenue_list_item_tv_delayMoney);
		tvDelayTime = (TextView) findViewById(R.id.carservice_revenue_list_item_tv_delayTime);
		btnProcess = findViewById(R.id.carservice_revenue_list_item_btn_process);
	}

	public void setValue(Revenue item) {
		// Units are added here, so the model keeps bare numbers; money "120.0" shows as "120.0元".
		tvYear.setText(item.getYear() + "年");
		tvMoney.setText(item.getMoney() + "元");
		tvDelayMoney.setText(item.getDelayMoney() + "元");
		tvDelayTime.setText(item.getDelayTime());
	}

	public void setOnProcessClickListener(View.OnClickListener listener) {
		btnProcess.setOnClickListener(listener);
	}
}
