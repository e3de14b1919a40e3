/*
 * Tests the subscription list LkdySetActivity, opened from the home map, and provides helpers
 * other tests in the package reuse. subscribe writes an LkdyInfo straight to the database,
 * openFromHome opens the list, row reads a list row, and editAndReturn drives an editor that
 * returns a result. Each row's texts are compared with what the server computes and with what the
 * DAO stores, including the alarm registered on 确定.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;

import harness.App;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LkdySetActivityTest {
	/** Where the location stand-in puts me, and two places of the map's seed. */
	static final String ME = "23.1291,113.2644", TOWER = "23.1066,113.3245", STADIUM = "23.1375,113.3270";

	/** A stored subscription, as AlarmSetActivity keeps one before its status is known. */
	static LkdyInfo subscribe(String remark, String from, String to, String clockTime, String cycle, String cycleName) {
		// Route time and status data are left unset; the list fills them in once it fetches the
		// status, as listShowsEachRoutesStatus checks.
		LkdyInfo info = new LkdyInfo();
		info.setRemark(remark);
		info.setStartLat(from.split(",")[0]);
		info.setStartLng(from.split(",")[1]);
		info.setEndLat(to.split(",")[0]);
		info.setEndLng(to.split(",")[1]);
		info.setClockTime(clockTime);
		info.setRepeatCycle(cycle);
		info.setRepeatCycleName(cycleName);
		info.setCurrentCity("广州市");
		// Inserted through the application context, so the row exists before any screen opens.
		new LkdyInfoDaoImpl(App.app()).insert(info);
		return info;
	}

	/** The list as the home map's 路况订阅 control opens it, once the status of each route is in. */
	static LkdySetActivity openFromHome() {
		App.server();
		ActivityGuangZhouLuKuang3 home = App.launch(ActivityGuangZhouLuKuang3.class);
		App.idle(100);
		home.findViewById(R.id.cityinfo_map_control_lkdy).performClick();
		LkdySetActivity a = (LkdySetActivity) App.follow(1000);
		App.idle(2000);
		return a;
	}

	static View row(LkdySetActivity a, int i) {
		// getChildAt counts from the first visible row, and the list shows the newest subscription
		// first.
		return ((ListView) a.findViewById(R.id.lv_cityinfo_lkdy_list)).getChildAt(i);
	}

	/** Opens the screen a row asked for, lets it answer and hands its result back to the list. */
	private static void editAndReturn(LkdySetActivity a, View clicked, Edit edit) {
		clicked.performClick();
		App.idle(100);
		// Takes the pending for-result start, drains the matching application-level start, opens
		// the editor and lets edit act. The editor must have finished before its result code and
		// data are fed back to the list.
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(App.app()).getNextStartedActivity();
		Activity editor = App.open(asked.intent);
		edit.on(editor);
		assertTrue(editor.isFinishing());
		shadowOf(a).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		App.idle(100);
	}

	/**
	 * What the opened editor should do; on() must end by finishing the editor, since editAndReturn
	 * asserts isFinishing.
	 */
	interface Edit {
		void on(Activity editor);
	}

	/** Each subscription shows the time, roads and congestion the server computes for its route. */
	@Test
	public void listShowsEachRoutesStatus() {
		App.server();
		subscribe("上班", ME, STADIUM, "08:05", "1,2,3,4,5", "工作日");
		subscribe("看塔", TOWER, STADIUM, "18:30", "6,0", "周六 周日");
		LkdySetActivity a = openFromHome();

		// Row 0 is 看塔, the last inserted, because rows are newest first.
		assertEquals(Arrays.asList("7分钟", "道路畅通", "编辑", "看塔", "途经 阅江西路、天河路", "提醒时间 ", "18:30"),
				App.texts(row(a, 0)));
		assertEquals(Arrays.asList("34分钟", "中度拥堵", "编辑", "上班", "途经 解放北路、天河路", "提醒时间 ", "08:05"),
				App.texts(row(a, 1)));
		// find() is oldest first, so get(0) is 上班, whose fetched route time and raw status JSON
		// were written back.
		LkdyInfo stored = new LkdyInfoDaoImpl(a).find().get(0);
		assertEquals("34分钟", stored.getRouteTime());
		assertTrue(stored.getLkdyData().startsWith("{\"distance\":\"6469\",\"traffic\":[{\"c\":1,\"d\":924},{\"c\":2,"));
	}

	/** The card flips to its edit side; remark and time edits are kept on 确定 (which sets the alarm); 删除 asks first. */
	@Test
	public void editAndDelete() {
		App.server();
		subscribe("上班", ME, STADIUM, "08:05", "1,2,3,4,5", "工作日");
		subscribe("看塔", TOWER, STADIUM, "18:30", "6,0", "周六 周日");
		final LkdySetActivity a = openFromHome();

		View top = row(a, 0);
		top.findViewById(R.id.iv_lkdy_toedit).performClick();
		App.idle(1000);
		assertEquals(View.GONE, top.findViewById(R.id.ll_lkdy_show_info).getVisibility());
		// The ll_lkdy_show_info side is hidden; the labels keep two trailing spaces, and the time
		// line joins the cycle name and the clock time.
		assertEquals(Arrays.asList("路线备注  ", "看塔", "提醒时间  ", "周六 周日 18:30", "删除", "确定"), App.texts(top));

		editAndReturn(a, top.findViewById(R.id.tv_lkdy_editpage_remark), new Edit() {
			@Override
			public void on(Activity remark) {
				((EditText) remark.findViewById(R.id.et_lkdy_list_back_remark)).setText("  周末看塔 ");
				remark.findViewById(R.id.ll_lkdy_list_back_remark_save).performClick();
			}
		});
		editAndReturn(a, row(a, 0).findViewById(R.id.tv_lkdy_editpage_clockdate_time), new Edit() {
			@Override
			public void on(Activity clock) {
				TimePicker picker = (TimePicker) clock.findViewById(R.id.timepicker_clock_set);
				assertEquals(18, (int) picker.getCurrentHour());
				picker.setCurrentHour(9);
				picker.setCurrentMinute(5);
				clock.findViewById(R.id.tv_clock_repeat_days).performClick();
				ListView days = (ListView) clock.findViewById(R.id.lv_clock_repeatset_list);
				App.idle(100);
				// Position 5 is 周六; clearing it leaves only Sunday, stored as "0".
				days.performItemClick(days.getChildAt(5), 5, 5); // 周六 off
				clock.findViewById(R.id.ll_top_back_image).performClick();
				clock.findViewById(R.id.tv_lkdy_clock_next).performClick();
			}
		});
		// The card shows the edits at once, while the database keeps the old remark until 确定.
		assertEquals(Arrays.asList("路线备注  ", "周末看塔", "提醒时间  ", "周日 09:05", "删除", "确定"), App.texts(row(a, 0)));
		assertEquals("看塔", new LkdyInfoDaoImpl(a).find().get(1).getRemark()); // not stored before 确定

		row(a, 0).findViewById(R.id.ll_lkdy_editpage_ok).performClick();
		App.idle(1000);
		// get(1) is 看塔 because find() is oldest first.
		LkdyInfo saved = new LkdyInfoDaoImpl(a).find().get(1);
		assertEquals(Arrays.asList("周末看塔", "09:05", "0", "周日"),
				Arrays.asList(saved.getRemark(), saved.getClockTime(), saved.getRepeatCycle(), saved.getRepeatCycleName()));
		assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.ll_lkdy_show_info).getVisibility());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// The trigger must equal ClockTimeUtil's next alarm time for cycle "0" at 09:05, repeating
		// daily.
		assertEquals(ClockTimeUtil.getNextAlarmTime("0", "09:05"), alarm.getTriggerAtMs());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

		View other = row(a, 1);
		other.findViewById(R.id.iv_lkdy_toedit).performClick();
		App.idle(1000);
		// 删除 opens a confirm popup; its OK removes 看塔, leaving one stored subscription and one
		// row.
		other.findViewById(R.id.ll_lkdy_editpage_delete).performClick();
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_button_ok).performClick();
		App.idle(1000);
		List<LkdyInfo> left = new LkdyInfoDaoImpl(a).find();
		assertEquals(1, left.size());
		assertEquals("周末看塔", left.get(0).getRemark());
		assertEquals(1, ((ListView) a.findViewById(R.id.lv_cityinfo_lkdy_list)).getCount());
	}
}
