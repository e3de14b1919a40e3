/*
 * Application subclass that initializes the speech SDK, installs a logging crash handler, and
 * starts Tencent location updates every second. It keeps the latest successful fix in the static
 * mLocation. Two lists hold registered activities; exit and exit1 each finish one list and then
 * end the process. Static accessors expose the running Application, and setInstance can override
 * what getInstance returns.
 */
package com.talvirio.android.other.location;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.iflytek.cloud.SpeechUtility;
import com.talvirio.cityinfo.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.LinkedList;
import java.util.List;

public class ApplicationCityInfo extends Application implements TencentLocationListener{
	private List<Activity> mList = new LinkedList<Activity>();
	private List<Activity> secondActivityList = new LinkedList<Activity>();
	private static Application mApplication;
	private static ApplicationCityInfo mInstance;
	
	public static long currentTimeMills;
	public static TencentLocation mLocation;
	private static TencentLocationManager mLocationManager;
	public static final String BROADCAST_LOCATION_FINISHED = "com.talvirio.cityinfo.broadcast.location_finished";
	
	public static void setInstance(Application _instance){
		mApplication = _instance;
		mInstance = new ApplicationCityInfo();
	}
	@Override
	public void onCreate() {
		//配置讯飞APPID
		SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
		
		// SpeechUtility is created before super.onCreate; mApplication is assigned only at the end
		// of onCreate, so getApplication returns null until then unless setInstance ran.
		super.onCreate();
		//设置UNCaughtException处理器
		final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The handler prints the stack trace and then hands off to the previous default handler,
		// if there was one, so normal crash handling still happens.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				ex.printStackTrace();
				if (defaultHandler != null) {
					defaultHandler.uncaughtException(thread, ex);
				}
			}
		});
		
		//初始化并开启定位
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager.setCoordinateType(1);
		startLocation();
		
		mApplication = this;
	}
	
	public static ApplicationCityInfo getInstance(){
		// Prefers the instance built by setInstance; otherwise casts mApplication, which is null
		// if neither setInstance nor onCreate has run and throws ClassCastException if it is
		// another Application subclass.
		return mInstance == null ? (ApplicationCityInfo) mApplication : mInstance;
	}
	 
	//用于获取当前Application对象
	public static Application getApplication(){
		return mApplication;
	}
	
	//向mList列表中添加Activity
	public void addActivity(Activity activity) {
		mList.add(activity);
	}
	
	//向secondActivityList列表中添加Activity
	public void addActivity1(Activity activity) {
		secondActivityList.add(activity);
	}

	/**
	 * 退出所有添加到mList中的Activity,并退出程序
	 */
	public void exit() {
		try {
			for (Activity activity : mList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally so the process exits even if finishing an activity throws.
			System.exit(0);
		}
	}
	
	/**
	 * 
	 * 退出addActivity1方法添加到secondActivityList中的Activity,并退出程序
	 */
	public void exit1() {
		try {
			for (Activity activity : secondActivityList) {
				if (activity != null)
					activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation arg0, int arg1, String arg2) {
		// Only successful fixes replace mLocation; on error the previous fix is kept and the error
		// code is shown.
		if(arg1 == TencentLocation.ERROR_OK){
			mLocation = arg0;
		}else{
			Toast.makeText(this, "location fail:"+arg1, Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onStatusUpdate(String arg0, int arg1, String arg2) {
		Toast.makeText(this, "当前定位方式："+arg0, Toast.LENGTH_LONG).show();
	}
	
	private void startLocation(){
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setInterval(1000);
		// A return of 0 means the listener was registered; any other code is reported as a
		// failure.
		int ret = mLocationManager.requestLocationUpdates(request, this);
        switch (ret) {
        case 0:
            Toast.makeText(this, "定位监听成功", Toast.LENGTH_LONG).show();
            break;
        default:
            Toast.makeText(this, "定位监听失败", Toast.LENGTH_LONG).show();
            break;
        }
	}
	
	private void stopLocation(){
		mLocationManager.removeUpdates(this);
	}
}
