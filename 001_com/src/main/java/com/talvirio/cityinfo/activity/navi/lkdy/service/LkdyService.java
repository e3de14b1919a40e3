/*
 * Checks saved route reminders once a minute while the service runs. Each Timer tick formats the
 * GMT+8 time as "HH:mm", reloads every LkdyInfo record, and picks the last one whose repeat cycle
 * includes today and whose clock time equals that string. On a match it posts a notification that
 * opens LkdyRouteDetailActivity with that record's start and end coordinates, then plays the
 * default notification sound. The fields isChoosed, isOk, triggerIdx, remark and routeTime carry
 * the match from the scan loop to the notification step.
 */
package com.talvirio.cityinfo.activity.navi.lkdy.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.talvirio.cityinfo.activity.navi.lkdy.ClockTimeUtil;
import com.talvirio.cityinfo.activity.navi.lkdy.LkdyRouteDetailActivity;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 路状定业务
 */
@SuppressWarnings("deprecation")
public class LkdyService extends Service {
	
	// 重复日程
	private boolean isChoosed = false;
	// 通知条件
	private boolean isOk = false;
	// 备注
	private String remark = null;
	// 路途时间
	private String routeTime = null;
	// 触发项下标
	private int triggerIdx = -1;
	// 定时器
	private Timer timer;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start request restarts the once-a-minute timer; sendCount cancels any earlier timer
		// first, so repeated starts never stack two timers.
		sendCount();
		return START_STICKY;
	}

	private void sendCount() {
		if (timer != null) timer.cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {

			public void run() {
				Calendar c = Calendar.getInstance();
				// A fixed GMT+8 zone is used instead of the device zone, so stored clock times are
				// compared as GMT+8 times.
				c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
				// 获取当前时间
				int todayWeek = c.get(Calendar.DAY_OF_WEEK);	// 当前星期
				int hour = c.get(Calendar.HOUR_OF_DAY);			// 24小时制小时
				int minute = c.get(Calendar.MINUTE);			// 分钟
				// Zero padding makes the string match the stored format exactly; 7:05 becomes
				// "07:05", not "7:5".
				String thisTime = "";
				String minuteStr = minute + "";
				if (minute < 10) minuteStr = "0" + minute;
				String hourStr = hour + "";
				if (hour < 10) hourStr = "0" + hour;
				thisTime = hourStr + ":" + minuteStr;

				// Records are reloaded on every tick, so edits take effect from the next minute
				// without restarting the service.
				LkdyInfoDaoImpl lkDao = new LkdyInfoDaoImpl(getApplicationContext());
				List<LkdyInfo> lkdyList = lkDao.find();
				if (null != lkdyList && lkdyList.size() > 0) {
					// 筛选重复日程
					for (int h = 0; h < lkdyList.size(); h++) {
						isChoosed = false;
						long[] weeks = ClockTimeUtil.parseDateWeeks(lkdyList.get(h).getRepeatCycle());
						if(null != weeks && weeks.length > 0){
							for (int i = 0; i < weeks.length; i++) {
								// Values from parseDateWeeks are one less than
								// Calendar.DAY_OF_WEEK, where Sunday is 1; a parsed 1 matches
								// Monday, whose DAY_OF_WEEK is 2.
								if(weeks[i]+1 == todayWeek){
									isChoosed = true;
								}
							}
						}
						// 筛选时间
						if(isChoosed){
							String clockTime = lkdyList.get(h).getClockTime();
							if(thisTime.equals(clockTime)){
								isOk = true;
								// When several records match the same minute, the last one in the
								// list overwrites these, so at most one notification goes out per
								// tick.
								triggerIdx = h;
								/* 取到数据 (Data Fetched.) */
								remark = lkdyList.get(h).getRemark();
								routeTime = lkdyList.get(h).getRouteTime();
							}
						}
					}
				}
				// 符合条件,则发送通知
				if (isOk) {
					// Get the notification manager which we will use to display the
					// notification.
					String ns = Context.NOTIFICATION_SERVICE;
					NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(ns);
					// Set the icon and scrolling text.
					int icon = R.drawable.mianlogo;
					CharSequence tickerText = "T行者";
					long when = System.currentTimeMillis();
					Notification notification = new Notification(icon, tickerText, when);
					// The PendingIntent to launch our activity if the user selects this notification
					Context context = getApplicationContext();
					CharSequence contentTitle = "T行者";
					CharSequence contentText = "现在出发"+remark+"需要"+routeTime+",来看看怎么走最快！";

					// 定义通知消息将被启动的IT
					Intent notificationIntent = new Intent(getApplicationContext(), LkdyRouteDetailActivity.class);

					if(triggerIdx >= 0){
						LkdyInfo mLkdyInfo = lkdyList.get(triggerIdx);
						// 额外属性
						notificationIntent.putExtra("startLat", mLkdyInfo.getStartLat());
						notificationIntent.putExtra("startLng", mLkdyInfo.getStartLng());
						notificationIntent.putExtra("endLat", mLkdyInfo.getEndLat());
						notificationIntent.putExtra("endLng", mLkdyInfo.getEndLng());
					}

					// 获取 PendingIntent
					PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

					// 设置信息被配置
					notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(tickerText).setWhen(when).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();

					// Send the notification.
					final int SIMPLE_NOTFICATION_ID = 1;
					// The fixed ID makes each reminder replace the previous notification instead
					// of adding another.
					mNotificationManager.notify(SIMPLE_NOTFICATION_ID, notification);

					// 播放消息
					Uri soundnotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), soundnotification);
					r.play();
					/* 复位 (Reset.) */
					isChoosed = false;
					// Resetting here means the next tick notifies only on its own match; remark
					// and routeTime are simply overwritten by that match.
					isOk = false;
					triggerIdx = -1;
				}
			}
		}, 0, 60 * 1000);// 立即启动定时器，每隔1分钟执行一次定时器的任务
	}

	@Override
	public void onDestroy() {
		// Cancelling stops the background task from querying and notifying after the service is
		// gone.
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
}
