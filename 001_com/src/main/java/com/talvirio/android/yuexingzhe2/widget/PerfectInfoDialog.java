/*
 * Title-less prompt asking the user to complete personal and vehicle details. Its button dismisses
 * the dialog and then passes the click to the listener given in the constructor.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talvirio.android.yuexingzhe2.R;

/**
 * 提示用户完善个人信息和车辆信息的对话框；点“去完善”关闭对话框并交给调用者的监听处理。
 */
public class PerfectInfoDialog extends Dialog {
	private View.OnClickListener listener;

	public PerfectInfoDialog(Context context, View.OnClickListener listener) {
		super(context);
		// May be null, in which case the button only closes the dialog.
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_perfect_info);
		findViewById(R.id.btn_perfect_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					// The listener receives the dialog's button view, not a view belonging to the
					// caller.
					listener.onClick(v);
				}
			}
		});
	}
}
