package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.velnorex.mobile.R;

import harness.App;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarBasicStatusTest {
	private CarBasicStatus screen;

	/** As 用户中心's 油耗 tile forwards: the car's id and the title. */
	private List<String> open(String carId) {
		App.server();
		Intent in = new Intent(App.app(), CarBasicStatus.class);
		in.putExtra("CARID", carId);
		in.putExtra("args_title", "油耗评分");
		screen = App.launch(CarBasicStatus.class, in);
		App.idle(1500);
		return App.texts(screen);
	}

	@After
	public void stopPolling() {
		screen.timer.cancel();
	}

	/** Mileage, fuel left, range (low: red warning), fuel score, guide consumption, voltage below its range. */
	@Test
	public void showsTheCarsReadings() {
		List<String> texts = open("20001");
		assertTrue(texts.toString(), texts.contains("油耗评分"));
		assertTrue(texts.contains("总里程：45230.5KM"));
		assertTrue(texts.contains("剩余油量：5.2升"));
		assertTrue(texts.contains("注意！油量预计仅支撑行驶65.0公里，请及时加油。"));
		assertTrue(texts.contains("油耗评分：68分"));
		assertTrue(texts.contains("指导油耗6.9升"));
		assertTrue(texts.contains("电瓶电压：11.6伏"));
		assertTrue(texts.contains("注意！电瓶电压低于12.0伏。"));
	}

	/** Another car: range and voltage normal; a bound car without readings gets the code's own message. */
	@Test
	public void normalCarAndCarWithoutData() {
		List<String> texts = open("20002");
		assertTrue(texts.toString(), texts.contains("预计可行驶：430.0公里"));
		assertTrue(texts.contains("正常，电瓶电压通常在12.0~14.0伏"));
		screen.timer.cancel();

		texts = open("20003");
		assertTrue(texts.toString(), texts.contains("总里程：-KM"));
		assertTrue(texts.contains("油耗评分：-分"));
		assertEquals("该车型不支持此功能！", ((android.widget.TextView) screen.findViewById(R.id.drive_mileage)).getText().toString());
		assertEquals("该车型不支持此功能！", ((android.widget.TextView) screen.findViewById(R.id.stand_voltage)).getText().toString());
	}

	/** A car the server doesn't know: its message is shown. */
	@Test
	public void unknownCarShowsTheServersMessage() {
		open("99999");
		assertEquals("未找到该车辆信息", ShadowToast.getTextOfLatestToast());
	}
}
