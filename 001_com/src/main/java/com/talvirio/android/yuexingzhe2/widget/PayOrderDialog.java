/*
 * Title-less confirm dialog shown after an order is created: the pay button dismisses it and then
 * calls the pay listener, while the cancel button only dismisses.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talvirio.android.yuexingzhe2.R;

/**
 * 订单生成后的支付确认框：“立即支付”交给调用者的监听去支付，“取消”只关闭对话框。
 */
public class PayOrderDialog extends Dialog {
	private OnPayOrderListener onPayOrderListener;

	public interface OnPayOrderListener {
		void pay();
	}

	public PayOrderDialog(Context context) {
		super(context);
	}

	/**
	 * The listener is read at click time; without one, the pay button just closes the dialog.
	 */
	public void setOnPayOrderListener(OnPayOrderListener onPayOrderListener) {
		this.onPayOrderListener = onPayOrderListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay_order);
		// Unlike the notice dialog, this one stays cancellable, so the back key closes it without
		// calling pay.
		findViewById(R.id.btn_pay_order_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onPayOrderListener != null) {
					onPayOrderListener.pay();
				}
			}
		});
		findViewById(R.id.btn_pay_order_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
