/*
 * The About screen shows the installed version name, offers an update check, and has a home button
 * back to the main activity. onCreate registers the activity with MyActivityManager and wires both
 * buttons. onResume and onPause are reported to MobileAgent in pairs.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.business.NewManagerUpdate;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

/**
 * 关于
 */
public class ActivityAbout extends Activity {
	private TopBarLayout topBarLayout;
	private ImageView ivBack;
	private TextView tv_header;
	private Button bt_uqdate;
	private TextView current_version;
	private TextView tv_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// 将此Activity放入Activity堆栈中
		MyActivityManager.getInstance().addActivity(this);
		bt_uqdate = (Button) findViewById(R.id.bt_uqdate);
		topBarLayout = (TopBarLayout) findViewById(R.id.carmaster_shop4s_detail_topbarlayout);
		topBarLayout.setTitle("关于T行者");
		ImageButton  topImageButton = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		topImageButton
				.setOnClickListener(new topHomeOnClickListener());

		//版本号
		current_version = (TextView) findViewById(R.id.current_version);
		try {
			// Looks up the package by a fixed name, not getPackageName(). If that name is not
			// installed, the exception is printed and current_version keeps its layout text.
			String version = this.getPackageManager().getPackageInfo("com.talvirio.android.yuexingzhe2", 0).versionName;
			current_version.setText(version);
			String[] split = version.split("\\.");
			int i = split.length;

			for(; i < split.length; i++){
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		bt_uqdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				checkVersion();
			}
		});
		
	}
	
	
	/**
	 * Opens ActivityHomeODB by explicit component. FLAG_ACTIVITY_CLEAR_TOP brings an existing
	 * instance forward and finishes the activities above it in its task. Any launch failure is
	 * only printed.
	 */
	private class topHomeOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			ComponentName comp = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
			try {
				Intent intent = new Intent();
				intent.setComponent(comp);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
  
	/**
	 * 版本升级检查
	 */
	private void checkVersion() {
		// Without a network connection, a toast is shown and no NewManagerUpdate is created.
		if (!UtilNetwork.isNetworkAvailable(this)) {
			Toast.makeText(this,getString(R.string.network_invalid),Toast.LENGTH_SHORT).show();
			return;
		}

		// VERSION_CHECK is the mode passed to the updater. Every callback here is empty, so this
		// activity takes no action of its own on any result or error.
		NewManagerUpdate update = new NewManagerUpdate(this, VersionEnum.VERSION_CHECK);
		update.checkUpdate(new NewManagerUpdate.OnUpdateCheckFinished() {
			@Override
			public void cancelClick() {

			}

			@Override
			public void noNewVersion() {
			}

			@Override
			public void exitClick() {
			}

			@Override
			public void hasNewVersion(String newVersionCode,
									  String newVersionDesc) {
			}

			@Override
			public void checkError(String errMsg) {
			}


		});
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume report is matched by the onPause report below.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

}
