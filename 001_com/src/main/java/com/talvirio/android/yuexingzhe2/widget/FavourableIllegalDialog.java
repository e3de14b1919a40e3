/*
 * Title-less, non-cancellable notice dialog with one back button. Tapping the button dismisses the
 * dialog and then calls the back listener, if one is set.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talvirio.android.yuexingzhe2.R;

/**
 * 优惠套餐已失效（服务器返回码301）的提示框；点“返回”关闭对话框并交给调用者的监听处理。
 */
public class FavourableIllegalDialog extends Dialog {
	private OnBackListener onBackListener;

	public interface OnBackListener {
		void back();
	}

	public FavourableIllegalDialog(Context context) {
		super(context);
	}

	/**
	 * The listener is read at click time, so it may be set before or after show().
	 */
	public void setOnBackListener(OnBackListener onBackListener) {
		this.onBackListener = onBackListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_favourable_illegal);
		// The back key and outside taps cannot close it, so the back button is the only way out
		// and the listener, when set, runs on every close.
		setCancelable(false);
		findViewById(R.id.btn_favourable_illegal_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (onBackListener != null) {
					onBackListener.back();
				}
			}
		});
	}
}
