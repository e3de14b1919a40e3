/*
 * Turns an alarm broadcast into a route reminder. On the expected action it reads the current
 * weekday and minute in GMT+8 and loads every saved route through the DAO. It then looks for a
 * route whose repeat weekdays include today and whose clock time equals the current minute. For a
 * match it posts a notification that opens the route detail screen with that route's start and end
 * coordinates, and it plays the default notification sound.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AlarmReceiver extends BroadcastReceiver {
	private boolean isChoosed = false;
	private boolean isOk = false;
	private String remark = null;
	private String routeTime = null;
	private int triggerIdx = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored, because the action string must match exactly.
		if (intent.getAction().equals(
				"com.talvirio.cityinfo.activity.navi.lkdy.alarmreceiver")) {
			Calendar c = Calendar.getInstance();
			// Setting the zone makes hour, minute and weekday read as UTC+8 wall time, whatever
			// zone the device uses.
			c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			int todayWeek = c.get(Calendar.DAY_OF_WEEK);
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			String minuteStr = new StringBuilder().append(minute).toString();
			// Hour and minute are zero-padded ("HH:mm", 9:05 gives "09:05") as the clock time is
			// stored; this must equal the stored clock time character for character.
			if (minute < 10) {
				minuteStr = new StringBuilder().append("0").append(minute)
						.toString();
			}
			String thisTime = new StringBuilder().append(hour < 10 ? "0" + hour : "" + hour).append(":")
					.append(minuteStr).toString();
			LkdyInfoDaoImpl lkDao = new LkdyInfoDaoImpl(context);
			List<LkdyInfo> lkdyList = lkDao.find();
			if (lkdyList != null) {
				if (lkdyList.size() > 0) {
					for (int h = 0; h < lkdyList.size(); h++) {
						// 每条路线单独判断今天是否在重复周期内
						isChoosed = false;
						long[] weeks = ClockTimeUtil.parseDateWeeks(lkdyList
								.get(h).getRepeatCycle());
						if (weeks != null) {
							if (weeks.length > 0) {
								for (int i = 0; i < weeks.length; i++) {
									// Stored weekdays run from 0 (Sunday) to 6 (Saturday), while
									// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the
									// +1. A stored "1,3" matches the Calendar values 2 and 4,
									// Monday and Wednesday.
									if (weeks[i] + 1 == todayWeek) {
										isChoosed = true;
									}
								}
							}
						}
						if (isChoosed) {
							String clockTime = lkdyList.get(h).getClockTime();
							// The match is exact to the minute, so a broadcast delivered in a
							// later minute shows nothing for that route.
							if (thisTime.equals(clockTime)) {
								isOk = true;
								// The loop keeps going after a match, so when several routes
								// match, the last one in list order supplies the text and the
								// coordinates.
								triggerIdx = h;
								remark = lkdyList.get(h).getRemark();
								routeTime = lkdyList.get(h).getRouteTime();
							}
						}
					}
				}
			}
			if (isOk) {
				String ns = Context.NOTIFICATION_SERVICE;
				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(ns);
				int icon = R.drawable.mianlogo;
				CharSequence tickerText = "T行者";
				long when = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText,
						when);
				// 设置通知的事件消息
				CharSequence contentTitle = "T行者";
				CharSequence contentText = "现在出发" + remark + "需要" + routeTime
						+ ",来看看怎么走最快！";
				Intent notificationIntent = new Intent(context,
						LkdyRouteDetailActivity.class);
				if (triggerIdx >= 0) {
					LkdyInfo mLkdyInfo = lkdyList.get(triggerIdx);
					notificationIntent
							.putExtra("startLat", mLkdyInfo.getStartLat());
					notificationIntent
							.putExtra("startLng", mLkdyInfo.getStartLng());
					notificationIntent.putExtra("endLat", mLkdyInfo.getEndLat());
					notificationIntent.putExtra("endLng", mLkdyInfo.getEndLng());
				}
				// Request code 0 with FLAG_UPDATE_CURRENT means that a pending intent left from an
				// earlier reminder gets its extras replaced by this route's coordinates.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// The notification is posted under the fixed id 1, so a new reminder replaces any
				// earlier one still showing.
				notification.setLatestEventInfo(context, contentTitle,
						contentText, contentIntent);
				// 把Notification传递给NotificationManager
				mNotificationManager.notify(1, notification);
				// 声音提示
				Uri soundnotification = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone rt = RingtoneManager.getRingtone(context,
						soundnotification);
				rt.play();
				// Clearing the flags lets a reused receiver instance handle the next broadcast
				// without a stale match.
				isChoosed = false;
				isOk = false;
				triggerIdx = -1;
			}
		}
	}

}
