/*
 * Collects a recipient name, phone and address for paying a vehicle's annual ticket or travel tax.
 * It then creates the order through an authenticated web-service call and passes the returned
 * order number to the payment flow. One of two launch overloads fills the Intent extras, onCreate
 * reads them into fields and shows the amounts, and the process button runs onProcessClick, which
 * validates the three fields before building the request. The type extra selects both the remote
 * method name and the layout of the positional parameter array. When the session user has no user
 * name, a separate request saves profile data before the order request is made.
 */
package com.zenrivia.carservice.revenue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.pay.PayUtils;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.framework.webservice.model.GenerateOrderResult;
import com.zenrivia.carservice.framework.webservice.model.IResult;
import com.zenrivia.carservice.peccancy.model.SaveUserInfo;
import com.zenrivia.carservice.revenue.model.Revenue;
import com.zenrivia.framework.app.BaseActivity;

public class RevenueProcessActivity extends BaseActivity {

	/**
	 * Intent extra keys written by the launch overloads and read back in onCreate, so renaming
	 * only one side leaves the matching field null.
	 */
	private static final String ARGS_REVENUE = "args_revenue";
	private static final String ARGS_CAR_COLOR = "args_car_color";
	private static final String ARGS_CAR_TYPE = "args_car_type";
	private static final String ARGS_LAST_YEAR = "args_last_year";
	private static final String ARGS_LAST_MONTH = "args_last_month";
	private static final String ARGS_TAX_TON = "args_tax_ton";
	private static final String ARGS_TYPE = "args_type";

	/**
	 * Values of the type extra: TYPE_0 comes from the six-argument launch, TYPE_1 from the
	 * seven-argument one that also carries a tax tonnage.
	 */
	private static final int TYPE_0 = 0;
	private static final int TYPE_1 = 1;

	/**
	 * Starts the ticket-order variant without a tonnage, so taxTon stays null in the new activity.
	 * NO_HISTORY keeps this screen out of the back stack once the user leaves it.
	 */
	public static void launch(Context ctx, Revenue revenue, String carColor,
			String carType, String lastYear, String lastMonth) {
		Intent intent = new Intent(ctx, RevenueProcessActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(ARGS_TYPE, TYPE_0);
		intent.putExtra(ARGS_REVENUE, revenue);
		intent.putExtra(ARGS_CAR_COLOR, carColor);
		intent.putExtra(ARGS_CAR_TYPE, carType);
		intent.putExtra(ARGS_LAST_YEAR, lastYear);
		intent.putExtra(ARGS_LAST_MONTH, lastMonth);
		ctx.startActivity(intent);
	}

	/**
	 * Tax-order variant with the same extras plus the tonnage string, which goes into the type 1
	 * parameter array.
	 */
	public static void launch(Context ctx, Revenue revenue, String carColor,
			String carType, String lastYear, String lastMonth, String taxTon) {
		Intent intent = new Intent(ctx, RevenueProcessActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(ARGS_TYPE, TYPE_1);
		intent.putExtra(ARGS_REVENUE, revenue);
		intent.putExtra(ARGS_CAR_COLOR, carColor);
		intent.putExtra(ARGS_CAR_TYPE, carType);
		intent.putExtra(ARGS_LAST_YEAR, lastYear);
		intent.putExtra(ARGS_LAST_MONTH, lastMonth);
		intent.putExtra(ARGS_TAX_TON, taxTon);
		ctx.startActivity(intent);
	}

	/**
	 * Read from the extras in onCreate and stays 0, the ticket variant, when that extra is absent.
	 */
	private int type;
	private TopBarLayout tblHeader;
	/**
	 * Phone of the session user, set in onCreate only when a revenue was received. It is the first
	 * order parameter and the phone stored in the saved profile.
	 */
	private String mobile;
	private TextView tvCarNum;
	private TextView tvYear;
	private TextView tvMoney;
	private TextView tvDelayMoney;
	private TextView tvDelayTime;
	private EditText etName;
	private EditText etAddr;
	private EditText etPhone;
	private TextView tvPoundage;
	private TextView tvPayment;
	private ImageButton homeBtn;
	private Revenue revenue;
	private String carColor;
	private String carType;
	private String lastYear;
	private String lastMonth;
	private String taxTon;

	/**
	 * Must run after setContentView, because every lookup needs the inflated layout. The home
	 * button id comes from the shared top bar layout.
	 */
	private void bindviews() {
		tblHeader = (TopBarLayout) findView(R.id.carservice_revenue_process_tbl_header);
		tvCarNum = (TextView) findView(R.id.carservice_revenue_process_tv_carNum);
		tvYear = (TextView) findView(R.id.carservice_revenue_process_tv_year);
		tvMoney = (TextView) findView(R.id.carservice_revenue_process_tv_money);
		tvDelayMoney = (TextView) findView(R.id.carservice_revenue_process_tv_delayMoney);
		tvDelayTime = (TextView) findView(R.id.carservice_revenue_process_tv_delayTime);
		etName = (EditText) findView(R.id.carservice_revenue_process_et_name);
		etAddr = (EditText) findView(R.id.carservice_revenue_process_et_addr);
		etPhone = (EditText) findView(R.id.carservice_revenue_process_et_phone);
		tvPoundage = (TextView) findView(R.id.carservice_revenue_process_tv_poundage);
		tvPayment = (TextView) findView(R.id.carservice_revenue_process_tv_payment);
		homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
		View btnProcess = findView(R.id.carservice_revenue_process_btn_process);
		btnProcess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onProcessClick(v);
			}
		});
		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
	}

	/**
	 * Returns to the session's home screen, and CLEAR_TOP finishes any activities above an
	 * existing instance of it. Nothing happens when no home class is set.
	 */
	public void doOnClick(View view) {
		Class<?> homeClass = Session.getHomeClass();
		if (homeClass != null)// 判断类类型时候为空
		{
			Intent intent = new Intent(this, homeClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Checks for empty name, phone and address come first, then the length bounds. An empty name
	 * also flags the other empty fields, but focus goes only to the first failing field. Names
	 * need 2 to 5 characters and addresses 6 to 25, so a 2-character name passes while a
	 * 6-character name is rejected.
	 */
	public void onProcessClick(View v) {
		if (TextUtils.isEmpty(etName.getText())) {
			etName.setError(Html.fromHtml("<font color='blue'>请输入姓名</font>"));
			if (TextUtils.isEmpty(etPhone.getText())) {
				etPhone.setError(Html
						.fromHtml("<font color='blue'>请输入手机号</font>"));
			}
			if (TextUtils.isEmpty(etAddr.getText())) {
				etAddr.setError(Html
						.fromHtml("<font color='blue'>请输入地址</font>"));
			}
			etName.requestFocus();
		} else if (TextUtils.isEmpty(etPhone.getText())) {
			etPhone.setError(Html
					.fromHtml("<font color='blue'>请输入手机号</font>"));
			if (TextUtils.isEmpty(etAddr.getText())) {
				etAddr.setError(Html
						.fromHtml("<font color='blue'>请输入地址</font>"));
			}
			etPhone.requestFocus();
		} else if (TextUtils.isEmpty(etAddr.getText())) {
			etAddr.setError(Html.fromHtml("<font color='blue'>请输入地址</font>"));
			etAddr.requestFocus();
		} else if (etName.getText().length() < 2) {
			etName.setError(Html
					.fromHtml("<font color='blue'>姓名不能少于2位！</font>"));
			etName.requestFocus();
		} else if (etName.getText().length() > 5) {
			etName.setError(Html
					.fromHtml("<font color='blue'>姓名不能多于5位！</font>"));
			etName.requestFocus();
		} else if (etAddr.getText().length() < 6) {
			etAddr.setError(Html
					.fromHtml("<font color='blue'>地址不能少于6位！</font>"));
			etAddr.requestFocus();
		} else if (etAddr.getText().length() > 25) {
			etAddr.setError(Html
					.fromHtml("<font color='blue'>地址不能多于25位！</font>"));
			etAddr.requestFocus();
		} else {
			String postName = etName.getText().toString();
			String postPhone = etPhone.getText().toString();
			String postAddr = etAddr.getText().toString();
			// Cost is sent as the fixed string zero in both parameter layouts.
			String cost = "0";
			{
				String methodName = "generateTicketOrders";
				if (type == 1) {
					methodName = "generateTravelTaxOrders";
				}
				Object[] params = null;
				// The arrays are positional, so their order must match the remote method. Type 0
				// sends 11 values. Type 1 sends 14, adding two empty strings after carType and the
				// tonnage after lastMonth.
				if (type == 0) {
					params = new Object[] { mobile, revenue.getCarNum(),
							carColor, carType, lastYear, lastMonth,
							revenue.getYear(), postName, postAddr, postPhone,
							cost };
				} else if (type == 1) {// 生成出行税订单
					params = new Object[] { mobile, revenue.getCarNum(),
							carColor, carType, "", "", lastYear, lastMonth,
							taxTon, revenue.getYear(), postName, postAddr,
							postPhone, cost };
				}
				// 用户名为空时先保存用户信息
				if (Session.getUser().getUserName() == null
						|| "".equals(Session.getUser().getUserName())) {
					// The profile takes the form's address and name, but the session mobile rather
					// than the typed phone, and gender is fixed at 1. It is saved before the order
					// request is issued.
					SaveUserInfo userInfo = new SaveUserInfo();
					userInfo.setCarLicense(revenue.getCarNum());
					userInfo.setAddress(postAddr);
					if (postName == null || postName.equals("")) {
						postName = mobile;
					}
					userInfo.setName(postName);
					userInfo.setPhone(mobile);
					userInfo.setGender(1);
					userInfo.setCartype(carType);
					saveUserInfo(userInfo);
				}
				try {
					// The spinner is dismissed only in onResponse, because onFinished is empty.
					showSpinner("正在生成订单...");
					WebserviceUtil.requestAuth(this, methodName,
							GenerateOrderResult.class, params,
							new OnResponseListener() {
								@Override
								public void onResponse(Object response) {
									dismissSpinner();
									if (response != null
											&& response instanceof IResult) {
										IResult res = (IResult) response;
										ReturnInfo returnInfo = res
												.getReturnInfo();
										// Success needs a non-null ReturnInfo whose code is zero.
										// The cast to GenerateOrderResult matches the class passed
										// to requestAuth.
										if (returnInfo != null
												&& "0".equals(returnInfo
														.getReturnCode())) { // 成功
											GenerateOrderResult result = (GenerateOrderResult) response;
											String orderNum = result
													.getOrderNum();
											payOrder(orderNum);
										} else {
											// The server message replaces the default failure text
											// only when it is non-empty. A null or non-IResult
											// response always gets the default text.
											String message = "生成订单失败";
											if (returnInfo != null
													&& !TextUtils.isEmpty(returnInfo
															.getReturnMsg())) {
												message = returnInfo
														.getReturnMsg();
											}
											ToastHelper.toast(
													RevenueProcessActivity.this,
													message);
										}
									} else {
										ToastHelper.toast(
												RevenueProcessActivity.this,
												"生成订单失败");
									}
								}

								@Override
								public void onFinished() {

								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 保存用户身份信息
	 */
	private void saveUserInfo(SaveUserInfo userInfo) {
		// Sends the profile with a second argument to a fixed endpoint through the plain request
		// rather than requestAuth. No result class is given and both listener methods are empty,
		// so the reply is never read.
		Object[] params = new Object[] { userInfo, 2 };// 固定为2
		com.zenrivia.carmaster.webservice.WebserviceUtil.request(this,
				"http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
				"createCar4SUserInfo2", null, params,
				new com.zenrivia.carmaster.webservice.OnResponseListener() {
					@Override
					public void onResponse(Object response) {
					}

					@Override
					public void onFinished() {

					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView and then bindviews must come before setTitle and the text setters, which
		// use the bound views.
		setContentView(R.layout.carservice_revenue_process_main);
		bindviews();
		tblHeader.setTitle("年票车船税办理");
		Bundle extras = getIntent().getExtras();
		// Each field is read only when its key is present, so the ticket variant leaves taxTon
		// null.
		if (extras != null) {
			if (extras.containsKey(ARGS_TYPE)) {
				type = extras.getInt(ARGS_TYPE);
			}
			if (extras.containsKey(ARGS_REVENUE)) {
				revenue = extras.getParcelable(ARGS_REVENUE);
			}
			if (extras.containsKey(ARGS_CAR_COLOR)) {
				carColor = extras.getString(ARGS_CAR_COLOR);
			}
			if (extras.containsKey(ARGS_CAR_TYPE)) {
				carType = extras.getString(ARGS_CAR_TYPE);
			}
			if (extras.containsKey(ARGS_LAST_YEAR)) {
				lastYear = extras.getString(ARGS_LAST_YEAR);
			}
			if (extras.containsKey(ARGS_LAST_MONTH)) {
				lastMonth = extras.getString(ARGS_LAST_MONTH);
			}
			if (extras.containsKey(ARGS_TAX_TON)) {
				taxTon = extras.getString(ARGS_TAX_TON);
			}
		}
		// Without a revenue there is no usable launch data, so the screen closes after a toast and
		// mobile stays unset.
		if (revenue == null) {
			ToastHelper.toast(this, "参数错误");
			finish();
		} else {
			mobile = Session.getUser().getPhone();
			// The shown plate gets a fixed one-character prefix, while orders send the raw car
			// number.
			tvCarNum.setText("粤" + revenue.getCarNum());
			tvDelayMoney.setText(revenue.getDelayMoney());
			tvDelayTime.setText(revenue.getDelayTime());
			tvMoney.setText(revenue.getMoney());
			tvYear.setText(revenue.getYear());
			// Total equals delay money plus money plus a fee of 25. For a delay of 10 and money of
			// 300, the label reads 335.00. If either string fails to parse, or the member state
			// code is null, sum stays 0 and the label shows 25.00. Both member-state branches set
			// the same text and sum.
			float sum = 0;
			try {
				String memberStateCode = Session.getUser()
						.getMemberStateCode();
				if (memberStateCode != null) {
					if (memberStateCode.equals("1")) {
						tvPoundage.setText("办理手续费: 25元"
								+ "\t\t邮寄费：到付");
						sum = Float.parseFloat(revenue.getDelayMoney())
								+ Float.parseFloat(revenue.getMoney());
					} else {
						tvPoundage.setText("办理手续费: 25元" + "\t\t邮寄费：到付");
						sum = Float.parseFloat(revenue.getDelayMoney())
								+ Float.parseFloat(revenue.getMoney());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvPayment.setText(String.format("总金额: %.2f", sum + 25));
		}
	}

	// 支付
	private void payOrder(String orderNum) {
		// Hands the order number to the shared payment screen. Because this activity was started
		// with NO_HISTORY, leaving it for payment removes it from the back stack.
		PayUtils.launchToPay(this, orderNum);
	}
}
