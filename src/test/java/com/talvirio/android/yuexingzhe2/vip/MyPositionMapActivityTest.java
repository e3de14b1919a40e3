/*
 * Tests the car-position map screen in two ways. One test logs in through LoginFlow, opens the map
 * from the user centre and reads the map's markers and its marker-click listener by reflection,
 * because the map object keeps them in private fields. The other launches the screen directly with
 * a carId extra and expects an error toast.
 */
package com.talvirio.android.yuexingzhe2.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import harness.App;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPositionMapActivityTest {

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// The field is looked up on TencentMap itself, so only fields declared there are found,
		// whatever the runtime class of o is. An unknown name throws NoSuchFieldException and
		// fails the test.
		Field f = TencentMap.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** The car's position from its OBD device, translated and named: a marker with the address and the time. */
	@Test
	public void carPositionAndAddressShow() throws Exception {
		ActivityVipCenter center = LoginFlow.login("13911110001");
		center.findViewById(R.id.tv_location).performClick();
		MyPositionMapActivity map = (MyPositionMapActivity) App.follow(500);
		App.idle(2500);
		assertTrue(App.texts(map).contains("我的位置"));
		TencentMap tencentMap = ((MapView) map.findViewById(R.id.yuexingzhe3_vip_mypositionmap_main_mvMapView)).getMap();
		List<Marker> markers = field(tencentMap, "markers");
		assertEquals(1, markers.size());
		Marker car = markers.get(0);
		assertEquals("广东省深圳市福田区福中三路", car.getTitle());
		assertEquals("2025-03-02 09:15:33", car.getSnippet());
		// Calling the stored listener by hand stands in for a tap on the marker. The text checked
		// next joins the marker's title and snippet with a newline.
		TencentMap.OnMarkerClickListener tap = field(tencentMap, "onMarkerClickListener");
		tap.onMarkerClick(car);
		assertTrue(App.texts(map).contains("广东省深圳市福田区福中三路\n2025-03-02 09:15:33"));
	}

	/** A car whose device has reported no position: the screen says it could not get one. */
	@Test
	public void carWithoutPositionSaysSo() {
		App.server();
		Intent in = new Intent(App.app(), MyPositionMapActivity.class);
		in.putExtra("carId", "20003");
		App.launch(MyPositionMapActivity.class, in);
		App.idle(1500);
		assertEquals("获取车辆位置出错", ShadowToast.getTextOfLatestToast());
	}
}
