/* Stand-in for the UnionPay payment plug-in's UPPayAssistEx (billing): no payment is ever made; the answer is
 * "unpaid". startPay returns 0 (plug-in present) and, when the context is an Activity, posts to the main Looper
 * a call of that activity's onActivityResult(10, RESULT_OK, data) whose extra "pay_result" is payResult
 * ("cancel"). onActivityResult is protected, so it is called through reflection (Robolectric runs the real
 * Activity code, so there is no plug-in activity to start and return from).
 * payResult is package-private on purpose: app code cannot change it; only a test placed in package
 * com.unionpay (under src/test/java) may set it, e.g. to "success". A "success" is first told to the payment
 * side (the server replacement's /gateway/notify, with the transaction number orderInfo), as the payment
 * network notifies the merchant of a paid order, before the app gets its result. */
package com.unionpay;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {

	static final int REQUEST_CODE = 10;

	static String payResult = "cancel";

	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		if (!(context instanceof Activity)) {
			return 0;
		}
		final Activity activity = (Activity) context;
		final Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		if ("success".equals(payResult)) {
			notifyPaid(orderInfo);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					m.setAccessible(true);
					m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException) {
						throw (RuntimeException) e.getCause();
					}
					throw new RuntimeException(e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
		return 0;
	}

	/** Tells the payment side that the transaction tn was paid. */
	private static void notifyPaid(final String tn) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL("http://gateway.unionpay.example/gateway/notify")
							.openConnection();
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					OutputStream out = c.getOutputStream();
					out.write(("tn=" + URLEncoder.encode(String.valueOf(tn), "UTF-8")).getBytes("UTF-8"));
					out.close();
					c.getResponseCode();
					c.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
