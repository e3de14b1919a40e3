/*
 * Gives every screen a shared set of helpers: view lookup, short toasts, one reusable blocking
 * progress dialog, showing and hiding the soft keyboard, and starting activities with optional
 * extras. The progress dialog is created on the first showSpinner call and reused after that.
 * onDestroy closes the dialog before the activity goes away.
 */
package com.zenrivia.framework.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * 所有界面的基类：查找控件、提示、等待框、输入法和跳转。
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Null until the first showSpinner call, then kept for the activity's lifetime; dismissSpinner
	 * accepts the null case.
	 */
	private ProgressDialog spinner;

	public View findView(int id) {
		return findViewById(id);
	}

	public void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showSpinner() {
		showSpinner("请稍候...");
	}

	public void showSpinner(String msg) {
		// One dialog is reused, so repeated calls only change the message instead of stacking
		// dialogs.
		if (spinner == null) {
			spinner = new ProgressDialog(this);
			spinner.setCancelable(false);
		}
		spinner.setMessage(msg);
		if (!spinner.isShowing()) {
			spinner.show();
		}
	}

	public void dismissSpinner() {
		if (spinner != null && spinner.isShowing()) {
			spinner.dismiss();
		}
	}

	/** Opens the soft keyboard after delayMs milliseconds. */
	public void showSysInputMethod(int delayMs) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state rather than only opening it.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}, delayMs);
	}

	public void hiddenSysInputMethod() {
		// Without a focused view there is no window token to hide from, so nothing happens.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void forward(Class<?> clazz) {
		forward(clazz, null);
	}

	public void forward(Class<?> clazz, Bundle extras) {
		Intent intent = new Intent(this, clazz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed first so it is not left attached to a window that is being
		// destroyed.
		dismissSpinner();
		super.onDestroy();
	}
}
