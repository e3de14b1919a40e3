/*
 * Hosts a ViolateQuery1 view inside a LinearLayout as the query helper screen, and lets that view
 * decide whether back navigation leaves the activity. The header back image and the hardware back
 * key both check violate.hasVi(). When it returns true the activity stays open. Otherwise the
 * header image finishes the activity and the back key falls through to the default handling.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

/**
 * 功能:查询助手
 */

public class ActivityViolateHepler1 extends Activity implements View.OnClickListener {
	private static final int USER_ACTION_WEIZHANGZHUSHOU = 38;
	private ImageView headerBackBg;
	// 查询助手主体内容
	private LinearLayout indicator;

	/**
	 * Kept as a field because both back paths ask it whether to stay on the screen.
	 */
	ViolateQuery1 violate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_violate_helper1);
		MyActivityManager.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		headerBackBg = (ImageView) findViewById(R.id.header_back_bg);
		headerBackBg.setOnClickListener(this);
		indicator = (LinearLayout) findViewById(R.id.violate_hepler_view);
		violate = new ViolateQuery1(this, 1);
		// The query view is added in code rather than inflated, so its constructor arguments are
		// set here.
		indicator.addView(violate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_bg:
			if (!violate.hasVi()) {
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (violate.hasVi()) {
				// Returns without calling super, so the default back handling that starts in
				// super.onKeyDown does not run and the activity stays open.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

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
