package com.zenrivia.carcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import harness.App;

@RunWith(RobolectricTestRunner.class)
public class CarCalculatorActivityTest {

	/** The three tabs and the bottom bar show; a tab click turns the pager to its page; the bar leaves. */
	@Test
	public void showsTabsAndSwitchesPages() {
		App.server();
		CarCalculatorActivity a = App.launch(CarCalculatorActivity.class);
		App.idle(500);
		List<String> texts = App.texts(a);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
				"保养查价", "配件查价", "保险查价", "出行服务", "用车管理", "用户中心")));

		((RadioButton) a.findViewById(2)).performClick();
		App.idle(300);
		assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpage)).getCurrentItem());
		assertTrue(App.texts(a).contains("计算"));

		// 用户中心 while nobody is logged in
		a.findViewById(R.id.lay_user_center).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin",
				App.nextStarted(500).getComponent().getClassName());
	}
}
