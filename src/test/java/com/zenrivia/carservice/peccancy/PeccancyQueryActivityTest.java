/*
 * Tests the violation query form and the list screen it opens. query is the shared path, also used
 * by PeccancyProcessActivityTest. It launches the form, types plate, engine and frame, presses
 * query, follows the list screen that starts, and idles 1500 ms so the list can load. logout
 * starts the test server and clears the session before each test, so the form starts empty unless
 * a test sets a user. The tests check each car's violations, a recreated list screen, a form
 * filled from the logged-in user's car, and the messages for a blank field and for wrong engine or
 * frame numbers.
 */
package com.zenrivia.carservice.peccancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.peccancy.model.Peccancy;

import harness.App;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeccancyQueryActivityTest {

	@Before
	public void logout() {
		App.server();
		Session.setUser(null);
	}

	/** 违章服务 as 用车管理 opens it, the car typed in; 查询 lists the car's violations. */
	static Activity query(String carNum, String engineNum, String chassisNum) {
		PeccancyQueryActivity screen = App.launch(PeccancyQueryActivity.class);
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_carNum)).setText(carNum);
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_engineNum)).setText(engineNum);
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_chassisNum)).setText(chassisNum);
		screen.findViewById(R.id.carservice_peccancy_query_btn_query).performClick();
		Activity list = App.follow(1000);
		// The list screen needs time after it starts for its rows to load, and callers read the
		// rows straight away.
		App.idle(1500);
		return list;
	}

	/** Turning the screen recreates the list screen with its list fragment, which lists the car again. */
	@Test
	public void listSurvivesRecreation() {
		PeccancyQueryActivity screen = App.launch(PeccancyQueryActivity.class);
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_carNum)).setText("A12345");
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_engineNum)).setText("123456");
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_chassisNum)).setText("123456");
		screen.findViewById(R.id.carservice_peccancy_query_btn_query).performClick();
		// Only the intent is taken here. The list screen is then built through an
		// ActivityController, which lets the test recreate it.
		Intent list = App.nextStarted(1000);
		ActivityController<PeccancyListActivity> controller = Robolectric.buildActivity(PeccancyListActivity.class, list).setup();
		App.idle(1500);
		// recreate destroys and rebuilds the activity with its fragments; rows only reappear if
		// the rebuilt list fetches the car again.
		controller.recreate();
		App.idle(1500);
		ListView rows = (ListView) controller.get().findViewById(android.R.id.list);
		// The count is three, the same as listsEachCarsViolations sees for A12345 without
		// recreation.
		assertEquals(3, rows.getAdapter().getCount());
	}

	/** Two cars: each gets its own violations as the server's data holds them. */
	@Test
	public void listsEachCarsViolations() {
		Activity list = query("A12345", "123456", "123456");
		List<String> texts = App.texts(list);
		assertTrue(texts.toString(), texts.contains("粤A12345"));
		assertTrue(texts.contains("机动车违反规定停放"));
		assertTrue(texts.contains("天河路天河城路段"));
		assertTrue(texts.contains("驾驶机动车不按导向车道行驶"));
		assertFalse(texts.contains("机动车违反禁令标志指示"));
		ListView rows = (ListView) list.findViewById(android.R.id.list);
		assertEquals(3, rows.getAdapter().getCount());
		// Rows follow the server's order, so item 2 is A12345's third violation.
		assertEquals("机动车超过规定时速未达20%", ((Peccancy) rows.getAdapter().getItem(2)).getContent());

		// The plate is typed in lower case and still finds B67890's violations. The heading shows
		// the plate as typed, after the province prefix.
		texts = App.texts(query("b67890", "987654", "654321"));
		assertTrue(texts.toString(), texts.contains("粤b67890"));
		assertTrue(texts.contains("机动车违反禁令标志指示"));
		assertTrue(texts.contains("深南大道华强北路口"));
		assertFalse(texts.contains("机动车违反规定停放"));
	}

	/** The logged-in user's car fills the form; the plate type goes out as its code. */
	@Test
	public void loggedInUsersCarFillsTheForm() {
		User user = new User();
		user.setPhone("13800000008");
		user.setCarNum("C24680");
		user.setEngineNum("246800");
		user.setChassisNum("246800");
		// "01" is the plate-type code. The form shows it as 大型车辆, and the list intent carries the
		// code itself.
		user.setCarType("01");
		Session.setUser(user);
		PeccancyQueryActivity screen = App.launch(PeccancyQueryActivity.class);
		List<String> texts = App.texts(screen);
		assertTrue(texts.toString(), texts.contains("C24680"));
		assertTrue(texts.contains("大型车辆"));
		screen.findViewById(R.id.carservice_peccancy_query_btn_query).performClick();
		Activity list = App.follow(1000);
		assertEquals("01", list.getIntent().getStringExtra("carType"));
		App.idle(1500);
		// The server holds no violations for C24680, so the list shows its empty text.
		assertTrue(App.texts(list).toString(), App.texts(list).contains("没有记录"));
	}

	/** A blank field stops the query with the code's message; wrong engine/frame ends get the server's. */
	@Test
	public void blankOrWrongCarDetails() {
		PeccancyQueryActivity screen = App.launch(PeccancyQueryActivity.class);
		((EditText) screen.findViewById(R.id.carservice_peccancy_query_tv_carNum)).setText("A12345");
		// Engine and frame are left blank, so the form refuses before any screen starts.
		screen.findViewById(R.id.carservice_peccancy_query_btn_query).performClick();
		assertEquals("车辆信息不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(App.nextStarted(300));

		// With the wrong engine number the list screen still opens, and it shows the server's
		// message as a toast above an empty list.
		Activity list = query("A12345", "000000", "123456");
		assertEquals("车架号或发动机号不正确，请核对后再查询", ShadowToast.getTextOfLatestToast());
		assertTrue(App.texts(list).contains("没有记录"));
	}
}
