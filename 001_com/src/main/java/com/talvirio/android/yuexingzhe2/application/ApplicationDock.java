/*
 * Application object that sets up speech services and registers itself as the shared instance for
 * several modules. It tracks two separate groups of activities so that each group can be finished
 * before the process is killed. onCreate must run before getInstance returns non-null.
 */
package com.talvirio.android.yuexingzhe2.application;

import android.app.Activity;

import com.zenrivia.carcalculator.CarCalculatorApplication;
import com.zenrivia.carmaster.application.CarmasterApplication;
import com.zenrivia.carservice.CarServiceApplication;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseApplication;
import com.iflytek.cloud.SpeechUtility;
import com.talvirio.android.other.location.ApplicationCityInfo;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB;

import java.util.LinkedList;
import java.util.List;

public class ApplicationDock extends BaseApplication {
	private List<Activity> mList = new LinkedList<Activity>();
	/**
	 * Second activity group, filled by addActivity1 and finished only by exit1.
	 */
	private List<Activity> msms =  new LinkedList<Activity>();
	private static ApplicationDock instance;

	/**
	 * Returns the same object as getInstance_2. It is null until onCreate has run.
	 */
	public static ApplicationDock getInstance() {
		return getInstance_2();
	}

	@Override
	public void onCreate() {
		// The speech utility is created before super.onCreate, using the app id read from string
		// resources.
		SpeechUtility.createUtility(this, "appid="+getString(R.string.app_id));
		super.onCreate();
		instance = this;
		Session.setHomeClass(ActivityHomeODB.class);
		// Hands this same object to each module so they all share one application context.
		CarServiceApplication.setInstance(this);
		CarCalculatorApplication.setInstance(this);
		CarmasterApplication.setInstance(this);
		ApplicationCityInfo.setInstance(this);
	}

	// 单例模式中获取唯一的ApplicationDock 实例
	public static ApplicationDock getInstance_2() {
		return instance;
	}

	@Override
	public void addActivity(Activity activity) {
		mList.add(activity);
	}
	public void addActivity1(Activity activity){
		msms.add(activity);
	}	
	@Override
	public void exit() {
		try {
			for (Activity activity : mList) {
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally so the process ends even if finishing an activity throws.
			System.exit(0);
		}
	}
	public void exit1(){
		try {
			for(Activity activity : msms){
				if(activity != null){
					activity.finish();
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			System.exit(0);
		}
	}

}
