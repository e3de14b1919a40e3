package com.zenrivia.carcalculator;

import static com.zenrivia.carcalculator.CalcViews.byText;
import static com.zenrivia.carcalculator.CalcViews.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import harness.App;

@RunWith(RobolectricTestRunner.class)
public class InsuranceReportFragmentTest {

	private static CarCalculatorActivity openInsuranceTab() {
		App.server();
		CarCalculatorActivity a = App.launch(CarCalculatorActivity.class);
		App.idle(500);
		a.findViewById(2).performClick();
		App.idle(1500);
		return a;
	}

	private static List<String> submit(CarCalculatorActivity a, String price) {
		((EditText) a.findViewById(R.id.carcalculator_insurance_report_price_et_price)).setText(price);
		a.findViewById(R.id.carmaster_insurance_submit_btn).performClick();
		Activity r = App.follow(2000);
		return App.texts(r);
	}

	/**
	 * Each chosen item is priced by its rule (fixed, or base + car price × ratio), the matching deductible
	 * adds its rate of those prices, and the total follows the car price and the items chosen.
	 */
	@Test
	public void totalFollowsCarPriceAndItems() {
		CarCalculatorActivity a = openInsuranceTab();
		View container = a.findViewById(R.id.carcalculator_insurance_report_price_ll_container);
		choose(byText(container, "车辆损失险"), "按车价");
		choose(byText(container, "第三者责任险"), "10万");
		choose(byText(container, "不计免赔"), "车损险、三者险不计免赔");

		// 15万: 459 + 150000 × 0.01088 = 2091; 971; (2091 + 971) × 0.15 = 459.30
		List<String> t = submit(a, "15");
		assertTrue(t.toString(), t.containsAll(Arrays.asList("车辆损失险: 按车价", "（￥2091.00）",
				"第三者责任险: 10万", "（￥971.00）", "不计免赔: [车损险、三者险不计免赔]", "（￥459.30）", "¥3521.30元")));

		// 20万: 2635 + 971 + 540.90
		t = submit(a, "20");
		assertTrue(t.toString(), t.containsAll(Arrays.asList("（￥2635.00）", "（￥540.90）", "¥4146.90元")));

		// and 交强险 950 besides, which no deductible names
		choose(byText(container, "交强险"), "6座以下");
		t = submit(a, "20");
		assertTrue(t.toString(), t.containsAll(Arrays.asList("交强险: 6座以下", "（￥950.00）", "（￥540.90）", "¥5096.90元")));
	}

	/** No price, no item, a price of 0, and a deductible for items not chosen. */
	@Test
	public void refusalsAndUnmatchedDeductible() {
		CarCalculatorActivity a = openInsuranceTab();
		View container = a.findViewById(R.id.carcalculator_insurance_report_price_ll_container);
		EditText price = (EditText) a.findViewById(R.id.carcalculator_insurance_report_price_et_price);
		View submit = a.findViewById(R.id.carmaster_insurance_submit_btn);

		submit.performClick();
		assertEquals("请输入车价格", ShadowToast.getTextOfLatestToast());

		price.setText("12");
		submit.performClick();
		assertEquals("请选择要投保的保险!", ShadowToast.getTextOfLatestToast());

		price.setText("0");
		submit.performClick();
		assertEquals("请输入正确的汽车价格", price.getError().toString());
		assertEquals(null, App.nextStarted(200));

		// the 盗抢/车上人员 deductible matches no chosen item: no 不计免赔 row
		choose(byText(container, "车身划痕险"), "5000元");
		choose(byText(container, "不计免赔"), "盗抢险、车上人员险不计免赔");
		List<String> t = submit(a, "12");
		assertTrue(t.toString(), t.containsAll(Arrays.asList("车身划痕险: 5000元", "¥570.00元")));
		assertFalse(t.toString(), t.toString().contains("不计免赔"));
	}
}
