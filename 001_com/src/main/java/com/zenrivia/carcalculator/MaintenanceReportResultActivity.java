/*
 * Shows a maintenance quote. launch packs four ids into the Intent, and onCreate reads them back,
 * shows a spinner and sends them as the arguments of the findMaintainReport request. A response
 * with return code "0" goes to showReport, which adds a mileage row and one row per item through
 * addRow, then writes the summed price to tvPrice. Any other response ends in a toast. onFinished
 * removes the spinner, and the back and home buttons leave the screen.
 */
package com.zenrivia.carcalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carcalculator.model.MaintainItem;
import com.zenrivia.carcalculator.model.MaintainReportResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

import java.text.DecimalFormat;

/**
 * 保养报价结果：按品牌、车系、排量和里程查出该次保养要做的项目，逐项列出价格和合计。
 */
public class MaintenanceReportResultActivity extends BaseActivity {
	/**
	 * These keys are shared by launch and onCreate. Changing one side alone makes that value read
	 * as 0.
	 */
	private static final String ARGS_BRAND_ID = "brandId";
	private static final String ARGS_SERIES_ID = "seriesId";
	private static final String ARGS_CC_ID = "ccId";
	private static final String ARGS_KILO = "kilo";

	/**
	 * A two-decimal pattern used for every price on this screen. For example, 35.5 becomes "35.50"
	 * and 120 becomes "120.00".
	 */
	private static DecimalFormat format = new DecimalFormat("0.00");

	private ViewGroup vgContainer;
	private TextView tvPrice;

	/**
	 * The entry point for other screens. The four values travel as Intent extras under the keys
	 * above.
	 */
	public static void launch(Context ctx, Integer brandId, Integer seriesId, Integer ccId, Integer kilo) {
		Intent intent = new Intent(ctx, MaintenanceReportResultActivity.class);
		intent.putExtra(ARGS_BRAND_ID, brandId);
		intent.putExtra(ARGS_SERIES_ID, seriesId);
		intent.putExtra(ARGS_CC_ID, ccId);
		intent.putExtra(ARGS_KILO, kilo);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carcalculator_maintenance_report_price_result_activity);
		vgContainer = (ViewGroup) findView(R.id.carcalculator_maintenance_report_price_result_ll_result);
		tvPrice = (TextView) findView(R.id.carcalculator_maintenance_report_price_result_tv_price);
		// Back only finishes this activity, returning to whatever screen launched it.
		findView(R.id.carcalculator_maintenance_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Home opens the class Session reports. When Session reports none, the tap does nothing.
		findView(R.id.common_layout_topbar_home_layout_homebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Class<?> homeClass = Session.getHomeClass();
				if (null != homeClass) {
					Intent intent = new Intent(MaintenanceReportResultActivity.this, homeClass);
					// CLEAR_TOP closes the activities above an existing home instance in the task
					// instead of stacking a new one on top.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});

		// The array order (brand, series, cc, kilo) is the argument order sent with the request.
		// Any missing extra becomes 0.
		Intent intent = getIntent();
		Object[] args = { intent.getIntExtra(ARGS_BRAND_ID, 0), intent.getIntExtra(ARGS_SERIES_ID, 0),
				intent.getIntExtra(ARGS_CC_ID, 0), intent.getIntExtra(ARGS_KILO, 0) };
		// The spinner stays up until onFinished. Every path below leaves the dismissal to that
		// callback.
		showSpinner("正在查询保养价格...");
		WebserviceUtil.requestAuth(this, "findMaintainReport", MaintainReportResult.class, args,
				new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						MaintainReportResult report = (MaintainReportResult) result;
						// A null result or missing return info shows a generic failure toast. A
						// non-"0" code shows the server's own message instead.
						if (report == null || report.getReturnInfo() == null) {
							ToastHelper.toast(MaintenanceReportResultActivity.this, "查询失败");
						} else if (!"0".equals(report.getReturnInfo().getReturnCode())) {
							ToastHelper.toast(MaintenanceReportResultActivity.this, report.getReturnInfo().getReturnMsg());
						} else {
							showReport(report);
						}
					}

					// Dismisses the spinner shown before the request, since none of the onResponse
					// branches does.
					@Override
					public void onFinished() {
						dismissSpinner();
					}
				});
	}

	/**
	 * Example: items priced 120 and 35.5 give a mileage row, rows 120.00 and 35.50, and a total of
	 * 155.50. A null list leaves only the mileage row and a total of 0.00.
	 */
	private void showReport(MaintainReportResult report) {
		addRow("保养里程", report.getKilo() + "公里");
		// The total is accumulated as a float, item by item, while each row is added.
		float sum = 0.0f;
		if (report.getMaintainList() != null) {
			for (MaintainItem item : report.getMaintainList()) {
				// The row text and the total both use the same two-decimal format, so the rows and
				// the total agree on rounding.
				addRow(item.getMaintainName(), "￥" + format.format(item.getPrice()));
				sum += item.getPrice();
			}
		}
		tvPrice.setText("¥" + format.format(sum) + "元");
	}

	/**
	 * Builds one horizontal row. The name takes its natural width, and the value fills the rest,
	 * right-aligned, so values line up at the right edge. Padding is 8 pixels on each side, and
	 * rows are appended to vgContainer in call order.
	 */
	private void addRow(String name, String value) {
		LinearLayout llItem = new LinearLayout(this);
		llItem.setPadding(8, 8, 8, 8);
		TextView tvName = new TextView(this);
		tvName.setTextSize(18.0f);
		tvName.setText(name);
		TextView tvValue = new TextView(this);
		tvValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tvValue.setTextSize(18.0f);
		tvValue.setGravity(Gravity.RIGHT);
		tvValue.setText(value);
		llItem.addView(tvName);
		llItem.addView(tvValue);
		vgContainer.addView(llItem);
	}
}
