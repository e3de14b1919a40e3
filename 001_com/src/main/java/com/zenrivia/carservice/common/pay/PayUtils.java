package com.zenrivia.carservice.common.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 订单生成后转到主程序的银联支付界面。
 */
public final class PayUtils {
	private static final String PAY_PACKAGE = "com.talvirio.android.yuexingzhe2";
	private static final String PAY_ACTIVITY = "com.talvirio.android.yuexingzhe2.activity.UPPayActivity";

	private PayUtils() {
	}

	/** Pays order orderNum (annual ticket / vessel tax orders). */
	public static void launchToPay(Context context, String orderNum) {
		launchToPay(context, orderNum, null);
	}

	/**
	 * Pays order orderNum; type goes along as extra "voilate" ("1" marks a traffic-violation
	 * order).
	 */
	public static void launchToPay(Context context, String orderNum, String type) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(PAY_PACKAGE, PAY_ACTIVITY));
		intent.putExtra("orderNum", orderNum);
		if (type != null) {
			intent.putExtra("voilate", type);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
