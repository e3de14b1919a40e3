package com.talvirio.android.other.util;

import android.app.ProgressDialog;
import android.content.Context;

public class UtilProgress {

	/**
	 * The context passed to getInstance is not used.
	 */
	private static UtilProgress instance;
	private ProgressDialog mProgressDialog;
	private Context mDialogContext;

	public static UtilProgress getInstance(Context ctx) {
		if (instance == null)
			instance = new UtilProgress();
		return instance;
	}
	/**
	 * 显示ProgressDialog
	 */
	public void showProgressDialog(String message,Context context) {
		// The dialog is created for the context given and reused while that context stays the
		// same; later calls with it only change its message.
		if (mProgressDialog == null || mDialogContext != context) {
			mProgressDialog = new ProgressDialog(context);
			mDialogContext = context;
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
		mProgressDialog = null;
		mDialogContext = null;
	}
}
