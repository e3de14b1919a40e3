/*
 * Shows the insurance items passed in the launching intent, one row per item with its name, value
 * and red price, and a total of all the prices. launch packs the items into the intent. onCreate
 * binds the views, reads the array back, shows a toast when it is empty, then builds the rows and
 * the total. The back button finishes the activity, and the home button opens whatever class
 * Session reports as home.
 */
package com.zenrivia.carcalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carcalculator.model.Baoxian;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

import java.text.DecimalFormat;

public class InsuranceReportResultActivity extends BaseActivity {
	/**
	 * Intent extra key shared by launch and onCreate.
	 */
	private static final String ARGS_BAOXIAN = "args_baoxian";
	private ViewGroup vgContainer;
	private TextView tvPrice;
	private ImageButton homeBtn;
	private Parcelable[] baoxians;

	/**
	 * Formats to two fixed decimals, e.g. 1200 becomes 1200.00; the total and each row both use
	 * it.
	 */
	private static DecimalFormat format = new DecimalFormat("0.00");

	/**
	 * The varargs array is stored as a Parcelable array extra, so Baoxian must be Parcelable.
	 * Calling with no items stores an empty array, and the result screen then shows the toast.
	 */
	public static void launch(Context ctx, Baoxian... baoxians) {
		Intent intent = new Intent(ctx, InsuranceReportResultActivity.class);
		// CLEAR_TOP removes activities above an existing instance of this screen in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(ARGS_BAOXIAN, baoxians);

		ctx.startActivity(intent);
	}

	private void bindViews() {
		vgContainer = (ViewGroup) findView(R.id.carcalculator_maintenance_report_price_result_ll_result);
		tvPrice = (TextView) findView(R.id.carcalculator_maintenance_report_price_result_tv_price);

		homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);

		findView(R.id.carcalculator_maintenance_back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackClick(v);
					}
				});

		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});

	}

	public void doOnClick(View view) {
		// When Session has no home class, the tap does nothing.
		Class<?> homeClass = Session.getHomeClass();
		if (null != homeClass) {
			Intent intent = new Intent(this, homeClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carcalculator_maintenance_report_price_result_activity);
		bindViews();

		Bundle extras = getIntent().getExtras();
		// Guards against launches without extras; in that case baoxians stays null.
		if (extras != null && extras.containsKey(ARGS_BAOXIAN)) {
			baoxians = extras.getParcelableArray(ARGS_BAOXIAN);
		}

		// The toast does not stop creation; addBaoxian guards the same empty case and leaves the
		// price text unchanged.
		if (null == baoxians || baoxians.length == 0) {
			ToastHelper.toast(this, "没有保险");
		}

		addBaoxian();
	}

	public void onBackClick(View v) {
		finish();
	}

	private void addBaoxian() {
		if (null != baoxians && baoxians.length > 0) {
			// Null items are skipped. An item with a null price still gets a row but adds nothing
			// to the sum; for example, prices 950.5, null and 1200 show ¥2150.50元.
			float sum = 0.0f;
			for (Parcelable parcelable : baoxians) {
				Baoxian baoxian = (Baoxian) parcelable;
				if (null != baoxian) {
					addBaoxian(baoxian);
					if (null != baoxian.getPrice()) {
						sum += baoxian.getPrice();
					}
				}
			}

			tvPrice.setText("¥" + format.format(sum) + "元");
		}
	}

	private void addBaoxian(Baoxian baoxian) {
		if (null != baoxian) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding are raw pixels, since LayoutParams and setPadding take pixel
			// values.
			lp.topMargin = 8;
			lp.bottomMargin = 8;
			LinearLayout llItem = new LinearLayout(this);
			llItem.setLayoutParams(lp);
			llItem.setPadding(8, 0, 8, 0);
			// The name and value share the left label, and the right label holds only the price.
			String value = baoxian.getValue();

			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView tvTire = new TextView(this);
			tvTire.setLayoutParams(lp);
			tvTire.setTextSize(18.0f);
			tvTire.setText(baoxian.getName() + ": " + value);

			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView tvMaintainName = new TextView(this);
			tvMaintainName.setLayoutParams(lp);
			tvMaintainName.setTextSize(18.0f);
			tvMaintainName.setGravity(Gravity.RIGHT);

			String v = "";
			// The price appears only when it is positive, shown in red through HTML; otherwise the
			// right label is empty.
			if (baoxian.getPrice() != null && baoxian.getPrice() > 0) {
				v += "<font color=red>（￥" + format.format(baoxian.getPrice())
						+ "）</font>";
			}

			tvMaintainName.setText(Html.fromHtml(v));

			// A full-width separator one pixel high that follows each row.
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			View sperator = new View(this);
			sperator.setLayoutParams(lp);
			sperator.setBackgroundResource(R.color.black_1);

			llItem.addView(tvTire);
			llItem.addView(tvMaintainName);

			// The row is added before its separator, so each added row ends with a line, the last
			// one included.
			vgContainer.addView(llItem);
			vgContainer.addView(sperator);
		}
	}

}
