/*
 * Finishes right after the superclass onCreate, so opening it shows nothing and returns to the
 * previous screen.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 分享平台的回调入口界面（extra action=invite）。程序里没有该平台的SDK，打开后即关闭。
 */
public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
