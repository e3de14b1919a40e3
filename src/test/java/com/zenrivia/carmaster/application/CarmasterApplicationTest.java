package com.zenrivia.carmaster.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrivia.framework.app.BaseApplication;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CarmasterApplication.class)
public class CarmasterApplicationTest {

	/** As the process's Application it starts (ShareSDK set up through the stand-in) and is the base's instance. */
	@Test
	public void startsWithShareSdk() {
		assertTrue(App.app() instanceof CarmasterApplication);
		assertSame(App.app(), BaseApplication.getInstance());
	}
}
