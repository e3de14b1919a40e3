/*
 * Tests the city traffic map and supplies helpers that the 周边 and guide tests reuse. open() starts
 * the stub server and launches the map by component name with a city mapTag. map() returns the
 * MapView, and layer() opens the 事件 popup and returns one of its buttons. overlay() finds an
 * overlay by class, tap() simulates a marker tap, and popupTexts() reads the latest popup. The
 * tests cover events and their read-out, camera snapshots, e-eyes, live traffic and location, the
 * 更多 menu, a merchant list handed in by intent, and a refused access check.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.CityRoundEventItem;
import com.talvirio.android.other.util.CityTrafficeEventItem;
import com.talvirio.android.other.util.CityTrafficeOverItem;
import com.talvirio.cityinfo.R;

import harness.App;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGuangZhouLuKuang2Test {

	/** As the home map's 市区路况 opens it: by name, with the city's mapTag. */
	static ActivityGuangZhouLuKuang2 open(int mapTag) {
		App.server();
		// The ComponentName uses the application id as its package, while the class lives in the
		// cityinfo package. The intent carries nothing but mapTag.
		Intent i = new Intent().setComponent(new ComponentName("com.talvirio.android.yuexingzhe2",
				"com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang2")).putExtra("mapTag", mapTag);
		ActivityGuangZhouLuKuang2 a = App.launch(ActivityGuangZhouLuKuang2.class, i);
		// Idles so layout and the map's first loading finish before callers look up views.
		App.idle(300);
		return a;
	}

	static MapView map(ActivityGuangZhouLuKuang2 a) {
		return (MapView) a.findViewById(R.id.mvDistrictRoadMap);
	}

	/** The layers of the 事件 popup: 路况, 快拍, 事件, 电子眼. */
	static View layer(ActivityGuangZhouLuKuang2 a, int id) {
		// Each call clicks 事件 again and reads the newest popup, so the returned button comes from
		// the popup that this click opened.
		a.findViewById(R.id.map_event).performClick();
		View v = shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(id);
		return v;
	}

	@SuppressWarnings("unchecked")
	static <T extends Overlay> T overlay(MapView map, Class<T> cls) {
		for (Overlay o : map.getOverlays()) {
			if (cls.isInstance(o)) {
				return (T) o;
			}
		}
		return null;
	}

	/** Taps an item of an overlay on its marker (a few pixels above the point the marker stands on). */
	static void tap(MapView map, ItemizedOverlay<?> o, int index) {
		GeoPoint p = o.getItem(index).getPoint();
		// per100k is the number of pixels that 100000 microdegrees of latitude span on screen. It
		// is the point's y minus the y of a point that far north, because y grows downward.
		int per100k = map.getProjection().toPixels(p, null).y
				- map.getProjection().toPixels(new GeoPoint(p.getLatitudeE6() + 100000, p.getLongitudeE6()), null).y;
		// 400000 / per100k microdegrees is about four pixels, rounded up, so the tap lands just
		// north of the point, on the marker image. For example, at per100k = 200 the offset is
		// 2000 units, which is 4 pixels up.
		o.onTap(new GeoPoint(p.getLatitudeE6() + (int) Math.ceil(400000.0 / per100k), p.getLongitudeE6()), map);
	}

	static List<String> popupTexts() {
		return App.texts(shadowOf(App.app()).getLatestPopupWindow().getContentView());
	}

	/** Traffic events: one marker each; a marker shows its text and time; 播报 reads the first three out. */
	@Test
	public void eventsAndReadOut() throws Exception {
		ActivityGuangZhouLuKuang2 a = open(1);
		// mapTag picks the city. Here 1 shows 广州; the tests below show 深圳 for 2 and 东莞 for 5.
		assertEquals("广州", ((TextView) a.findViewById(R.id.title)).getText().toString());
		layer(a, R.id.traffic_action).performClick();
		App.idle(1500);
		CityTrafficeEventItem events = overlay(map(a), CityTrafficeEventItem.class);
		// The stub server has three events, and each gets one marker.
		assertEquals(3, events.size());
		tap(map(a), events, 0);
		// Popup row 0 starts with the event text, and row 1 starts with the time label.
		assertTrue(popupTexts().get(0).startsWith("环市东路往天河方向区庄路段两车追尾"));
		assertTrue(popupTexts().get(1).startsWith("时间  "));

		a.findViewById(R.id.map_radio).performClick();
		App.idle(200);
		// What the synthesizer was asked to say is read from its private spoken list. Its first
		// entry is the whole read-out.
		Field spoken = a.speechSynthesizer.getClass().getDeclaredField("spoken");
		spoken.setAccessible(true);
		String said = ((List<?>) spoken.get(a.speechSynthesizer)).get(0).toString();
		// The single read-out contains the third event's title, so the first three events are
		// spoken in one text.
		assertTrue(said, said.startsWith("环市东路往天河方向区庄路段两车追尾") && said.contains(events.getItem(2).getTitle()));
	}

	/** 快拍 by district in Guangzhou (the camera's picture in a popup), and Shenzhen's from the snapshot service. */
	@Test
	public void snapshotsByDistrictAndShenzhen() throws Exception {
		ActivityGuangZhouLuKuang2 a = open(1);
		layer(a, R.id.traffic_camera).performClick();
		// In Guangzhou, the camera layer shows the district choice instead of loading cameras at
		// once.
		assertEquals(View.VISIBLE, a.findViewById(R.id.caerma_grouping).getVisibility());
		a.findViewById(R.id.TianHe).performClick();
		App.idle(1500);
		CityTrafficeOverItem cameras = overlay(map(a), CityTrafficeOverItem.class);
		assertEquals(1, cameras.size());
		assertEquals("天河路体育中心", cameras.getItem(0).getTitle());
		tap(map(a), cameras, 0);
		App.idle(1500);
		assertTrue(popupTexts().contains("天河路体育中心"));
		// Once the camera's picture has loaded, it is the background of camera_icon.
		assertNotNull(shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.camera_icon)
				.getBackground());

		// For Shenzhen (mapTag 2), the camera layer loads its two cameras without any district
		// choice.
		a = open(2);
		assertEquals("深圳", ((TextView) a.findViewById(R.id.title)).getText().toString());
		layer(a, R.id.traffic_camera).performClick();
		App.idle(1500);
		cameras = overlay(map(a), CityTrafficeOverItem.class);
		assertEquals(2, cameras.size());
		assertEquals("深南大道车公庙", cameras.getItem(0).getTitle());
	}

	/** 电子眼: a marker per e-eye with its speed limit; a marker shows the e-eye's place. */
	@Test
	public void eEyes() throws Exception {
		ActivityGuangZhouLuKuang2 a = open(1);
		layer(a, R.id.map_smart_eyes).performClick();
		App.idle(1500);
		MapView map = map(a);
		// The test counts the MapView's child views as the e-eye markers and expects five of them.
		// The first shows a speed limit of 60.
		assertEquals(5, map.getChildCount());
		View eye = map.getChildAt(0);
		assertEquals("60", ((TextView) eye.findViewById(R.id.tv_speed)).getText().toString());
		eye.performClick();
		assertEquals("环市中路东风路口电子眼", popupTexts().get(0));
	}

	/** 路况 shows the live traffic with its legend; 定位 centres the map on my position. */
	@Test
	public void liveTrafficAndMyLocation() throws Exception {
		ActivityGuangZhouLuKuang2 a = open(2);
		layer(a, R.id.traffic).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_roadinfo).getVisibility());
		// Live traffic is on when the MapView's private traffic flag is true. The legend
		// iv_roadinfo is shown with it.
		Field traffic = MapView.class.getDeclaredField("traffic");
		traffic.setAccessible(true);
		assertTrue(traffic.getBoolean(map(a)));

		a.findViewById(R.id.map_location).performClick();
		App.idle(300);
		MapView map = map(a);
		assertNotNull(overlay(map, com.amap.mapapi.map.MyLocationOverlay.class));
		// My position, given in microdegrees, must project exactly onto the view centre (integer
		// half of width and height), which shows that 定位 centred the map on it.
		android.graphics.Point me = map.getProjection().toPixels(new GeoPoint(23129100, 113264400), null);
		assertEquals(map.getWidth() / 2, me.x);
		assertEquals(map.getHeight() / 2, me.y);
	}

	/** 更多: 简图 of the city, 离线地图, 帮助, and the city choice. */
	@Test
	public void moreMenu() throws Exception {
		ActivityGuangZhouLuKuang2 a = open(4);
		a.findViewById(R.id.btn_more).performClick();
		PopupWindow more = shadowOf(App.app()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.btn_simple).performClick();
		// For the Zhuhai map (mapTag 4), 简图 starts ZhuHaiCityTrafficSimpleActivity.
		assertEquals(ZhuHaiCityTrafficSimpleActivity.class.getName(), App.nextStarted(500).getComponent().getClassName());

		a.findViewById(R.id.btn_more).performClick();
		more = shadowOf(App.app()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.btn_lixian).performClick();
		assertEquals(ActivityOffLineMap.class.getName(), App.nextStarted(500).getComponent().getClassName());
		// 帮助 is clicked on the same popup content as 离线地图, without opening 更多 again.
		more.getContentView().findViewById(R.id.btn_help).performClick();
		Intent help = App.nextStarted(500);
		assertEquals(ActivityCityRoadInfoGuide.class.getName(), help.getComponent().getClassName());
		assertEquals(4, help.getIntExtra("mapTag", 0));

		a.findViewById(R.id.btn_more).performClick();
		Spinner city = (Spinner) shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.spinner_1);
		// Selecting position 5 starts the map again with mapTag 5 and finishes this one.
		city.setSelection(5);
		App.idle(100);
		Intent dg = App.nextStarted(500);
		assertEquals(5, dg.getIntExtra("mapTag", 0));
		assertTrue(a.isFinishing());
		assertEquals("东莞", ((TextView) App.open(dg).findViewById(R.id.title)).getText().toString());
	}

	/** 周边 on the map, as the merchant list's 地图 opens it: a merchant's 详情 hands on that merchant's place in the list. */
	@Test
	@SuppressWarnings("unchecked")
	public void merchantDetailGetsItsOwnPlace() throws Exception {
		App.server();
		ArrayList<ModelCompanyInfo> shops = new ArrayList<ModelCompanyInfo>();
		// Latitude and longitude are passed as strings, the way ModelCompanyInfo's setters take
		// them.
		for (String[] s : new String[][] { { "广州骏达宝骏4S店", "23.1291", "113.2644" }, { "广州凯迪拉克中心", "23.1400", "113.3000" },
				{ "广州别克4S店", "23.1100", "113.3300" } }) {
			ModelCompanyInfo c = new ModelCompanyInfo();
			c.setName(s[0]);
			c.setLat(s[1]);
			c.setLng(s[2]);
			shops.add(c);
		}
		// The intent carries the companies, their distance strings in the same order, the chosen
		// list position as a string, and the gone flag.
		Intent i = new Intent(App.app(), ActivityGuangZhouLuKuang2.class).putExtra("companyInfoList", shops)
				.putExtra("companyDistanceList", new ArrayList<String>(Arrays.asList("0.1", "4.0", "7.0")))
				.putExtra("position", "1").putExtra("gone", true);
		ActivityGuangZhouLuKuang2 a = App.launch(ActivityGuangZhouLuKuang2.class, i);
		App.idle(300);
		// The loop keeps the last CityRoundEventItem, which the test treats as the overlay of the
		// other merchants. overlay() would return the first one instead.
		CityRoundEventItem others = null;
		for (Overlay o : map(a).getOverlays()) {
			if (o instanceof CityRoundEventItem) {
				others = (CityRoundEventItem) o;
			}
		}
		// With position 1 chosen, the test expects the others' overlay to hold list places 0 and
		// 2. Its item 1 is therefore 广州别克4S店, which sits at list place 2.
		tap(map(a), others, 1);
		assertTrue(popupTexts().contains("广州别克4S店"));
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.newshipxiangqing).performClick();
		Intent detail = App.nextStarted(500);
		List<ModelCompanyInfo> handed = (List<ModelCompanyInfo>) detail.getSerializableExtra("companyInfoList");
		// detailposition is a string index into the handed list, so it must be the merchant's list
		// place (2), not its overlay index (1).
		assertEquals("广州别克4S店", handed.get(Integer.parseInt(detail.getStringExtra("detailposition"))).getName());
	}

	/** The access check: a signature the server refuses closes the map with 鉴权错误. */
	@Test
	public void refusedSignatureClosesTheMap() throws Exception {
		App.server();
		// project true with the app's opcode and oppass but a wrong opkey makes the server refuse
		// the signature.
		Intent i = new Intent(App.app(), ActivityGuangZhouLuKuang2.class).putExtra("mapTag", 1)
				.putExtra("project", true).putExtra("opcode", ConfigApp.OPCODE).putExtra("oppass", ConfigApp.OPPASS)
				.putExtra("opkey", "NOT_THE_KEY");
		// OPKEY, PROJECTCODE, PHONENUMBER and PROJECTTYPE are static fields that outlive this
		// test, so finally puts them back whether or not the asserts pass.
		String key = ConfigApp.OPKEY;
		try {
			ActivityGuangZhouLuKuang2 a = App.launch(ActivityGuangZhouLuKuang2.class, i);
			App.idle(1500);
			assertEquals("鉴权错误", ShadowToast.getTextOfLatestToast());
			// A refused access check finishes the map screen.
			assertTrue(a.isFinishing());
		} finally {
			ConfigApp.OPKEY = key;
			ConfigApp.PROJECTCODE = "";
			ConfigApp.PHONENUMBER = "";
			ConfigApp.PROJECTTYPE = 0;
		}
	}
}
