/*
 * Renewal booking form for one 4S shop. onCreate reads the shop id and name from the intent and
 * binds the six text fields; the commit button runs doCommit, which checks required fields, parses
 * the optional car price, fills an Order of the renewal type and sends it with
 * WebserviceUtil.requestAuth. On a reply with code "0" it toasts success and finishes; otherwise a
 * toast shows the server message or a fallback.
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
 * 续保预约：填写车主、车辆和保险信息，向 4S 店提交续保预约订单（saveOrder）。
 * extras: "shop4SName" 店名, "shop4sId" 店铺ID。
 */
public class Shop4SContinueActivity extends BaseActivity implements View.OnClickListener {

	/** 订单类型：续保 */
	private static final int ORDER_TYPE_CONTINUE = 1;

	private EditText edtName, edtPhone, edtPlateNumber, edtPurchaseTime, edtInsuranceTime, edtCarPrice;

	private Integer shop4sId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_shop4s_continue_activity);
		// Read as Serializable so a missing extra stays null rather than a default int; the sender
		// must store an Integer or the cast fails.
		shop4sId = (Integer) getIntent().getSerializableExtra("shop4sId");
		((TextView) findView(R.id.continue_tx_shop4sname)).setText(getIntent().getStringExtra("shop4SName"));
		edtName = (EditText) findView(R.id.continue_edt_name);
		edtPhone = (EditText) findView(R.id.continue_edt_phone);
		edtPlateNumber = (EditText) findView(R.id.continue_edt_plate_number);
		edtPurchaseTime = (EditText) findView(R.id.continue_edt_purchase_time);
		edtInsuranceTime = (EditText) findView(R.id.continue_edt_insurance_time);
		edtCarPrice = (EditText) findView(R.id.continue_edt_car_price);
		findView(R.id.continue_btn_commit).setOnClickListener(this);
		findView(R.id.continue_btn_top_home).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.continue_btn_top_home) {
			// Goes to the session's home screen, clearing screens above it when it is already in
			// the task; with no home class set the tap does nothing.
			Class<?> homeClass = Session.getHomeClass();
			if (homeClass != null) {
				Intent intent = new Intent(this, homeClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		} else if (v.getId() == R.id.continue_btn_commit) {
			doCommit();
		}
	}

	private void doCommit() {
		String name = edtName.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		String plateNumber = edtPlateNumber.getText().toString().trim();
		// Only these three are required; purchase and expiry dates are sent as typed, even when
		// empty.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(plateNumber)) {
			toast("请填写姓名、电话和车牌号");
			return;
		}
		Order order = new Order();
		String price = edtCarPrice.getText().toString().trim();
		// An empty price leaves buyprice unset; "12.5" becomes 12.5f, while "12w" stops the submit
		// with a toast.
		if (!TextUtils.isEmpty(price)) {
			try {
				order.setBuyprice(Float.parseFloat(price));
			} catch (NumberFormatException e) {
				toast("车价请填写数字");
				return;
			}
		}
		order.setFsid(shop4sId);
		order.setOrdertype(ORDER_TYPE_CONTINUE);
		order.setUsername(name);
		order.setTelNumber(phone);
		order.setCarnumber(plateNumber);
		order.setBuydate(edtPurchaseTime.getText().toString().trim());
		order.setExpiredate(edtInsuranceTime.getText().toString().trim());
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
							toast("续保预约成功");
							finish();
						} else {
							// A null result or status gives the fallback text; otherwise the
							// server's returnMsg is shown.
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
