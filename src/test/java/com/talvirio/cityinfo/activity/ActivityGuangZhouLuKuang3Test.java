/*
 * Drives the home traffic map screen under Robolectric. Each test opens it against the harness
 * server, presses its controls and lets the main looper run for a set time. It then reads the
 * result from the map's markers, the latest popup window, dialog or toast, or the next started
 * activity. Marker counts include the my-position marker, which is the only one left when every
 * layer is off. Every test calls open before it touches any view.
 */
package com.talvirio.cityinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.dialog.NearByPopupwindow;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import harness.App;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityGuangZhouLuKuang3Test {

	/**
	 * The harness server starts before the launch so that the activity's first requests get
	 * answers. The 100 ms idle lets start-up work settle before a test counts markers.
	 */
	private ActivityGuangZhouLuKuang3 open() {
		App.server();
		ActivityGuangZhouLuKuang3 a = App.launch(ActivityGuangZhouLuKuang3.class);
		App.idle(100);
		return a;
	}

	/** The map's markers with that title (the map stand-in keeps them in a package field). */
	@SuppressWarnings("unchecked")
	private static List<Marker> markers(ActivityGuangZhouLuKuang3 a, String title) throws Exception {
		// Reaches the TencentMap through the fragment that holds the map view, since the marker
		// list lives on that map.
		TencentMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.cityinfo_map_mvMap))
				.getMap();
		// The list is read by reflection with setAccessible, so every marker count in this class
		// depends on the field keeping the name "markers".
		Field f = TencentMap.class.getDeclaredField("markers");
		f.setAccessible(true);
		List<Marker> out = new ArrayList<Marker>();
		for (Marker m : (List<Marker>) f.get(map)) {
			// A null title keeps every marker, which is how the tests count the whole map, my
			// position included.
			if (title == null || title.equals(m.getTitle())) {
				out.add(m);
			}
		}
		return out;
	}

	private static List<String> popupTexts() {
		// Reads the application's newest popup window, so call it only after an action that opens
		// one.
		return App.texts(shadowOf(App.app()).getLatestPopupWindow().getContentView());
	}

	private static List<String> dialogTexts() {
		// Same as popupTexts, but for the newest dialog, because some marker clicks show a dialog
		// instead of a popup.
		return App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** 电子眼: the e-eyes become markers; a marker shows its name and speed limit; a second click hides them. */
	@Test
	public void eEyes() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_control_dzy).performClick();
		// The 1500 ms idle gives the layer's request time to answer and turn into markers.
		App.idle(1500);
		List<Marker> eyes = markers(a, "环市中路东风路口电子眼");
		assertEquals(1, eyes.size());
		assertEquals(6, markers(a, null).size()); // five e-eyes and my position
		// onMarkerClick returns true when the activity handles the click itself.
		assertTrue(a.onMarkerClick(eyes.get(0)));
		assertTrue(dialogTexts().contains("限速 60 公里/小时"));

		a.findViewById(R.id.cityinfo_map_control_dzy).performClick();
		// A second click toggles the layer off, so the count drops from 6 to 1 and only my
		// position remains.
		assertEquals(1, markers(a, null).size());
	}

	/** Publishing an accident at my position: it comes back among the events, next to the police events. */
	@Test
	public void publishedEventIsListed() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_eventbid_publish).performClick();
		// Tapping the accident icon in the publish popup sends the event. The 2000 ms idle covers
		// the publish and the reload of the events layer.
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_event_bid_accicent).performClick();
		App.idle(2000);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// Publishing also switches the events layer on, which shows in its control's selected
		// state.
		assertTrue(a.findViewById(R.id.cityinfo_map_control_jtsj).isSelected());
		assertEquals(3, markers(a, "交通事件").size());
		assertEquals(1, markers(a, "交通拥堵").size()); // seed event in Guangzhou; the Shenzhen one and the stale one are out

		Marker mine = markers(a, "交通事故").get(0);
		a.onMarkerClick(mine);
		List<String> texts = popupTexts();
		// The first popup text is the event's age, which is counted in seconds for an event just
		// published.
		assertTrue(texts.toString(), texts.get(0).endsWith("秒前"));
		// The event was published at my position, so its distance is zero.
		assertTrue(texts.contains("距离  0 米"));
		assertTrue(texts.contains("交通事故。请车主注意，或选择绕行"));

		// A police event opens a dialog rather than a popup, and its second text is the
		// description.
		a.onMarkerClick(markers(a, "交通事件").get(0));
		assertTrue(dialogTexts().get(1).startsWith("环市东路往天河方向区庄路段两车追尾"));
	}

	/** 快拍: cameras become markers and show their picture; in Shenzhen they come from the snapshot service. */
	@Test
	public void snapshots() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_control_kp).performClick();
		App.idle(1500);
		// Subtracting one takes my position out of the count, which leaves five camera markers.
		assertEquals(5, markers(a, null).size() - 1);
		a.onMarkerClick(markers(a, "天河路体育中心").get(0));
		// The picture loads after the click, so the test idles again before it checks the image
		// view.
		App.idle(1500);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(App.texts(d.getWindow().getDecorView()).contains("天河路体育中心"));
		assertNotNull(((ImageView) d.findViewById(R.id.cityinfo_map_info_dialog_ivContent)).getDrawable());

		// Index 1 picks 深圳, as cityChoiceAndCityTraffic checks, and the camera layer reloads for
		// that city.
		chooseCity(a, 1);
		App.idle(1500);
		// After the switch there are two cameras plus my position.
		assertEquals(2, markers(a, null).size() - 1);
		assertEquals(1, markers(a, "深南大道车公庙").size());
	}

	/** 清除 takes every layer and the nearby places off the map. */
	@Test
	public void clearRemovesEverything() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_control_dzy).performClick();
		a.findViewById(R.id.cityinfo_map_control_kp).performClick();
		// Three sources are on at once: e-eyes, cameras and oil stations. More than 8 markers
		// shows they all arrived before the clear.
		a.findViewById(R.id.cityinfo_map_fastmenu_tvOil).performClick();
		App.idle(2000);
		assertTrue(markers(a, null).size() > 8);
		a.findViewById(R.id.cityinfo_map_control_clear).performClick();
		// Clear keeps my position and also deselects the layer controls.
		assertEquals(1, markers(a, "我的位置").size());
		assertEquals(1, markers(a, null).size());
		assertFalse(a.findViewById(R.id.cityinfo_map_control_dzy).isSelected());
	}

	/** The fast menu: 4S shops nearest first; the detail of one comes from the 4S service. */
	@Test
	public void nearby4sShopsAndDetail() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_fastmenu_tv4s).performClick();
		App.idle(1500);
		List<Marker> shops = markers(a, "4S店");
		assertTrue(shops.size() > 2);
		assertTrue(shops.get(0).getSnippet().contains("广州骏达宝骏4S店"));
		for (int i = 1; i < shops.size(); i++) {
			// Nearest-first order is checked pair by pair with km, which recomputes each distance
			// from the marker's snippet. Equal distances pass.
			assertTrue(km(shops.get(i - 1)) <= km(shops.get(i)));
		}

		a.onMarkerClick(shops.get(0));
		assertTrue(popupTexts().contains("广州骏达宝骏4S店"));
		// The popup's forward button opens the detail screen, and App.follow waits up to 1000 ms
		// for it.
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.cityinfo_map_info_tvForward)
				.performClick();
		Activity detail = App.follow(1000);
		// A 4S marker opens the 4S detail variant, which loads from the 4S service, hence the idle
		// before its texts and image are read.
		assertEquals(ActivityAmbitusCompanyInfoDetailed2For4S.class, detail.getClass());
		App.idle(1500);
		List<String> texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("广州骏达宝骏4S店") && texts.contains("电话 : 020-81230002"));
		assertNotNull(((ImageView) detail.findViewById(R.id.ambitus_companyinfo_image)).getDrawable());
	}

	/** A merchant that is not a 4S shop opens the plain detail screen with the marker's data. */
	@Test
	public void nearbyOilStationDetail() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_fastmenu_tvOil).performClick();
		App.idle(1500);
		List<Marker> oil = markers(a, "加油站");
		assertEquals(2, oil.size()); // the one in Shenzhen is farther than the 100 km asked for
		assertTrue(oil.get(0).getSnippet().contains("中石化环市路加油站"));
		a.onMarkerClick(oil.get(0));
		shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.cityinfo_map_info_tvForward)
				.performClick();
		Activity detail = App.follow(1000);
		// A merchant that is not a 4S shop opens the plain detail screen. That screen shows data
		// already in the marker, so its texts are read without an idle.
		assertEquals(ActivityAmbitusCompanyInfoDetailed2.class, detail.getClass());
		assertTrue(App.texts(detail).contains("简介 : 92#、95#、98#汽油，0#柴油"));
	}

	/** No place of the chosen type near the position: the map says so and shows none. */
	@Test
	public void nothingNearby() throws Exception {
		// These properties move the position the app reads to one with no car wash nearby.
		System.setProperty("stub.location.lat", "39.9087");
		System.setProperty("stub.location.lng", "116.3975");
		try {
			ActivityGuangZhouLuKuang3 a = open();
			a.findViewById(R.id.cityinfo_map_fastmenu_tvWash).performClick();
			App.idle(1500);
			assertEquals("附近没有找到洗车", ShadowToast.getTextOfLatestToast());
			assertEquals(1, markers(a, null).size());
		} finally {
			System.clearProperty("stub.location.lat");
			System.clearProperty("stub.location.lng");
		}
	}

	/** The city choice sets the city that 市区路况 opens. */
	@Test
	public void cityChoiceAndCityTraffic() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		chooseCity(a, 1);
		assertTrue(App.texts(a).contains("深圳"));
		a.findViewById(R.id.cityinfo_map_control_sqlk).performClick();
		// The city choice travels to the city traffic screen as mapTag: index 1 in the picker
		// becomes mapTag 2.
		Intent i = App.nextStarted(500);
		assertEquals("com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang2", i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra("mapTag", 0));
	}

	/** 街景 asks, then opens the street view of my position. */
	@Test
	public void streetView() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.cityinfo_map_control_jiejing).performClick();
		PopupWindow p = shadowOf(App.app()).getLatestPopupWindow();
		// The confirmation popup must be accepted before street view opens.
		p.getContentView().findViewById(R.id.dialog_button_ok).performClick();
		Activity street = App.follow(500);
		assertTrue(App.texts(street).contains("我的位置"));
		// Street view shows my position's coordinates, the same 23.1291,113.2644 that km measures
		// from.
		assertTrue(App.texts(street).contains("街景 23.1291,113.2644"));
	}

	/** The search box, 路况订阅, 高速路况 and 家/公司 open their screens. */
	@Test
	public void controlsOpenTheirScreens() throws Exception {
		ActivityGuangZhouLuKuang3 a = open();
		a.findViewById(R.id.tv_search_address_cityinfo).performClick();
		assertEquals("com.talvirio.cityinfo.activity.navi.DestAddressActivity", App.nextStarted(500).getComponent().getClassName());
		a.findViewById(R.id.cityinfo_map_control_lkdy).performClick();
		assertEquals("com.talvirio.cityinfo.activity.navi.lkdy.LkdySetActivity", App.nextStarted(500).getComponent().getClassName());
		a.findViewById(R.id.cityinfo_map_tv_toGslk_new).performClick();
		assertEquals("com.talvirio.android.yuexingzhe2.activity.ActivityGaoSuLuKuang", App.nextStarted(500).getComponent().getClassName());

		a.findViewById(R.id.cityinfo_map_home_company_address_set).performClick();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the chooser is the company, which the intent carries as tag "2". Home uses
		// "1", as DestAddressActivityTest shows.
		choose.getListView().performItemClick(null, 1, 1);
		Intent i = App.nextStarted(500);
		assertEquals("com.talvirio.cityinfo.activity.navi.HomeOrCompanyAddressActivity", i.getComponent().getClassName());
		assertEquals("2", i.getStringExtra("tag"));
	}

	/** How far a nearby marker's place is from the default position. */
	private static double km(Marker m) throws Exception {
		// A nearby marker's snippet is a JSON object with Lat and Lng. getDistance takes both
		// latitudes first and then both longitudes, and returns a string that is parsed here.
		JSONObject place = new JSONObject(m.getSnippet());
		return Double.parseDouble(NearByPopupwindow.getDistance(23.1291, place.getDouble("Lat"), 113.2644,
				place.getDouble("Lng")));
	}

	private static void chooseCity(ActivityGuangZhouLuKuang3 a, int index) {
		a.findViewById(R.id.tv_city).performClick();
		// The city picker is a dialog, and its ListView is found by walking the dialog's view
		// tree.
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		list.performItemClick(null, index, index);
	}

	/**
	 * Depth-first, pre-order search. It returns the root itself if it matches, otherwise the first
	 * matching descendant, or null when nothing matches.
	 */
	private static <T> T find(View v, Class<T> cls) {
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
