/*
 * Shows the third campaign screen, a static layout whose only action is a return button that
 * closes it. It registers itself with MyActivityManager on creation and reports resume and pause
 * to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

/**
 * 活动三主界面
 */
public class ActivityBanner03 extends Activity {
	
	private ImageView btnReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_03);
		MyActivityManager.getInstance().addActivity(this);
		findViews();
		setListeners();
	}
	
	private void findViews() {
		btnReturn = (ImageView) findViewById(R.id.btn_return);
	}

	private void setListeners() {
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_return:
					finish();
					break;
				default:
					break;
				}
			}
		};

		// Only btn_return gets this listener, so the default branch is never reached from this
		// screen.
		btnReturn.setOnClickListener(clickListener);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
