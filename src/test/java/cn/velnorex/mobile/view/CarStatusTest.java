/*
 * Checks the car overview screen. open starts CarStatus with the car id as the CARID extra, idles,
 * and keeps the activity in screen so the @After method can cancel its timer after every test.
 * Tests either read the tiles' texts for car 20001 (warnings and faults) or 20002 (healthy), or
 * click a tile and check the intent the screen starts.
 */
package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.velnorex.mobile.R;

import harness.App;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarStatusTest {
	private CarStatus screen;

	/** As ActivityHomeODB.goToCarCondition opens it: the car's id as CARID. */
	private CarStatus open(String carId) {
		App.server();
		Intent in = new Intent(App.app(), CarStatus.class);
		in.putExtra("CARID", carId);
		screen = App.launch(CarStatus.class, in);
		App.idle(2500);
		return screen;
	}

	@After
	public void stopPolling() {
		screen.timer.cancel();
	}

	private static String text(CarStatus a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Brand and model, basic-check warnings, health index with fault codes, and the street address. */
	@Test
	public void overviewOfACarWithFaults() {
		CarStatus status = open("20001");
		List<String> texts = App.texts(status);
		assertTrue(texts.toString(), texts.contains("大众"));
		assertTrue(texts.contains("朗逸 1.6L 自动舒适版"));
		// Two basic-check warnings are joined by '，', and the count view shows "2".
		assertEquals("油量不足，电瓶电压异常", text(status, R.id.status_basic_txt));
		assertEquals("2", text(status, R.id.status_basic_count));
		// A health index of 25 with 4 fault codes shows "4" in the badge and makes the error
		// marker visible.
		assertEquals("健康指数25分，故障码4条", text(status, R.id.status_fault_txt));
		assertEquals("4", text(status, R.id.status_fault_count));
		assertEquals(View.VISIBLE, status.findViewById(R.id.status_fault_error).getVisibility());
		assertEquals("广东省广州市天河区天河路299号", text(status, R.id.car_position));
	}

	/** Another user's car: its own data, no warnings, full health. */
	@Test
	public void overviewOfAHealthyCar() {
		CarStatus status = open("20002");
		assertTrue(App.texts(status).contains("丰田"));
		assertEquals("各项指标正常", text(status, R.id.status_basic_txt));
		// With no warnings the count view is GONE rather than showing "0".
		assertEquals(View.GONE, status.findViewById(R.id.status_basic_count).getVisibility());
		assertEquals("健康指数100分，故障码0条", text(status, R.id.status_fault_txt));
		assertEquals(View.GONE, status.findViewById(R.id.status_fault_error).getVisibility());
		assertEquals("广东省深圳市福田区福中三路", text(status, R.id.car_position));
	}

	/** The tiles open the fuel details, the fault scan and the car's position. */
	@Test
	public void tilesOpenTheDetailScreens() {
		CarStatus status = open("20001");
		status.findViewById(R.id.status_basic).performClick();
		Intent basic = App.nextStarted(1000);
		assertEquals(CarBasicStatus.class.getName(), basic.getComponent().getClassName());
		// The fuel tile passes its screen title in the args_title extra.
		assertEquals("油耗评分", basic.getStringExtra("args_title"));
		status.findViewById(R.id.status_fault).performClick();
		assertEquals(CarFaultScan.class.getName(), App.nextStarted(1000).getComponent().getClassName());
		status.findViewById(R.id.status_position).performClick();
		Intent locate = App.nextStarted(1000);
		assertEquals(CarLocate.class.getName(), locate.getComponent().getClassName());
		// The position tile passes the car's coordinates as the string extras lat and lon, here
		// "23.1435" and "113.3335" for car 20001.
		assertEquals("23.1435", locate.getStringExtra("lat"));
		assertEquals("113.3335", locate.getStringExtra("lon"));
	}
}
