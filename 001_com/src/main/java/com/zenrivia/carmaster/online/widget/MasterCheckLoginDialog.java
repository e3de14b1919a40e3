/*
 * Dialog that shows a login prompt layout and closes when its close icon is tapped.
 */
package com.zenrivia.carmaster.online.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivia.carmaster.R;

/**
 * 提示用户先登录的对话框，点关闭按钮消失。
 */
public class MasterCheckLoginDialog extends CustomerBaseDialog {

	public MasterCheckLoginDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on CustomerBaseDialog having set mInflater by the time super.onCreate returns.
		View view = mInflater.inflate(R.layout.carmaster_check_login_dialog, null);
		view.findViewById(R.id.carservice_login_dialog_iv_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		setContentView(view);
	}
}
