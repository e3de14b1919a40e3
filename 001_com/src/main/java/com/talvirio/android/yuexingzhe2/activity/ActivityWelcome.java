/*
 * Shows the launch screen and decides where the app goes next. It starts a location helper and a
 * background navigation service, then picks a splash image from the saved user's short name and
 * fades it in over 500 ms. If there is no network at start, it only offers a dialog that leads to
 * the wireless settings or closes the screen. Otherwise, once the fade ends, it writes a
 * placeholder car message to the local store and runs the version-update check. The no-update,
 * error and cancel callbacks of that check open ActivityGuangZhouLuKuang3 and finish this
 * activity.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carservice.common.util.CharacterParser;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.business.NewManagerUpdate;
import com.talvirio.android.yuexingzhe2.database.TrafficInformationDao;
import com.talvirio.android.yuexingzhe2.model.MyCarMessageInfo;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.WelcomeLogo;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;
import com.talvirio.cityinfo.activity.navi.lkdy.service.LkdyService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 程序启动，默认进入的页面
 * 
 */
public class ActivityWelcome extends Activity {

	private ImageView ivWelcome;
	private CharacterParser characterParser;
	private boolean setUpGuide;
	/**
	 * Passed as the index argument of the DAO write that runs when the fade ends.
	 */
	private static final int USER_ACTION_INDEX = 1;
	// 动画对象
	private Animation anim = null;

	/**
	 * 欢迎界面，获取数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// Called only for its side effect of creating the shared instance with this context; the
		// returned object is not kept.
		LocationUtil.getInstance(this);
		// 保持导航已经启动
		Intent intent = new Intent(ActivityWelcome.this, LkdyService.class);
		this.startService(intent);

		characterParser = CharacterParser.getInstance();

		// 加载欢迎界面图片
		ivWelcome = (ImageView) findViewById(R.id.ivWelcome);
		// Reads the user saved under the "USER_INFO" preference key; null means no user is stored,
		// so the default welcome drawable is used.
		YXZUserInfo user = (YXZUserInfo) UtilPreference.getObject(this,
				"USER_INFO");
		// 根据已保存用户的店铺加载对应的欢迎图片
		if (user != null) {
			String name = user.getShortName();
			System.out.println("您的店铺是:  "+name);
			// The drawable id comes from WelcomeLogo's lookup on the shop short name.
			int id = WelcomeLogo.getWelcomePageId(name);
			ivWelcome.setBackgroundResource(id);
		} else {
			ivWelcome.setBackgroundResource(R.drawable.welcome);
		}

		// Platform fade-in with its timing replaced: linear interpolation over 500 ms.
		anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(500);
		ivWelcome.startAnimation(anim);
		
		//无网络设置网络
		if (!UtilNetwork.isNetworkAvailable(ActivityWelcome.this)) {
			showSetNetworkDialog();
		} else {
			
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					
					// The network is checked again because it can drop during the fade; this only
					// shows a toast and the flow still continues.
					if (!UtilNetwork.isNetworkAvailable(ActivityWelcome.this)) {
						Toast.makeText(ActivityWelcome.this,
								R.string.can_not_open_app_without_network,
								Toast.LENGTH_SHORT).show();
					}

					// Any exception from the message write, the update check or the sleep is
					// printed and otherwise ignored.
					try {
						// 刷新通知
						updateCarMessage(USER_ACTION_INDEX);

						versionUpdate();//版本更新

						Thread.sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

	}

	/***
	 * 字符串转换成int类型id
	 * @param res_str
	 * @return
	 */
	private int paraResStrToInt(String res_str) {
		System.out.println("阿强--->"+res_str);
		Class res = R.drawable.class;
		Field field;
		int res_id = 0;
		try {
			field = res.getField(res_str);
			res_id = field.getInt(new R.drawable());
			System.out.println("资源id----->"+res_id);
		} catch (Exception e) {
			System.out.println("加载图片资源出错");
			res_id = R.drawable.welcome;
		}
		return res_id;

	}

	/**
	 * 新套版本更新方法
	 */
	private void versionUpdate() {

		NewManagerUpdate mangerUpdate = new NewManagerUpdate(
				ActivityWelcome.this, VersionEnum.VERSION_UP);
		mangerUpdate.checkUpdate(new NewManagerUpdate.OnUpdateCheckFinished() {

			// Each of these callbacks finishes the splash after starting the next screen, so Back
			// does not return here.
			@Override
			public void noNewVersion() {
				startActivity(new Intent(ActivityWelcome.this,
						ActivityGuangZhouLuKuang3.class));
				ActivityWelcome.this.finish();

			}

			@Override
			public void hasNewVersion(final String versionCode, String updateDesc) {

			}

			@Override
			public void checkError(String errorMsg) {

				startActivity(new Intent(ActivityWelcome.this,
						ActivityGuangZhouLuKuang3.class));
				ActivityWelcome.this.finish();

			}

			@Override
			public void cancelClick() {
				
				startActivity(new Intent(ActivityWelcome.this,
						ActivityGuangZhouLuKuang3.class));
				ActivityWelcome.this.finish();

			}

			@Override
			public void exitClick() {
				
			}
		});
	}

	/**
	 * 弹出提示设置网络对话框
	 */
	private void showSetNetworkDialog() {
		// Both buttons finish this activity, so after changing the network settings the user
		// starts the app again.
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("设置网络");
		b.setMessage("网络延时，请检查网络状态");
		b.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(i);
				finish();
			}
		});
		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		b.create().show();
	}

	/*
	 * 保存本地消息信息
	 */
	public void updateCarMessage(int index) {
		// Builds a one-element list with fixed text and type 3, then hands it to
		// TrafficInformationDao.CarMessageWrite with the caller's index.
		List<MyCarMessageInfo> list = new ArrayList<MyCarMessageInfo>();
		MyCarMessageInfo mInfoMessage = new MyCarMessageInfo();
		mInfoMessage.setMessage("测试");
		mInfoMessage.setTitlt("测试头");
		mInfoMessage.setType(3);
		list.add(mInfoMessage);
		TrafficInformationDao mInfoMessageDao = new TrafficInformationDao(
				ActivityWelcome.this);
		mInfoMessageDao.CarMessageWrite(list, index);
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
