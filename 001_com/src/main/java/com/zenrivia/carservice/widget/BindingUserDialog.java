/*
 * Prompt with two buttons, and each one dismisses the dialog before doing its work. Every value
 * the continue button needs to launch RevenueProcessActivity is captured in final fields at
 * construction. The only exception is the DoneAfterDismiss callback, which can be set through
 * setOnDoneAfterDismissListener at any time before the click.
 */
package com.zenrivia.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.revenue.RevenueProcessActivity;
import com.zenrivia.carservice.revenue.model.Revenue;

/**
 * 用户资料不完整（没有姓名或没有绑定车牌）时办理前的提示框。
 * “完善资料”交给调用者的OnClickListener（打开个人信息或我的车辆）；
 * “直接办理”关闭提示框后继续办理：从年票车船税列表来的（from 1）按type打开年票或车船税办理界面，
 * 从违章办理来的（from 2）执行setOnDoneAfterDismissListener设置的工作。
 */
public class BindingUserDialog extends Dialog {

	/**
	 * Callback for the continue button when from is not 1; it runs after the dialog has been
	 * dismissed.
	 */
	public interface DoneAfterDismiss {
		void workAfterDismiss();
	}

	/**
	 * 0 launches the annual-ticket variant and 1 the vehicle-tax variant that carries taxTon; with
	 * from 1, any other value launches nothing.
	 */
	private final int type;
	private final Revenue item;
	private final String carColor;
	private final String carType;
	private final String year;
	private final String month;
	private final String taxTon;
	private final int from;
	private final View.OnClickListener onBindClickListener;
	/**
	 * Not final and may stay null; in that case, when from is not 1, the continue button only
	 * closes the dialog.
	 */
	private DoneAfterDismiss doneAfterDismiss;

	public BindingUserDialog(Context context, int type, Revenue item, String carColor, String carType, String year,
			String month, String taxTon, int from, View.OnClickListener onBindClickListener) {
		super(context);
		this.type = type;
		this.item = item;
		this.carColor = carColor;
		this.carType = carType;
		this.year = year;
		this.month = month;
		this.taxTon = taxTon;
		this.from = from;
		this.onBindClickListener = onBindClickListener;
	}

	public void setOnDoneAfterDismissListener(DoneAfterDismiss doneAfterDismiss) {
		this.doneAfterDismiss = doneAfterDismiss;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bind_uer_info_dialog);

		// 完善资料
		findViewById(R.id.tv_sure_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss comes first in both handlers, so the dialog closes even when no listener
				// is set.
				dismiss();
				if (onBindClickListener != null) {
					onBindClickListener.onClick(v);
				}
			}
		});
		// 直接办理
		findViewById(R.id.tv_cancel_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// Only from == 1 takes the launch branch; every other value, not just 2, goes to
				// the callback.
				if (from == 1) {
					if (type == 0) {
						RevenueProcessActivity.launch(getContext(), item, carColor, carType, year, month);
					} else if (type == 1) {
						RevenueProcessActivity.launch(getContext(), item, carColor, carType, year, month, taxTon);
					}
				} else if (doneAfterDismiss != null) {
					doneAfterDismiss.workAfterDismiss();
				}
			}
		});
	}
}
