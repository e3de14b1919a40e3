/*
 * A screen with no layout of its own that reports resume and pause to MobileAgent so the time
 * spent on it is counted.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;

import com.chinaMobile.MobileAgent;

public class AddShareCircleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this); // 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this); // 统计时长
	}
}
