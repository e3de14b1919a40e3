/*
 * Tests adding a subscription. The path runs from the list's 添加 to LkdyAddRouteActivity, then a
 * destination search screen, then AlarmSetActivity for time, repeat days and remark. 保存 there
 * stores the subscription, sets its alarm and reopens the list. Helpers wrap each hop, casting
 * whatever App.follow returns to the expected screen. The start search, which returns a result, is
 * driven by hand with the shadow's IntentForResult and receiveResult. Two more tests open
 * AlarmSetActivity directly and check that saving is refused when no repeat day is set or the
 * destination is 0,0.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;

import harness.App;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LkdyAddRouteActivityTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 添加 on the list, then the destination field: the search screen for the destination. */
	private static LkdyAddRouteActivity addRoute(LkdySetActivity list) {
		list.findViewById(R.id.cityinfo_map_tv_lkdy_add).performClick();
		// The cast fails the test if the click opened a different screen.
		LkdyAddRouteActivity add = (LkdyAddRouteActivity) App.follow(1000);
		App.idle(200);
		return add;
	}

	private static LkdyAddRouteSearchActivity searchDestination(LkdyAddRouteActivity add) {
		add.findViewById(R.id.et_addroute_end_position).performClick();
		LkdyAddRouteSearchActivity search = (LkdyAddRouteSearchActivity) App.follow(1000);
		App.idle(1000);
		return search;
	}

	private static void setTime(AlarmSetActivity alarm, int hour, int minute) {
		TimePicker picker = (TimePicker) alarm.findViewById(R.id.timepicker_clock_set);
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
	}

	private static void clickDay(Activity a, int position) {
		ListView days = (ListView) a.findViewById(R.id.lv_clock_repeatset_list);
		// performItemClick takes the row view, its position and an id; the position is reused as
		// the id.
		days.performItemClick(days.getChildAt(position), position, position);
	}

	/** 保存 on the remark page; the list the save opens once the status is in. */
	private static LkdySetActivity save(AlarmSetActivity alarm) {
		alarm.findViewById(R.id.tv_clock_info_save).performClick();
		LkdySetActivity list = (LkdySetActivity) App.follow(5000);
		App.idle(1500);
		return list;
	}

	/**
	 * Two commutes: from my position to a typed destination on chosen days, and from a searched start to a spoken
	 * destination on workdays with the default remark. Both are stored with their status and alarm, and listed.
	 */
	@Test
	public void addTwoSubscriptions() {
		App.server();
		LkdySetActivity list = LkdySetActivityTest.openFromHome();
		// The list starts empty because nothing is subscribed beforehand in this test.
		assertEquals(0, ((ListView) list.findViewById(R.id.lv_cityinfo_lkdy_list)).getCount());

		// 1: 我的位置 → 天河体育中心, typed; Mon-Thu and Sat at 7:40, remark 上班
		LkdyAddRouteActivity add = addRoute(list);
		assertEquals("我的位置", text(add, R.id.et_addroute_start_position));
		LkdyAddRouteSearchActivity search = searchDestination(add);
		((TextView) search.findViewById(R.id.et_addroute_search)).setText("天河");
		App.idle(1500);
		ListView results = (ListView) search.findViewById(R.id.lv_addroute_search_result_list);
		// With 天河 typed, the results list must hold exactly this place and its address.
		assertEquals(Arrays.asList("天河体育中心", "广东省广州市天河区天河路299号"), App.texts(results));
		results.performItemClick(results.getChildAt(0), 0, 0);
		AlarmSetActivity alarm = (AlarmSetActivity) App.follow(1000);
		setTime(alarm, 7, 40);
		alarm.findViewById(R.id.tv_clock_repeat_days).performClick();
		App.idle(100);
		// Clicks toggle days on top of the workday default: position 4 (周五) goes off and 5 (周六)
		// goes on, giving the label checked below.
		clickDay(alarm, 4);
		clickDay(alarm, 5);
		alarm.findViewById(R.id.ll_top_back_image).performClick();
		// Each day name is followed by a space, trailing one included.
		assertEquals("周一 周二 周三 周四 周六 ", text(alarm, R.id.tv_clock_repeat_days));
		alarm.findViewById(R.id.tv_lkdy_clock_next).performClick();
		((TextView) alarm.findViewById(R.id.et_clock_set_remark)).setText("上班");
		list = save(alarm);
		assertTrue(alarm.isFinishing());

		// 2: 广州塔 (searched start) → 天河体育中心 (spoken); workdays at 18:30, no remark
		add = addRoute(list);
		// Clicking the start field shows a delete icon beside 我的位置, and clicking that icon starts
		// the start-point search for a result.
		add.findViewById(R.id.et_addroute_start_position).performClick();
		assertEquals(View.VISIBLE, add.findViewById(R.id.iv_addroute_delete_myposition).getVisibility());
		add.findViewById(R.id.iv_addroute_delete_myposition).performClick();
		App.idle(100);
		// Taken from the activity's for-result queue; the same start is then drained from the
		// application's queue of started activities.
		ShadowActivity.IntentForResult forStart = shadowOf(add).getNextStartedActivityForResult();
		shadowOf(App.app()).getNextStartedActivity();
		// App.open builds the search screen from the recorded intent; its search button finishes
		// it, and receiveResult hands the result code and data back to add.
		LkdyAddRouteSearchActivity start = (LkdyAddRouteSearchActivity) App.open(forStart.intent);
		((TextView) start.findViewById(R.id.et_addroute_search)).setText("广州塔");
		start.findViewById(R.id.tv_addroute_search).performClick();
		App.idle(1500);
		assertTrue(start.isFinishing());
		shadowOf(add).receiveResult(forStart.intent, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
		App.idle(100);
		assertEquals("广州塔", text(add, R.id.et_addroute_start_position));
		search = searchDestination(add);
		// The property gives the text the speech button fills in; it is cleared in finally even if
		// the click throws.
		System.setProperty("stub.speech.text", "天河体育中心");
		try {
			search.findViewById(R.id.iv_addroute_search_speech).performClick();
			App.idle(1500);
		} finally {
			System.clearProperty("stub.speech.text");
		}
		assertEquals("天河体育中心", text(search, R.id.et_addroute_search));
		search.findViewById(R.id.tv_addroute_search).performClick();
		alarm = (AlarmSetActivity) App.follow(3000);
		// Left untouched, the repeat days default to 工作日.
		assertEquals("工作日", text(alarm, R.id.tv_clock_repeat_days));
		setTime(alarm, 18, 30);
		alarm.findViewById(R.id.tv_lkdy_clock_next).performClick();
		list = save(alarm);

		ListView rows = (ListView) list.findViewById(R.id.lv_cityinfo_lkdy_list);
		assertEquals(2, rows.getCount());
		// Rows are listed newest first; with no remark, the title becomes 从<start>到<end>.
		assertEquals(Arrays.asList("7分钟", "道路畅通", "编辑", "从广州塔到天河体育中心", "途经 阅江西路、天河路", "提醒时间 ", "18:30"),
				App.texts(rows.getChildAt(0)));
		assertEquals(Arrays.asList("34分钟", "中度拥堵", "编辑", "上班", "途经 解放北路、天河路", "提醒时间 ", "07:40"),
				App.texts(rows.getChildAt(1)));
		// find() returns oldest first, so index 0 is 上班; days are stored as 0–6 numbers joined by
		// commas, e.g. 周一–周四 and 周六 give "1,2,3,4,6".
		List<LkdyInfo> stored = new LkdyInfoDaoImpl(list).find();
		assertEquals(Arrays.asList("上班", "07:40", "1,2,3,4,6", "周一 周二 周三 周四 周六 ", "广州市", "23.1291", "23.1375"),
				Arrays.asList(stored.get(0).getRemark(), stored.get(0).getClockTime(), stored.get(0).getRepeatCycle(),
						stored.get(0).getRepeatCycleName(), stored.get(0).getCurrentCity(), stored.get(0).getStartLat(),
						stored.get(0).getEndLat()));
		assertEquals(Arrays.asList("18:30", "1,2,3,4,5", "工作日", "23.1066", "113.3245"),
				Arrays.asList(stored.get(1).getClockTime(), stored.get(1).getRepeatCycle(), stored.get(1).getRepeatCycleName(),
						stored.get(1).getStartLat(), stored.get(1).getStartLng()));
		// Each save scheduled one alarm.
		assertEquals(2, shadowOf((AlarmManager) list.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
	}

	/** The alarm screen as the search opens it for a destination. */
	private static AlarmSetActivity alarmFor(String endLat, String endLng) {
		App.server();
		Intent intent = new Intent(App.app(), AlarmSetActivity.class).putExtra("startLat", "23.1291")
				.putExtra("startLng", "113.2644").putExtra("endLat", endLat).putExtra("endLng", endLng)
				.putExtra("startAddressName", "越秀公园").putExtra("endAddressName", "终点");
		AlarmSetActivity alarm = App.launch(AlarmSetActivity.class, intent);
		App.idle(100);
		return alarm;
	}

	/** With every day unchecked the subscription is not saved. */
	@Test
	public void noRepeatDayIsRefused() {
		AlarmSetActivity alarm = alarmFor("23.1375", "113.3270");
		alarm.findViewById(R.id.tv_clock_repeat_days).performClick();
		App.idle(100);
		// Positions 0 to 4 clear the five default workdays, leaving no day set.
		for (int day = 0; day < 5; day++) {
			clickDay(alarm, day);
		}
		alarm.findViewById(R.id.ll_top_back_image).performClick();
		alarm.findViewById(R.id.tv_lkdy_clock_next).performClick();
		alarm.findViewById(R.id.tv_clock_info_save).performClick();
		App.idle(1000);
		assertEquals("请设置闹钟重复周期", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new LkdyInfoDaoImpl(alarm).find().size());
	}

	/** Without a destination (0,0: none chosen) there is no route: the code's message, nothing stored. */
	@Test
	public void noDestinationGetsTheRouteError() {
		// End coordinates 0,0 mean no destination: the route request fails with the toast, nothing
		// is stored and the screen stays open.
		AlarmSetActivity alarm = alarmFor("0", "0");
		alarm.findViewById(R.id.tv_lkdy_clock_next).performClick();
		alarm.findViewById(R.id.tv_clock_info_save).performClick();
		App.idle(2000);
		assertEquals("获取路线错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new LkdyInfoDaoImpl(alarm).find().size());
		assertTrue(!alarm.isFinishing());
	}
}
