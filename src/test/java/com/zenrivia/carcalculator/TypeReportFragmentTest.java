/*
 * Exercises the calculator's parts tab: the brand, series, part-type and part spinners refill in a
 * chain, and submitting opens a report that names the part and its price. Two brands are run on
 * the same screen; the first submits the part that the list holds by default, and the second picks
 * a part by name.
 */
package com.zenrivia.carcalculator;

import static com.zenrivia.carcalculator.CalcViews.names;
import static com.zenrivia.carcalculator.CalcViews.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import harness.App;

@RunWith(RobolectricTestRunner.class)
public class TypeReportFragmentTest {

	/** Brand → series → part type → part gives each brand its own series and part price. */
	@Test
	public void reportsPartPriceForEachBrand() {
		App.server();
		CarCalculatorActivity a = App.launch(CarCalculatorActivity.class);
		App.idle(1500);
		Spinner brand = (Spinner) a.findViewById(R.id.carcalculator_type_report_price_sp_carBrand);
		Spinner series = (Spinner) a.findViewById(R.id.carcalculator_type_report_price_sp_carType);
		Spinner type = (Spinner) a.findViewById(R.id.carcalculator_type_report_price_sp_car_part_type);
		Spinner part = (Spinner) a.findViewById(R.id.carcalculator_type_report_price_sp_carPart);

		// select idles after choosing so the series list has refilled before the assertion.
		select(brand, "本田");
		assertEquals(Arrays.asList("雅阁", "飞度"), names(series));
		select(type, "车身覆盖件");
		// This type offers a single part, which is already selected, so the test submits without
		// picking one.
		assertEquals(Arrays.asList("前保险杠"), names(part));
		a.findViewById(R.id.carmaster_type_submit_btn).performClick();
		// follow waits up to 2000 ms for the report activity.
		Activity r = App.follow(2000);
		List<String> t = App.texts(r);
		assertTrue(t.toString(), t.containsAll(Arrays.asList("前保险杠", "¥1680.00元")));

		// Reselecting the brand on the same screen refills the series list with the other brand's
		// series.
		select(brand, "大众");
		assertEquals(Arrays.asList("朗逸", "速腾"), names(series));
		select(type, "制动系统");
		// The part is picked by name instead of relying on whatever item comes first.
		select(part, "后刹车片");
		a.findViewById(R.id.carmaster_type_submit_btn).performClick();
		t = App.texts(App.follow(2000));
		assertTrue(t.toString(), t.containsAll(Arrays.asList("后刹车片", "¥300.00元")));
	}
}
