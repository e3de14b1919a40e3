/*
 * Robolectric tests for the driving-behaviour screen CarBehavior. Each test calls App.server(),
 * opens the screen for a car id, optionally picks a day in the date dialog, and checks the
 * resulting texts, the rating panels and the pie of bad actions. Every test must leave the screen
 * in the field so that the @After method can cancel its timer.
 */
package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.R;
import cn.velnorex.mobile.canvas.RoundDistributionView;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarBehaviorTest {
	/**
	 * Every test must assign this field, or stopPolling throws a NullPointerException.
	 */
	private CarBehavior screen;

	/** As ActivityHomeODB.goToDrive opens it: the car's id as CARID. */
	private CarBehavior open(String carId) {
		App.server();
		Intent in = new Intent(App.app(), CarBehavior.class);
		in.putExtra("CARID", carId);
		screen = App.launch(CarBehavior.class, in);
		// Callers read views straight after this, so the first load has to land within this idle
		// time.
		App.idle(1500);
		return screen;
	}

	@After
	public void stopPolling() {
		// The screen polls on a timer; cancelling it stops tasks from running on after the test.
		screen.timer.cancel();
	}

	private static void pick(CarBehavior a, int year, int month, int day) {
		a.findViewById(R.id.drive_date).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are 0-based, so month - 1 turns month 3 into 2, which is March.
		dialog.updateDate(year, month - 1, day);
		// Pressing OK fires the date-set listener; updateDate alone only moves the picker.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(1500);
	}

	private static String text(CarBehavior a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Yesterday by default; two picked days of one car: beat %, bad actions and their pie, the three ratings. */
	@Test
	public void behaviourOfTwoDays() {
		CarBehavior b = open("20001");
		Calendar yesterday = Calendar.getInstance();
		// Yesterday comes from the test's own clock and is formatted with the same pattern, so the
		// check holds on any day the test runs, including the first of a month.
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(new SimpleDateFormat("MM月dd日").format(yesterday.getTime()), text(b, R.id.drive_date));

		pick(b, 2025, 3, 1);
		assertEquals("03月01日", text(b, R.id.drive_date));
		assertEquals("今日驾驶击败了42%车主", text(b, R.id.beat_percent));
		assertEquals("今日不良行为6次", text(b, R.id.bad_behavior_count));
		RoundDistributionView pie = (RoundDistributionView) b.findViewById(R.id.behavior_statis);
		assertEquals(View.VISIBLE, pie.getVisibility()); // also after yesterday's day without driving
		// Three kinds of bad action counted 3, 2 and 1 make six in all, which matches the count
		// line above; 3 of 6 gives the first slice 50.
		assertEquals("3次,2次,1次", String.join(",", pie.getDistributionStrings()));
		assertEquals(50, pie.getDistributionPercents()[0]);
		assertEquals("安全\n较差", text(b, R.id.security_txt));
		assertEquals("舒适\n一般", text(b, R.id.cozy_txt));
		assertEquals("经济\n一般", text(b, R.id.economy_txt));
		assertEquals("9.8L", text(b, R.id.today_useoil_val));

		// Picking a new day on the same screen must replace every value from the previous day,
		// including the pie.
		pick(b, 2025, 3, 2);
		assertEquals("今日驾驶击败了91%车主", text(b, R.id.beat_percent));
		assertEquals("今日不良行为0次", text(b, R.id.bad_behavior_count));
		// With zero bad actions the pie becomes INVISIBLE, so it keeps its space instead of going
		// GONE.
		assertEquals(View.INVISIBLE, pie.getVisibility());
		assertEquals("安全\n良好", text(b, R.id.security_txt));
		assertEquals("舒适\n良好", text(b, R.id.cozy_txt));
		assertEquals("经济\n良好", text(b, R.id.economy_txt));
		assertEquals("6.9L", text(b, R.id.today_useoil_val));
		// 8.35 is the average of this day's 6.9 and the earlier day's 9.8.
		assertEquals("8.35L", text(b, R.id.month_useoil_val));
	}

	/** Another user's car on the same day has its own behaviour; many moves rate comfort poor. */
	@Test
	public void anotherCarsDay() {
		CarBehavior b = open("20002");
		// This is the same day as the second pick for 20001, but the figures differ, so results
		// depend on the car id and not only on the date.
		pick(b, 2025, 3, 2);
		assertEquals("今日驾驶击败了35%车主", text(b, R.id.beat_percent));
		assertEquals("今日不良行为5次", text(b, R.id.bad_behavior_count));
		assertEquals("舒适\n较差", text(b, R.id.cozy_txt));
		// The text is checked against the app's string resource, not a literal, so edits to
		// R.string.cozy_poor don't break the test.
		assertEquals(App.app().getString(R.string.cozy_poor), text(b, R.id.cozy_descrip));
	}

	/** From the fuel row of 油耗评分: the economy panel is open; the tabs switch panels. */
	@Test
	public void fromFuelScoreOpensOnEconomy() {
		App.server();
		// The intent carries no CARID extra; the car id exists only in the carId preference saved
		// here.
		UtilPreference.saveString(App.app(), "carId", "20002");
		Intent in = new Intent(App.app(), CarBasicStatus.class);
		CarBasicStatus basic = App.launch(CarBasicStatus.class, in);
		App.idle(1000);
		// Cancelled here because the @After method only cancels the CarBehavior timer.
		basic.timer.cancel();
		basic.findViewById(R.id.rl_mileage_oil).performClick();
		// The activity started by the click becomes screen, so the @After method cancels its
		// timer.
		screen = (CarBehavior) App.follow(1000);
		App.idle(1500);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.economy_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.security_layout).getVisibility());
		// Tapping the comfort rating swaps which panel is visible.
		screen.findViewById(R.id.cozy_txt).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.cozy_layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.economy_layout).getVisibility());
	}
}
