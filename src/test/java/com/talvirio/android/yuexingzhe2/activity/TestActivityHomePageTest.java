/*
 * Checks two touch behaviours of the prototype home page: a tile's left padding drops to 0 while a
 * finger is down and comes back on release, and tapping the 高速路况 tile toggles isLeft while
 * animating scroll_ll.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityHomePageTest {

	/** The prototype's tiles look pressed while touched; 高速路况 slides the tiles left and back. */
	@Test
	public void tilesPressAndSlide() {
		TestActivityHomePage page = App.launch(TestActivityHomePage.class);
		View tile = page.findViewById(R.id.cwgj_parent);
		// Kept so the release can be checked against the layout's own padding, whatever that value
		// is.
		int padding = tile.getPaddingLeft();
		long t = SystemClock.uptimeMillis();
		tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(0, tile.getPaddingLeft());
		tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(padding, tile.getPaddingLeft());

		// The first tap flips isLeft to false and starts an animation on scroll_ll; the second tap
		// flips it back to true.
		ActivityHomeNewTest.tap(page.findViewById(R.id.gslk_parent));
		assertFalse(page.isLeft);
		assertTrue(page.findViewById(R.id.scroll_ll).getAnimation() != null);
		ActivityHomeNewTest.tap(page.findViewById(R.id.gslk_parent));
		assertTrue(page.isLeft);
	}
}
