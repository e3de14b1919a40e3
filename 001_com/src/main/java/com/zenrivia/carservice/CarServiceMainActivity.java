/*
 * Hosts the car service tabs in a TabActivity, building one tab for each entry of
 * Constant.ConValue.mTabClassArray; each tab shows its own activity. launchWithIndex passes the
 * tab to open as an extra, which onCreate reads.
 */
package com.zenrivia.carservice;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenrivia.carservice.common.Constant;

/**
 * 车务服务：违章服务、年票车船票、车务资讯三个标签（Constant.ConValue），每个标签是一个界面。
 */
@SuppressWarnings("deprecation")
public class CarServiceMainActivity extends TabActivity {
	private static final String ARGS_INDEX = "args_index";

	/**
	 * 打开车务服务并显示第index个标签（0 违章服务，1 年票车船票，2 车务资讯）。
	 */
	public static void launchWithIndex(Context ctx, int index) {
		Intent intent = new Intent(ctx, CarServiceMainActivity.class);
		intent.putExtra(ARGS_INDEX, index);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_main_activity);

		TabHost tabHost = getTabHost();
		LayoutInflater inflater = LayoutInflater.from(this);
		// The three Constant.ConValue arrays are read in parallel by index, so the icon and text
		// arrays must be at least as long as the class array.
		for (int i = 0; i < Constant.ConValue.mTabClassArray.length; i++) {
			View tab = inflater.inflate(R.layout.common_bottom_tab_item_view, null);
			((ImageView) tab.findViewById(R.id.imageview)).setImageResource(Constant.ConValue.mImageViewArray[i]);
			((TextView) tab.findViewById(R.id.textview)).setText(Constant.ConValue.mTextviewArray[i]);
			// The tab text also serves as the tab's tag, so tab texts should be distinct.
			tabHost.addTab(tabHost.newTabSpec(Constant.ConValue.mTextviewArray[i]).setIndicator(tab)
					.setContent(new Intent(this, Constant.ConValue.mTabClassArray[i])));
		}
		// Opens the first tab when no index extra was passed.
		tabHost.setCurrentTab(getIntent().getIntExtra(ARGS_INDEX, 0));
	}
}
