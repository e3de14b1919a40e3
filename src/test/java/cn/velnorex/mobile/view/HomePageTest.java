/*
 * Walks the add-on's home shell in one test. It launches HomePage and checks that the first
 * started service is AlarmService. It then clicks each tile and follows login into car binding.
 * Finally it launches BindOBDActivity directly to check its title and its back button.
 */
package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;

import cn.velnorex.mobile.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	/** The add-on's own shell: its tiles, the alarm service, login → bind car, and a back button that closes. */
	@Test
	public void shellOpensItsScreens() {
		App.server();
		HomePage home = App.launch(HomePage.class);
		List<Service> services = App.startServices();
		assertEquals(AlarmService.class, services.get(0).getClass());
		// onDestroy is called directly on the started service once its class has been checked.
		services.get(0).onDestroy();

		home.findViewById(R.id.carstatus).performClick();
		assertEquals(CarStatus.class.getName(), App.nextStarted(1000).getComponent().getClassName());
		home.findViewById(R.id.drivebehavior).performClick();
		assertEquals(CarBehavior.class.getName(), App.nextStarted(1000).getComponent().getClassName());

		home.findViewById(R.id.user_icon).performClick();
		LoginActivity login = (LoginActivity) App.follow(1000);
		// Clicking login without entering anything leads straight to BindCarActivity.
		login.findViewById(R.id.login_btn).performClick();
		Activity bindCar = App.follow(1000);
		assertEquals(BindCarActivity.class, bindCar.getClass());
		bindCar.findViewById(R.id.backBtn).performClick();
		assertTrue(bindCar.isFinishing());

		BindOBDActivity bindObd = App.launch(BindOBDActivity.class);
		assertTrue(App.texts(bindObd).contains("绑定OBD设备"));
		bindObd.findViewById(R.id.backBtn).performClick();
		assertTrue(bindObd.isFinishing());
	}
}
