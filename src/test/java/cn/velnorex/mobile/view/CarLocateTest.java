/*
 * Checks the car map screen reached from CarStatus. The test launches CarStatus for car 20002,
 * cancels its timer, clicks the position tile and follows the CarLocate it starts. The markers
 * helper and the camera check read private fields of the TencentMap instance held in CarLocate's
 * tencentMap field by reflection.
 */
package cn.velnorex.mobile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.velnorex.mobile.R;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import harness.App;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarLocateTest {

	@SuppressWarnings("unchecked")
	private static List<Marker> markers(CarLocate locate) throws Exception {
		// The field names tencentMap, markers and cameraTarget are hard-coded here and below.
		// Renaming any of them makes getDeclaredField throw NoSuchFieldException.
		Field map = CarLocate.class.getDeclaredField("tencentMap");
		map.setAccessible(true);
		Field markers = TencentMap.class.getDeclaredField("markers");
		markers.setAccessible(true);
		return (List<Marker>) markers.get(map.get(locate));
	}

	/** From 车况's position tile: the car's point translated and reverse-geocoded, its marker shows the address. */
	@Test
	public void showsTheCarWithItsAddress() throws Exception {
		App.server();
		Intent in = new Intent(App.app(), CarStatus.class);
		in.putExtra("CARID", "20002");
		CarStatus status = App.launch(CarStatus.class, in);
		App.idle(2500);
		// The timer is cancelled here by hand, as CarStatusTest does after each test, before the
		// tile is clicked.
		status.timer.cancel();
		status.findViewById(R.id.status_position).performClick();
		CarLocate locate = (CarLocate) App.follow(1000);
		App.idle(2500);

		List<Marker> markers = markers(locate);
		assertEquals(1, markers.size());
		Marker car = markers.get(0);
		assertEquals("广东省深圳市福田区福中三路", car.getTitle());
		assertEquals("福田区深圳市民中心附近", car.getSnippet());
		Field map = CarLocate.class.getDeclaredField("tencentMap");
		map.setAccessible(true);
		Field camera = TencentMap.class.getDeclaredField("cameraTarget");
		camera.setAccessible(true);
		LatLng target = (LatLng) camera.get(map.get(locate));
		assertEquals(22.5431, target.latitude, 1e-6); // the device's 22.5491,114.0644 in the map's coordinates
		assertEquals(114.0579, target.longitude, 1e-6);
		car.showInfoWindow();
		// The info window's text is the marker's title and snippet joined by a newline.
		assertTrue(App.texts(locate).toString(), App.texts(locate).contains("广东省深圳市福田区福中三路\n福田区深圳市民中心附近"));

		// 我的位置: the phone's own fix replaces the car's marker.
		locate.findViewById(R.id.btn_myLocation).performClick();
		// Still exactly one marker, now without a title, so the car's marker is replaced rather
		// than joined by a second one.
		assertEquals(1, markers(locate).size());
		assertEquals(null, markers(locate).get(0).getTitle());
	}
}
