/*
 * Collects a query for a vehicle's tax payment records (a six-character car number, displacement,
 * year and an optional month) and opens the result list with it. Views are found in onViewCreated
 * and wired in onActivityCreated, where the spinners get their entries, the car number is
 * pre-filled from the session and the bought radio group toggles the month spinner.
 */
package com.zenrivia.carservice.revenue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
 * 车船税的车票缴费记录
 * 
 */
public class RevenueTabTicketRevenueFragment extends Fragment {
	private EditText etCarNum;
	private Spinner spDisplacement;
	private Spinner spYear;
	private Spinner spMonth;
	private RadioGroup rbBought;
	private RadioButton rbYes;
	private RadioButton rbNo;
	private Button btnQuery;
	private Button btnReset;

	public static RevenueTabTicketRevenueFragment newInstance() {
		RevenueTabTicketRevenueFragment frag = new RevenueTabTicketRevenueFragment();
		return frag;
	}

	/**
	 * A blank field or a length other than six shows a toast. Otherwise the uppercased number is
	 * sent with the fixed color literal "G", the displacement value in the car type slot, and an
	 * empty string as the last value, which selects the launch overload with one extra argument.
	 */
	public void onQueryClick(View v) {
		if (TextUtils.isEmpty(etCarNum.getText())) {
			ToastHelper.toast(getActivity(), "请输入车牌号");
		} else {
			String carNum = etCarNum.getText().toString();
			// 判断车牌号位数
			if (carNum.length() != 6) {
				ToastHelper.toast(getActivity(), "请输入正确的车牌号");
			} else {
				String carType = SpinnerHelper.getSpinnerValue(spDisplacement);
				String year = SpinnerHelper.getSpinnerValue(spYear);
				// 根据是否已购买车票来判断是否传递月份
				String month = "";
				// The month is sent only while the spinner is visible, which the radio group
				// allows only while the no option is checked; otherwise it stays empty.
				if (spMonth.getVisibility() == View.VISIBLE) {
					month = SpinnerHelper.getSpinnerValue(spMonth);
				}
				// 进入列表界面
				RevenueListActivity.launch(getActivity(), carNum.toUpperCase(),
						"G", carType, year, month, "");
			}
		}
	}

	/**
	 * Returns every spinner to its first entry; checking the yes option hides the month spinner
	 * through the radio group listener if it was not already checked.
	 */
	public void onResetClick(View v) {
		etCarNum.setText("");
		rbYes.setChecked(true);
		spYear.setSelection(0);
		spMonth.setSelection(0);
		spDisplacement.setSelection(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.carservice_revenue_main_tab_ticketrevenue, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Every view field is set here, before onActivityCreated reads them to fill adapters and
		// attach listeners.
		etCarNum = (EditText) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_et_carNum);
		spDisplacement = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_sp_displacement);
		spYear = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_sp_year);
		spMonth = (Spinner) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_sp_month);
		rbBought = (RadioGroup) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_rg_bought);
		rbYes = (RadioButton) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_rb_yes);
		rbNo = (RadioButton) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_rb_no);
		btnQuery = (Button) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_btn_query);
		btnReset = (Button) view
				.findViewById(R.id.carservice_revenue_main_tab_ticketrevenue_btn_reset);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 如果登录了，使用用户的车牌号
		if (Session.isLogined()) {
			// Session.getUser() is expected to be non-null whenever the session is logged in.
			etCarNum.setText(Session.getUser().getCarNum());
		}

		// 设置排量
		SpinnerHelper
				.setAdapter(spDisplacement, R.array.carservice_revenue_main_tab_displacement_name, R.array.carservice_revenue_main_tab_displacement_value);
		// 设置年份
		SpinnerHelper
				.setAdapter(spYear, R.array.carservice_revenue_main_tab_years_name, R.array.carservice_revenue_main_tab_years_value);
		// 设置月份
		SpinnerHelper
				.setAdapter(spMonth, R.array.carservice_revenue_main_tab_monthes_name, R.array.carservice_revenue_main_tab_monthes_value);
		// 设置已购买车票
		rbBought
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rbYes.getId()) {
							// 已购买
							spMonth.setVisibility(View.GONE);
						} else if (checkedId == rbNo.getId()) {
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
