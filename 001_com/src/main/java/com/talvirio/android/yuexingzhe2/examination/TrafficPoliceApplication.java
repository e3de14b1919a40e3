/*
 * Stores itself in a static field when the process starts. It then fills a ModelUserAction with
 * device details read through TelephonyManager and Build. Activities registered through
 * addActivity can be finished together by exit. getUserAction rebuilds the details if they are
 * missing and replaces the phone number with the one from the saved user info.
 */
package com.talvirio.android.yuexingzhe2.examination;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talvirio.android.yuexingzhe2.examination.entity.ModelUserAction;
import com.talvirio.android.yuexingzhe2.model.PersonalInfo;
import com.talvirio.android.yuexingzhe2.model.UserKeeper;

import java.util.LinkedList;
import java.util.List;

/**
 * 自定义Application
 */
public class TrafficPoliceApplication extends Application {

	private List<Activity> mList = new LinkedList<Activity>();

	private static TrafficPoliceApplication instance;

	private ModelUserAction mUserAction;

	/**
	 * Null until onCreate has run.
	 */
	public static TrafficPoliceApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		mList.add(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		initDeviceInfo();
	}

	private void initDeviceInfo() {
		mUserAction = new ModelUserAction();

		// Each telephony read has its own try, so a SecurityException on one value leaves the
		// others set.
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// 获取手机IMSI
		try {
			mUserAction.setIMSI(tm.getSubscriberId());
		} catch (SecurityException e) {
			Log.w("ABC", e);
		}

		// 获取手机IMEI
		try {
			mUserAction.setIMEI(tm.getDeviceId());
		} catch (SecurityException e) {
			Log.w("ABC", e);
		}

		// 获取系统版本
		mUserAction.setSystemPlatform("ANDROID" + android.os.Build.VERSION.RELEASE);

		// 获取手机型号
		mUserAction.setPhoneType(android.os.Build.MODEL);

		// 获取手机号码
		try {
			// A null line number is stored as an empty string, and so is a denied read.
			mUserAction.setPhoneNum(tm.getLine1Number() == null ? "" : tm.getLine1Number());
		} catch (SecurityException e) {
			mUserAction.setPhoneNum("");
		}

		Log.i("ABC", mUserAction.getSystemPlatform() + mUserAction.getPhoneType());
	}



	// 结束所有已添加的Activity
	public void exit(boolean isCleanMemory) {
		try {
			// Both flag values finish each non-null activity in the order they were added.
			for (Activity activity : mList) {
				if (isCleanMemory) {
					if (activity != null)
						activity.finish();
				} else {
					if (activity != null)
						activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ModelUserAction getUserAction() {
		if (this.mUserAction == null) {
			initDeviceInfo();
		}
		
//		把用户信息中的手机号放进用户行为参数中
		PersonalInfo info = UserKeeper.readUserInfo(this);
		// Called on every request, so the telephony number is always overwritten with the stored
		// user's number.
		mUserAction.setPhoneNum(info.getPhoneNum());
		return this.mUserAction;
	}
	

}
