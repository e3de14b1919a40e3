/*
 * Opens the city traffic map with the extras the home tiles give it and checks what each mapTag
 * mode shows and opens. open(Intent) launches with those extras and waits briefly. open(int)
 * builds the extras for the two city modes and adds isGoing. overlay scans the map's overlays in
 * order and returns the first one of the wanted type, or null if there is none. Follow-on screens
 * are checked either as the activity reached with App.follow or as the next started intent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.Overlay;
import com.amap.mapapi.map.RouteOverlay;
import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.android.other.util.CityTrafficeEventItem;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityGuangZhouLuKuang2Test {

	/** As the old home's city tiles open it. */
	private static ActivityGuangZhouLuKuang2 open(Intent extras) {
		App.server();
		// The extras are copied onto an explicit intent, so the activity reads them as it would
		// when a tile starts it.
		Intent i = new Intent(App.app(), ActivityGuangZhouLuKuang2.class).putExtras(extras);
		ActivityGuangZhouLuKuang2 a = App.launch(ActivityGuangZhouLuKuang2.class, i);
		App.idle(300);
		return a;
	}

	private static ActivityGuangZhouLuKuang2 open(int mapTag) {
		// In these tests mapTag 1 is Guangzhou and mapTag 2 is Shenzhen, and isGoing is set true
		// for both.
		return open(new Intent().putExtra("mapTag", mapTag).putExtra("isGoing", true));
	}

	private static <T extends Overlay> T overlay(ActivityGuangZhouLuKuang2 a, Class<T> cls) {
		for (Overlay o : ((MapView) a.findViewById(R.id.mvDistrictRoadMap)).getOverlays()) {
			// isInstance is used rather than a class comparison, so subclasses of the wanted type
			// also match.
			if (cls.isInstance(o)) {
				return cls.cast(o);
			}
		}
		return null;
	}

	/** Guangzhou: the traffic events on the map; 简图 opens Guangzhou's diagrams. */
	@Test
	public void guangzhouEventsAndDiagrams() {
		ActivityGuangZhouLuKuang2 a = open(1);
		a.findViewById(R.id.traffic_action).performClick();
		App.idle(1500);
		// The events load only after the traffic button is pressed and the wait ends; the event
		// overlay's size is the number of events, three here.
		assertEquals(3, overlay(a, CityTrafficeEventItem.class).size());

		a.findViewById(R.id.btn_simple).performClick();
		Activity simple = App.follow(500);
		assertEquals(GuangZhouCityTrafficSimpleActivity.class, simple.getClass());
		App.idle(2500);
		// The wait lets the diagram list and the shown image load before the grid count, the image
		// name and the bitmap width are read.
		assertEquals(3, ((GridView) simple.findViewById(R.id.traffic_grid)).getAdapter().getCount());
		assertEquals("环市路区域路况", ((TextView) simple.findViewById(R.id.imageName)).getText().toString());
		ImageViewTouch image = (ImageViewTouch) simple.findViewById(R.id.imagePathFull);
		assertEquals(1200, ((FastBitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	/** Guangzhou: 定位 puts exactly one my-location overlay on the map. */
	@Test
	public void locateShowsOneLocationOverlay() {
		ActivityGuangZhouLuKuang2 a = open(1);
		a.findViewById(R.id.map_location).performClick();
		App.idle(300);
		List<Overlay> overlays = ((MapView) a.findViewById(R.id.mvDistrictRoadMap)).getOverlays();
		// A count of exactly one means that locating leaves no other overlay on the map.
		assertEquals(1, overlays.size());
		assertTrue(overlays.get(0) instanceof MyLocationOverlay);
	}

	/** Shenzhen: 简图 opens Shenzhen's diagrams. */
	@Test
	public void shenzhenDiagrams() {
		ActivityGuangZhouLuKuang2 a = open(2);
		a.findViewById(R.id.btn_simple).performClick();
		Activity simple = App.follow(500);
		assertEquals(ShengZhenCityTrafficSimpleActivity.class, simple.getClass());
		App.idle(2500);
		assertEquals(2, ((GridView) simple.findViewById(R.id.traffic_grid)).getAdapter().getCount());
		assertEquals("深南大道路况", ((TextView) simple.findViewById(R.id.imageName)).getText().toString());
	}

	/** An offer's place (mapTag 3): the place is marked; tapping it plans the route from my position. */
	@Test
	public void routeToAnOffer() {
		MerchantPreferentialInfo offer = new MerchantPreferentialInfo();
		offer.setLatitude(23.1370);
		offer.setLongitude(113.3270);
		// Unlike the city modes, mapTag 3 carries an offer with coordinates in the info extra and
		// no isGoing, and the title switches to the navigation one.
		ActivityGuangZhouLuKuang2 a = open(new Intent().putExtra("mapTag", 3).putExtra("info", offer));
		assertEquals("地图导航", ((TextView) a.findViewById(R.id.title)).getText().toString());
		MapView map = (MapView) a.findViewById(R.id.mvDistrictRoadMap);
		// The map view's first child is taken as the marker for the offer's place; after the click
		// a route overlay must be present.
		map.getChildAt(0).performClick();
		assertNotNull(overlay(a, RouteOverlay.class));
	}

	/** 帮助 opens the guide; leaving it returns to this map. */
	@Test
	public void helpReturnsToTheMap() {
		ActivityGuangZhouLuKuang2 a = open(2);
		a.findViewById(R.id.btn_wenhao).performClick();
		Activity guide = App.follow(500);
		assertEquals(ActivityCityRoadInfoGuide.class, guide.getClass());
		// Back is sent straight to onKeyDown, and the guide must finish itself without starting
		// anything, so the map under it shows again.
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(guide.isFinishing());
		assertEquals(null, App.nextStarted(200));
	}
}
