/*
 * Polls a server every 30 seconds for the car saved under the "carId" preference and raises system
 * notifications for low driving range or out-of-range battery voltage. onStartCommand replaces any
 * running Timer with a new MyTimerTask, and each tick sends a request whose reply arrives at
 * loadDataHandler. The handler parses the JSON "body" and, when its "result" is empty, hands it to
 * pushNotify. pushNotify compares the new readings with the previous poll's values kept in
 * preferences, calls doAlarm only on a change into an alarm state, then saves the new readings for
 * the next poll.
 */
package cn.velnorex.mobile.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.velnorex.mobile.R;
import cn.velnorex.mobile.util.StringUtil;
import cn.velnorex.mobile.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 报警监控服务
 * 
 */

public class AlarmService extends Service {
	private static final String TAG = "AlarmService";
	/**
	 * Kept in fields so that a repeated start or onDestroy can cancel the running schedule.
	 */
	Timer timer;
	public TimerTask myTimerTask;

	private Context mContext;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Set before the task is scheduled, because the task and pushNotify read preferences
		// through this context.
		mContext = this;
        // Cancelling first keeps repeated start commands from stacking several pollers.
        if (myTimerTask != null) {
        	myTimerTask.cancel();
        }
        if (timer != null) {
        	timer.cancel();
        }
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // The first poll runs 30 seconds after start, then every 30 seconds.
        timer.schedule(myTimerTask, 30000, 30000);
		return super.onStartCommand(intent, flags, startId);
	}

	private class MyTimerTask extends TimerTask {
        public void run() {
        	// carId is read on every tick, so a changed preference takes effect at the next poll.
        	String carId = UtilPreference.getStringValue(mContext, "carId");
        	List<NameValuePair> params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("carId", carId));
        	String url = "http://server.example/GreenDriving/!mobile/CarSituation/~java/CarOilWarn.carLastOilAndBvWarn";
        	UtilNetwork.getInstance().requestWithNoSync(url, params, loadDataHandler);
        }
    }

	private Handler loadDataHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message with no payload is ignored.
			if (msg.obj != null) {
				Bundle responseData = ((Bundle) msg.obj);
				String resultText = responseData.getString("Text");
				if (StringUtil.isBlank(resultText)) return;
				JSONObject data = JSONObject.parseObject(resultText).getJSONObject("body");
				String result = data.getString("result");
				// An empty or missing "result" means readings came back; any other text is only
				// logged.
				if(result == null || result.length() <=0){
					pushNotify(data);
				} else {
					Log.i(TAG, "无数据返回");
				}
			}
		}
	};
	
	private void pushNotify(JSONObject data) {
		float driverMile = data.getFloatValue("driverMile");	//预计可行驶里程
		float tenAvgMile = data.getFloatValue("tenAvgMile");
		// The fuel check needs both values strictly between 0 and 100, so 80 and 50 qualify while
		// 0 or 100 does not.
		if (0 < driverMile && driverMile < 100 && 0 < tenAvgMile && tenAvgMile < 100) {
			float alarmDm = UtilPreference.getFloatValue(mContext, "alarmDriverMile");
			float alarmTa = UtilPreference.getFloatValue(mContext, "alarmTenAvgMile");
			Boolean isInit = alarmDm == 0 && alarmTa == 0;
			// Alerts only when the previous poll had both values above 100, or nothing saved. With
			// 150/120 saved and 80/50 now it alerts, but with 80/50 saved it stays silent.
			if ((alarmDm > 100 && alarmTa > 100) || isInit) {
				doAlarm("T行者", "您爱车油量预计仅支撑行驶"+ driverMile +"公里，请及时加油。", 0);
			}
		}
		
		float bv = data.getFloatValue("bv");	//实际电瓶电压
		float minbv = data.getFloatValue("minbv");	//电瓶电压
		float maxbv = data.getFloatValue("maxbv");	//电瓶电压
		// A bv of 0 counts as no reading. With bounds 12 and 14, a bv of 11.5 is out of range.
		if ((bv < minbv || bv > maxbv)
				&& (bv > 0)) {
			float alarmBv = UtilPreference.getFloatValue(mContext, "alarmBv");
			float alarmMinbv = UtilPreference.getFloatValue(mContext, "alarmMinbv");
			float alarmMaxbv = UtilPreference.getFloatValue(mContext, "alarmMaxbv");
			Boolean isInit = alarmBv == 0 && alarmMinbv == 0 && alarmMaxbv == 0;
			// Alerts only if the previous bv was inside its previous bounds, or all three are
			// zero, so a reading that stays out of range does not alert again.
			if ((alarmBv >= alarmMinbv && alarmBv <= alarmMaxbv) || isInit) {
				String title = "T行者";
				String content = "您爱车电瓶电压不在12~14伏范围内，请注意检查。";
				doAlarm(title, content, 1);
			}
		}
		
		//保存本次报警数据
		UtilPreference.saveFloat(mContext, "alarmDriverMile", driverMile);
		// Saved after both checks because the checks read the previous poll from these same keys.
		// Saving first would compare each reading with itself.
		UtilPreference.saveFloat(mContext, "alarmTenAvgMile", tenAvgMile);
		UtilPreference.saveFloat(mContext, "alarmBv", bv);
		UtilPreference.saveFloat(mContext, "alarmMinbv", minbv);
		UtilPreference.saveFloat(mContext, "alarmMaxbv", maxbv);
	}
	
	private void doAlarm(String title, String content, int index) {
		// Tapping the notification opens CarBasicStatus.
		PendingIntent mPengdingIntent = PendingIntent.getActivity(
				mContext, 
				0, 
				new Intent(mContext, CarBasicStatus.class), PendingIntent.FLAG_IMMUTABLE);
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification mNotification = new NotificationCompat.Builder(mContext)
				.setSmallIcon(R.drawable.alarm_icon)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(mPengdingIntent)
				.setAutoCancel(true)
				.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE | Notification.DEFAULT_ALL)
				.getNotification();
		// index is the notification id, 0 for fuel and 1 for battery, so a new alert of one kind
		// replaces its earlier one.
		mNotificationManager.notify(index, mNotification);
	}
	
	/**
	 * Stops polling once the service is destroyed.
	 */
	public void onDestroy(){
		super.onDestroy();
        if (timer != null) {
        	timer.cancel();
        }
        if (myTimerTask != null) {
        	myTimerTask.cancel();
        }
	}

}
