package com.talvirio.android.other.util;

import android.app.ProgressDialog;
import android.content.Context;

public class UtilProgress {

	/**
	 * The context passed to getInstance is not used.
	 */
	private static UtilProgress instance;
	private ProgressDialog mProgressDialog;

	public static UtilProgress getInstance(Context ctx) {
		if (instance == null)
			instance = new UtilProgress();
		return instance;
	}
	/**
	 * 显示ProgressDialog
	 */
	public void showProgressDialog(String message,Context context) {
		// The dialog is created once with the first context given and reused; later calls only
		// change its message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}
	/**
	 * 关闭ProgressDialog
	 */
	public void dismissProgressDialog() {
		// Safe to call when no dialog was ever shown.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
