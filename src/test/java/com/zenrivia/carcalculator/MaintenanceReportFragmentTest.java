/*
 * Exercises the calculator's maintenance tab, whose views are found right after launch without a
 * tab click. The brand, series and displacement spinners refill in a chain, and submitting a
 * mileage opens a report screen. Two brands are checked in turn on the same screen, each with its
 * own series, items and total. A submit with no mileage shows only a toast and starts nothing.
 */
package com.zenrivia.carcalculator;

import static com.zenrivia.carcalculator.CalcViews.names;
import static com.zenrivia.carcalculator.CalcViews.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import harness.App;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceReportFragmentTest {

	private static Spinner spinner(Activity a, int id) {
		return (Spinner) a.findViewById(id);
	}

	/** Brand → series → displacement and mileage give each brand its own series and maintenance prices. */
	@Test
	public void reportsMaintenanceForEachBrand() {
		App.server();
		CarCalculatorActivity a = App.launch(CarCalculatorActivity.class);
		App.idle(1500);
		Spinner brand = spinner(a, R.id.carcalculator_maintenance_report_price_sp_carBrand);
		Spinner series = spinner(a, R.id.carcalculator_maintenance_report_price_sp_carType);
		Spinner cc = spinner(a, R.id.carcalculator_maintenance_report_price_sp_carPailiang);
		// 别克 is on the fragment's list of hidden brands
		assertEquals(Arrays.asList("大众", "本田"), names(brand));

		// select waits 200 ms after the choice, so the chained series spinner has refilled before
		// it is read.
		select(brand, "本田");
		assertEquals(Arrays.asList("雅阁", "飞度"), names(series));
		select(cc, "2.0L");
		((EditText) a.findViewById(R.id.carcalculator_maintenance_report_price_et_distance)).setText("38000");
		a.findViewById(R.id.carmaster_maintenance_submit_btn).performClick();
		// follow waits up to 3000 ms for the report the click starts; the extra idle lets that
		// report load its prices.
		Activity r = App.follow(3000);
		App.idle(1500);
		List<String> t = App.texts(r);
		// An entry of 38000 lands on the 40000公里 row, so the reported service mileage can differ
		// from the one typed in.
		assertTrue(t.toString(), t.containsAll(Arrays.asList("40000公里", "机油", "空气滤清器", "刹车油", "¥818.00元")));

		// Changing the brand on the same screen refills series and displacement with that brand's
		// lists.
		select(brand, "大众");
		assertEquals(Arrays.asList("朗逸", "速腾"), names(series));
		assertEquals(Arrays.asList("1.6L", "1.4T"), names(cc));
		((EditText) a.findViewById(R.id.carcalculator_maintenance_report_price_et_distance)).setText("10000");
		a.findViewById(R.id.carmaster_maintenance_submit_btn).performClick();
		r = App.follow(3000);
		App.idle(1500);
		t = App.texts(r);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("10000公里", "空调滤清器", "¥475.00元")));
		// At 10000 this brand's report leaves out 火花塞, so the items depend on the choices made and
		// are not a fixed list.
		assertTrue(t.toString(), !t.contains("火花塞"));
	}

	/** A report asked for with no mileage is refused with the fragment's message. */
	@Test
	public void noMileageIsRefused() {
		App.server();
		CarCalculatorActivity a = App.launch(CarCalculatorActivity.class);
		App.idle(1500);
		// No mileage is typed; nextStarted(300) returning null shows that no report was started.
		a.findViewById(R.id.carmaster_maintenance_submit_btn).performClick();
		assertEquals("请输入里程数量", ShadowToast.getTextOfLatestToast());
		assertEquals(null, App.nextStarted(300));
	}
}
