/*
 * Tab screen that adds one bottom tab per entry of ConValue.mTabClassArray, each tab hosting that
 * activity with the icon and label at the same index of the other two arrays. The tabs at index 1
 * and 2 get extras telling their activities which question list to show. launchWithIndex lets
 * other screens come back here on a chosen tab, which onCreate selects last.
 */
package com.zenrivia.carmaster.launcher;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.common.Constant.ConValue;

/**
 * 车师傅首页：底部四个标签（车师傅 / 在线问答 / 我的问答 / 维保视频），标签的图标、文字和界面来自
 * Constant.ConValue。
 */
@SuppressWarnings("deprecation")
public class LauncherActivity extends TabActivity {

	/**
	 * Extra key shared by launchWithIndex and onCreate.
	 */
	private static final String ARGS_INDEX = "args_index";

	/** 标签下标：我的问答 */
	private static final int INDEX_MYQUESTION = 2;

	private TabHost mTabHost;

	/**
	 * Opens the launcher on tab index. CLEAR_TOP drops the screens above a launcher already in the
	 * task, and the launcher is created anew with this tab.
	 */
	public static void launchWithIndex(Context ctx, int index) {
		Intent intent = new Intent(ctx, LauncherActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(ARGS_INDEX, index);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_launcher_activity);
		mTabHost = getTabHost();
		LayoutInflater inflater = LayoutInflater.from(this);
		// The three ConValue arrays are read with the same index, so the icon and label arrays
		// must be at least as long as the class array.
		for (int i = 0; i < ConValue.mTabClassArray.length; i++) {
			View tabView = inflater.inflate(R.layout.common_bottom_tab_item_view, null);
			((ImageView) tabView.findViewById(R.id.imageview)).setImageResource(ConValue.mImageViewArray[i]);
			((TextView) tabView.findViewById(R.id.textview)).setText(ConValue.mTextviewArray[i]);
			Intent intent = new Intent(this, ConValue.mTabClassArray[i]);
			if (i == 1) {
				// 在线问答
				intent.putExtra("onlinequestion", "B");
			} else if (i == INDEX_MYQUESTION) {
				// 我的问答：只查当前用户的问题
				intent.putExtra("myquestion", "true");
			}
			mTabHost.addTab(mTabHost.newTabSpec(ConValue.mTextviewArray[i]).setIndicator(tabView)
					.setContent(intent));
		}
		// With no index extra the first tab is shown.
		mTabHost.setCurrentTab(getIntent().getIntExtra(ARGS_INDEX, 0));
	}
}
