/*
 * Opens the traffic diagram screens from the map's 更多 menu for several mapTag values. It checks
 * which activity comes up, the grid size, the selected diagram's name and date, and the bitmap in
 * the zoomable view. scale and doubleTap read the image matrix and send a synthetic double tap, so
 * zoom is checked as a ratio to the fitted scale.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.cityinfo.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityTrafficSimpleActivityTest {

	/** 更多 → 简图 on the map of a city. */
	private static Activity openFromMap(int mapTag) {
		ActivityGuangZhouLuKuang2 map = ActivityGuangZhouLuKuang2Test.open(mapTag);
		map.findViewById(R.id.btn_more).performClick();
		PopupWindow more = shadowOf(App.app()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.btn_simple).performClick();
		Activity a = App.follow(500);
		// The 2500 ms idle covers the diagram list request and the full-picture download before
		// any assertion.
		App.idle(2500);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Entry MSCALE_X of the image matrix is the horizontal scale, which the tests treat as the
	 * zoom level.
	 */
	static float scale(ImageViewTouch v) {
		float[] m = new float[9];
		v.getImageMatrix().getValues(m);
		return m[Matrix.MSCALE_X];
	}

	/**
	 * Sends two taps at the view's centre, each a 50 ms press, starting 150 ms apart. The second
	 * press must fall inside the platform's double-tap timeout, or the gesture detector treats it
	 * as a new single tap.
	 */
	static void doubleTap(ImageViewTouch v) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Guangzhou: the diagrams in the grid, the first one's full picture fitted into the view; it zooms. */
	@Test
	public void guangzhouDiagramsZoom() {
		Activity a = openFromMap(1);
		assertEquals(GuangZhouCityTrafficSimpleActivity.class, a.getClass());
		GridView grid = (GridView) a.findViewById(R.id.traffic_grid);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("环市路区域路况", text(a, R.id.imageName));
		assertEquals("2015-03-02 08:30:00", text(a, R.id.imageDate));
		// The toast reports that the diagram list request succeeded.
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

		ImageViewTouch image = (ImageViewTouch) a.findViewById(R.id.imagePathFull);
		FastBitmapDrawable shown = (FastBitmapDrawable) image.getDrawable();
		assertEquals(1200, shown.getBitmap().getWidth()); // the full diagram from queryRoadDiagram
		float fit = scale(image);
		// The 1200 px bitmap is scaled below 1 so that its width fits the view: a view 600 px wide
		// gives a fit of at most 0.5.
		assertTrue(fit < 1f && 1200 * fit <= image.getWidth());
		doubleTap(image);
		// The first double tap doubles the fitted scale and the second returns to it. The 0.001
		// tolerance absorbs float rounding.
		assertEquals(2 * fit, scale(image), 0.001f);
		doubleTap(image);
		assertEquals(fit, scale(image), 0.001f);

		// Choosing the second grid item loads that diagram, shown by its name.
		grid.performItemClick(null, 1, 1);
		App.idle(1500);
		assertEquals("天河路区域路况", text(a, R.id.imageName));
	}

	/** Shenzhen: its diagrams by city code, shown with their update time. */
	@Test
	public void shenzhenDiagrams() {
		Activity a = openFromMap(2);
		assertEquals(ShengZhenCityTrafficSimpleActivity.class, a.getClass());
		assertEquals(2, ((GridView) a.findViewById(R.id.traffic_grid)).getAdapter().getCount());
		assertEquals("深南大道路况", text(a, R.id.imageName));
		assertEquals("2015-03-02 09:00:00", text(a, R.id.imageDate));
		ImageViewTouch image = (ImageViewTouch) a.findViewById(R.id.imagePathFull);
		assertEquals(1200, ((FastBitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	/** Dongguan (no full-picture query): the diagram of the city code. */
	@Test
	public void dongguanDiagram() {
		// mapTag 5 opens the Dongguan screen. Its picture is 800 px wide, unlike the 1200 px full
		// picture of the other cities.
		Activity a = openFromMap(5);
		assertEquals(DongGuanCityTrafficSimpleActivity.class, a.getClass());
		assertEquals("东莞大道路况", text(a, R.id.imageName));
		ImageViewTouch image = (ImageViewTouch) a.findViewById(R.id.imagePathFull);
		assertEquals(800, ((FastBitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
