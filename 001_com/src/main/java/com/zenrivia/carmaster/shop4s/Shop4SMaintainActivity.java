/*
 * Maintenance booking form for one 4S shop. onCreate reads the shop id and name from the intent
 * and binds six text fields; the commit button runs doCommit, which checks required fields, parses
 * the optional mileage, joins date and time, fills an Order of the maintenance type and sends it
 * with WebserviceUtil.requestAuth. On a reply with code "0" it toasts success and finishes;
 * otherwise a toast shows the server message or a fallback.
 */
package com.zenrivia.carmaster.shop4s;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.model.Order;
import com.zenrivia.carmaster.online.model.OrderInfoResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebConstants;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 保养预约：填写车主、车辆、行驶里程和预约时间，向 4S 店提交保养预约订单（saveOrder）。
 * extras: "shop4SName" 店名, "shop4sId" 店铺ID。
 */
public class Shop4SMaintainActivity extends BaseActivity implements View.OnClickListener {

	/** 订单类型：保养 */
	private static final int ORDER_TYPE_MAINTAIN = 2;

	private EditText edtName, edtPhone, edtPlateNumber, edtTripDistance, edtAppointmentDate, edtAppointmentTime;

	private Integer shop4sId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_shop4s_maintain_activity);
		// Read as Serializable so a missing extra stays null; the sender must store an Integer or
		// the cast fails.
		shop4sId = (Integer) getIntent().getSerializableExtra("shop4sId");
		((TextView) findView(R.id.maintain_tx_shop4sname)).setText(getIntent().getStringExtra("shop4SName"));
		edtName = (EditText) findView(R.id.maintain_edt_name);
		edtPhone = (EditText) findView(R.id.maintain_edt_phone);
		edtPlateNumber = (EditText) findView(R.id.maintain_edt_plate_number);
		edtTripDistance = (EditText) findView(R.id.maintain_edt_trip_distance);
		edtAppointmentDate = (EditText) findView(R.id.maintain_edt_appointment_date);
		edtAppointmentTime = (EditText) findView(R.id.maintain_edt_appointment_time);
		findView(R.id.maintain_btn_commit1).setOnClickListener(this);
		findView(R.id.maintain_btn_top_home).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.maintain_btn_top_home) {
			// Goes to the session's home screen, clearing screens above it when it is already in
			// the task; with no home class set the tap does nothing.
			Class<?> homeClass = Session.getHomeClass();
			if (homeClass != null) {
				Intent intent = new Intent(this, homeClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.maintain_btn_commit1) {
			doCommit();
		}
	}

	private void doCommit() {
		String name = edtName.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		String plateNumber = edtPlateNumber.getText().toString().trim();
		String date = edtAppointmentDate.getText().toString().trim();
		// The date is required here, unlike the time and the mileage.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(plateNumber)
				|| TextUtils.isEmpty(date)) {
			toast("请填写姓名、电话、车牌号和预约日期");
			return;
		}
		Order order = new Order();
		String trips = edtTripDistance.getText().toString().trim();
		if (!TextUtils.isEmpty(trips)) {
			try {
				// "35000" parses to 35000; "3.5" or a value past the int range throws and stops
				// the submit with a toast.
				order.setTrips(Integer.parseInt(trips));
			} catch (NumberFormatException e) {
				toast("行驶里程请填写数字");
				return;
			}
		}
		order.setFsid(shop4sId);
		order.setOrdertype(ORDER_TYPE_MAINTAIN);
		order.setUsername(name);
		order.setTelNumber(phone);
		order.setCarnumber(plateNumber);
		// With an empty time the join leaves a trailing space, which the outer trim removes, so
		// date "D" is sent as "D".
		order.setPredate((date + " " + edtAppointmentTime.getText().toString().trim()).trim());
		// Hidden again in onFinished, not in onResponse.
		showSpinner("正在提交预约，请稍候");
		WebserviceUtil.requestAuth(this, WebConstants.SHOP4S_URL, WebConstants.SAVE_ORDER,
				OrderInfoResult.class, new Object[] { order }, new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						OrderInfoResult orderResult = (OrderInfoResult) result;
						// The code is compared with "0" as a string, "0" first, so a null code
						// counts as failure.
						if (orderResult != null && orderResult.getReturnInfo() != null
								&& "0".equals(orderResult.getReturnInfo().getReturnCode())) {
							toast("保养预约成功");
							finish();
						} else {
							toast(orderResult == null || orderResult.getReturnInfo() == null ? "预约失败，请稍后重试"
									: orderResult.getReturnInfo().getReturnMsg());
						}
					}

					@Override
					public void onFinished() {
						dismissSpinner();
					}
				});
	}
}
