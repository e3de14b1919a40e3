/*
 * Collects an annual ticket query from a form (a six-character car number, car type, year and an
 * optional month) and opens the result list with it. onViewCreated looks up the views, and
 * onActivityCreated, which runs after it, fills the spinners, pre-fills the car number from the
 * session and wires the buttons and the bought radio group. The radio group shows the month
 * spinner only while the not-bought option is checked, and a query passes a month only while that
 * spinner is visible.
 */
package com.zenrivia.carservice.revenue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carservice.revenue.RevenueListActivity;

/**
 * 年票查询
 * 
 */
public class RevenueTabAnnualTicketFragment extends Fragment {
	private EditText etCarNum;
	private RadioGroup rgBought;
	private RadioButton rbBoughtYes;
	private RadioButton rbBoughtNo;
	private Spinner spCarType;
	private Spinner spYear;
	private Spinner spMonth;
	private Button btnQuery;
	private Button btnReset;

	public static RevenueTabAnnualTicketFragment newInstance() {
		RevenueTabAnnualTicketFragment frag = new RevenueTabAnnualTicketFragment();
		return frag;
	}

	/**
	 * Validates and then launches; for example "a12345" passes the length check and is sent as
	 * "A12345", while "A1234" only shows an error toast. The car color is always the fixed literal
	 * "G".
	 */
	public void onQueryClick(View v) {
		// 1. 判断是否已输入车牌，若未输入则提示
		if (TextUtils.isEmpty(etCarNum.getText())) {
			ToastHelper.toast(getActivity(), "请输入车牌号");
		} else {
			// 2. 判断车牌号位数
			String carNum = etCarNum.getText().toString();
			if (carNum.length() != 6) {
				ToastHelper.toast(getActivity(), "请输入正确的车牌号");
			} else {
				String carType = SpinnerHelper.getSpinnerValue(spCarType);
				String year = SpinnerHelper.getSpinnerValue(spYear);
				// 根据是否已购买年票来判断是否传递月份
				String month = "";
				// Visibility is driven by the bought radio group, so while the bought option is
				// checked the query sends an empty month.
				if (spMonth.getVisibility() == View.VISIBLE) {
					month = SpinnerHelper.getSpinnerValue(spMonth);
				}

				Log.d("==========年票==========", "=====" + carNum + "======="
						+ carType + "======" + year + "=====" + month);

				// 3. 跳转到年票查询列表，需要传入车牌号，车辆颜色，车辆类型，年份和月份
				RevenueListActivity.launch(getActivity(), carNum.toUpperCase(),
						"G", carType, year, month);
			}
		}
	}

	/**
	 * If the bought option was not already checked, checking it fires the radio group listener,
	 * which hides the month spinner so the next query sends no month.
	 */
	public void onResetClick(View v) {
		etCarNum.setText("");
		spCarType.setSelection(0);
		rbBoughtYes.setChecked(true);
		spYear.setSelection(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.carservice_revenue_main_tab_annualticket, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every view field is set here, before onActivityCreated reads them to fill adapters and
		// attach listeners.
		etCarNum = (EditText) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket);
		rgBought = (RadioGroup) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_rg_bought);
		rbBoughtYes = (RadioButton) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_rb_boughtYes);
		rbBoughtNo = (RadioButton) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_rb_boughtNo);
		spCarType = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_sp_carType);
		spYear = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_sp_year);
		spMonth = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_sp_month);
		btnQuery = (Button) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_btn_query);
		btnReset = (Button) view
				.findViewById(R.id.carservice_revenue_main_tab_annualticket_btn_reset);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 如果登录了，使用用户的车牌号
		if (Session.isLogined()) {
			// A logged-in session is expected to have a user; the car number is only a pre-filled
			// value and can still be edited.
			etCarNum.setText(Session.getUser().getCarNum());
		}

		// 设置年份
		SpinnerHelper
				.setAdapter(spYear, R.array.carservice_revenue_main_tab_years_name, R.array.carservice_revenue_main_tab_years_value);
		// 设置月份
		SpinnerHelper
				.setAdapter(spMonth, R.array.carservice_revenue_main_tab_monthes_name, R.array.carservice_revenue_main_tab_monthes_value);
		// 设置车辆类型
		SpinnerHelper
				.setAdapter(spCarType, R.array.carservice_examined_apply_cartype_name, R.array.carservice_examined_apply_cartype_value);

		// 设置已购买车票
		rgBought
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rbBoughtYes.getId()) {
							// 已购买
							spMonth.setVisibility(View.GONE);
						} else if (checkedId == rbBoughtNo.getId()) {
							// 未购买
							spMonth.setVisibility(View.VISIBLE);
						}
					}
				});

		// 查询按钮
		btnQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onQueryClick(v);
			}
		});

		// 重置按钮
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onResetClick(v);
			}
		});
	}
}
