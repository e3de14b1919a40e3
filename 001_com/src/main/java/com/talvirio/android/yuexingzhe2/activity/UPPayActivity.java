/*
 * Pays one order through the payment control. onCreate checks the order number, then getTn calls a
 * SOAP service on a worker thread for the transaction number, and the payment control is launched
 * with it. The control's result arrives in onActivityResult, which shows it in a dialog and
 * finishes. Every failure before launch shows a toast and finishes.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.UnionPayPurchaseInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.unionpay.UPPayAssistEx;
import com.zenrivia.framework.app.BaseActivity;

import org.ksoap2.serialization.SoapObject;

/**
 * 银联支付：按订单号（extra "orderNum"）向服务器取交易流水号tn，再调起银联支付控件，
 * 支付结果在onActivityResult中提示。extra "voilate"为"1"表示违章代办订单，其余为年票、车船税、会员等订单。
 */
public class UPPayActivity extends BaseActivity {
	/** 银联支付控件的环境："00"正式环境 */
	private String mMode = "00";

	private String orderNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an order number there is nothing to request, so the screen closes before any
		// network call.
		orderNum = getIntent().getStringExtra("orderNum");
		if (TextUtils.isEmpty(orderNum)) {
			toast("没有需要支付的订单");
			finish();
			return;
		}
		getTn("1".equals(getIntent().getStringExtra("voilate")));
	}

	/**
	 * 获取订单的银联交易流水号：违章订单在支付服务上，其余订单在出行服务上。
	 */
	private void getTn(boolean voilate) {
		// The flag picks both namespace and endpoint, so the pair always matches the same service.
		final String namespace = voilate ? "http://service.payservice.example/" : "http://impl.services.biz.richinfo.cn/";
		final String url = voilate ? "http://service07.api.example/PayService/services/PayService?wsdl"
				: "http://api.carservice.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";
		// Shown before the task starts and dismissed first thing in onPostExecute, whatever the
		// result.
		showSpinner("正在获取支付信息...");
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				// The three execute arguments are passed as the SOAP parameters in order: auth
				// model, stored phone number, order number.
				return UtilWebservice.getResponse(namespace, url, "payForOrders4UnionPay", params);
			}

			@Override
			protected void onPostExecute(Object result) {
				dismissSpinner();
				// Covers null and any non-SOAP result, such as a failed call.
				if (!(result instanceof SoapObject)) {
					toast("服务器繁忙，请稍候再试....");
					finish();
					return;
				}
				SoapObject response = (SoapObject) result;
				ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(response);
				// Return code "0" counts as success; any other code or a missing return block ends
				// the screen with the server message or a fallback text.
				if (returnInfo != null && "0".equals(returnInfo.getReturnCode())) {
					UnionPayPurchaseInfo info = UtilSoapObjectToModel.getUnionPayPurchaseInfo(response);
					// mMode selects the control's environment; the outcome comes back through
					// onActivityResult.
					UPPayAssistEx.startPay(UPPayActivity.this, null, null, info.getTn(), mMode);
				} else {
					toast(returnInfo == null ? "获取支付信息失败" : returnInfo.getReturnMsg());
					finish();
				}
			}
		}.execute(PubAuth.getModel(), UtilPreference.getStringValue(this, "phone_number"), orderNum);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, such as one from a control closed with no result, is ignored and the
		// screen stays open.
		if (data == null) {
			return;
		}
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		// Results other than the three known strings leave msg empty, so the dialog shows only its
		// title.
		if (str.equalsIgnoreCase("success")) {
			msg = "支付成功！";
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The activity closes only after the user confirms the dialog.
				finish();
			}
		});
		builder.create().show();
	}
}
