/*
 * Drives the road diagram screen against the stub server, opening it the way the road lists do and
 * reading each row of picLayout back as text. The helpers turn a row into a short string of
 * station, shown signs and the road colour on each side, so a test can compare a whole diagram in
 * one assertion. The tests then click signs, service areas, cameras, the pin button and the help
 * icon. Popups are read from the application's latest popup window, so each check must come right
 * after the click that opened it.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowRoadInfoPicActivityTest {

	/** As the road lists open it. */
	private static ShowRoadInfoPicActivity open(String name, String code, int id) {
		// Called only for its effect, so the stub server exists before the screen sends its first
		// request.
		App.server();
		Intent i = new Intent(App.app(), ShowRoadInfoPicActivity.class);
		i.putExtra("RoadName", name);
		i.putExtra("RoadCode", code);
		i.putExtra("StartCity", "广州");
		i.putExtra("EndCity", "x");
		i.putExtra("RoadId", id);
		i.putExtra("IsTop", 0);
		// Each test passes a matching RoadId and RoadCode pair: 101 with G4, or 102 with G15.
		ShowRoadInfoPicActivity a = App.launch(ShowRoadInfoPicActivity.class, i);
		// Gives the road's answer time to arrive, so picLayout is filled before a test reads it.
		App.idle(2000);
		return a;
	}

	private static ViewGroup row(ShowRoadInfoPicActivity a, int i) {
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.picLayout)).getChildAt(i);
	}

	/** Per row: the station, then the event signs shown (L left, R right) and the road colour of each side. */
	private static List<String> diagram(ShowRoadInfoPicActivity a) {
		List<String> out = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.picLayout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View r = rows.getChildAt(i);
			// Each entry is the row's first text, then L and/or R for the visible sign views, then
			// the left/right colours. For example, "太和 L yellow/green" is a row whose left sign
			// shows over a yellow left road.
			out.add(App.texts(r).get(0) + (shown(r, R.id.ll_sign_left) ? " L" : "") + (shown(r, R.id.ll_sign_right) ? " R" : "")
					+ " " + colour(r, R.id.iv_road_left) + "/" + colour(r, R.id.iv_road_right));
		}
		return out;
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String colour(View row, int id) {
		// Reads the drawable resource the road view's background was created from, so the colour
		// is judged by resource id rather than by pixels.
		int res = shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
		// Left and right variants share one colour name. Any other resource gives "?", as the last
		// station row shows in both diagrams.
		return res == R.drawable.map_road_block_left_red || res == R.drawable.map_road_block_right_red ? "red"
				: res == R.drawable.map_road_block_left_yellow || res == R.drawable.map_road_block_right_yellow ? "yellow"
						: res == R.drawable.down_1 || res == R.drawable.up_1 ? "green" : "?";
	}

	private static List<String> popup() {
		// Always reads the application's newest popup window, so it must be called right after the
		// click that opened the popup.
		return App.texts(shadowOf(App.app()).getLatestPopupWindow().getContentView());
	}

	/** Two roads: each its own stations, distances, events (signs) and status colours per direction. */
	@Test
	public void twoRoadsShowTheirOwnDiagram() {
		ShowRoadInfoPicActivity g4 = open("京港澳高速", "G4", 101);
		// G4 has five rows. Signs show on the 太和 row (left) and the 东莞 row (right), matching the
		// yellow and red sides next to them.
		assertEquals("[广州北 green/green, 太和 L yellow/green, 火村 green/green, 东莞 R green/red, 深圳皇岗 ?/?]",
				diagram(g4).toString());
		// The second row's texts are the station, its distance and the unit.
		assertEquals("[太和, 17, 公里]", App.texts(row(g4, 1)).toString());
		assertEquals("广州-广州北", App.texts(g4).get(1));

		// Opened in the same test to show that the diagram follows RoadId and RoadCode instead of
		// keeping G4's rows.
		ShowRoadInfoPicActivity g15 = open("沈海高速", "G15", 102);
		assertEquals("[广州西 R green/yellow, 佛山 green/green, 开平 L yellow/green, 阳江 green/green, 湛江 ?/?]",
				diagram(g15).toString());
		assertEquals("[佛山, 75, 公里]", App.texts(row(g15, 1)).toString());
	}

	/** A sign lists the events of its segment; a service area shows its details and services. */
	@Test
	public void signsListTheirEventsAndAreasTheirServices() {
		ShowRoadInfoPicActivity a = open("京港澳高速", "G4", 101);
		// Row 3 is 东莞, whose right sign is the one visible in the G4 diagram.
		row(a, 3).findViewById(R.id.ll_sign_right).performClick();
		App.idle(1500);
		// The sign's popup lists its events in eventLV. Each entry is built through the adapter so
		// its texts can be read.
		ListView events = (ListView) shadowOf(App.app()).getLatestPopupWindow().getContentView().findViewById(R.id.eventLV);
		assertEquals(2, events.getCount());
		assertEquals("[交通事故, 2024-05-06 09:05, 深圳往广州方向东莞路段两车追尾，占用一条车道, 路况：拥堵]",
				App.texts(events.getAdapter().getView(0, null, events)).toString());
		assertEquals("交通管制", App.texts(events.getAdapter().getView(1, null, events)).get(0));

		// Row 2 is 火村. Its left service area opens a popup with no idle, and popup() gathers all
		// of that popup's texts.
		row(a, 2).findViewById(R.id.ll_area_left).performClick();
		List<String> area = popup();
		assertTrue(area.contains("火村服务区"));
		assertTrue(area.contains("电话：020-82000101"));
		assertTrue(area.contains("地址：京港澳高速K30+200处"));
		assertTrue(area.contains("中餐 快餐"));
		assertTrue(area.contains("中石化加油站"));
	}

	/** Once the road's nodes are kept, the diagram also shows its cameras; a camera shows its snapshots one by one. */
	@Test
	public void camerasShowTheirSnapshots() {
		// The first opening lets the road's nodes be kept. Only the second opening of the same
		// road shows the camera views.
		open("京港澳高速", "G4", 101);
		ShowRoadInfoPicActivity a = open("京港澳高速", "G4", 101);
		assertTrue(shown(row(a, 2), R.id.ll_camera_left));
		row(a, 2).findViewById(R.id.ll_camera_left).performClick();
		App.idle(1500);
		PopupWindow pw = shadowOf(App.app()).getLatestPopupWindow();
		assertTrue(pw.isShowing());
		// Next is pressed until it passes the last snapshot, which shows the toast instead of
		// another image.
		pw.getContentView().findViewById(R.id.next_image).performClick();
		pw.getContentView().findViewById(R.id.next_image).performClick();
		assertEquals("当前已是最后一张", ShadowToast.getTextOfLatestToast());
	}

	/** Pinning needs a phone number; once pinned the province list marks the road 置顶 for that user. */
	@Test
	public void pinToTop() {
		ShowRoadInfoPicActivity a = open("沈海高速", "G15", 102);
		// With no phone_number saved, the pin button opens the login prompt instead of pinning.
		a.findViewById(R.id.topImg).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_login_tel) != null); // the login prompt
		UtilPreference.saveString(App.app(), "phone_number", "13922220015");
		a.findViewById(R.id.topImg).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(1500);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

		// The province list then puts the pinned G15 first with the 置顶 mark, ahead of G4, which
		// has no mark.
		ActivityGaoSuLuKuang list = App.launch(ActivityGaoSuLuKuang.class);
		App.idle(1500);
		ListView roads = (ListView) list.findViewById(R.id.lvGaoSuLuKuang);
		assertEquals("[G15 沈海高速, 广州西—湛江, 置顶]", App.texts(roads.getAdapter().getView(0, null, roads)).toString());
		assertEquals("[G4 京港澳高速, 广州北—深圳皇岗]", App.texts(roads.getAdapter().getView(1, null, roads)).toString());
	}

	/** The help opened from the diagram just closes on back; opened before a road it goes on to the road. */
	@Test
	public void helpFromTheDiagramCloses() {
		ShowRoadInfoPicActivity a = open("沈海高速", "G15", 102);
		a.findViewById(R.id.wenhao).performClick();
		// The help screen started from the diagram is taken as the next started activity.
		ActivityGaosuRoadInfoGuide help = (ActivityGaosuRoadInfoGuide) App.follow(1000);
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(help.isFinishing());
		// Nothing else is started after back, unlike help opened before any road, which goes on to
		// a road.
		assertNull(App.nextStarted(300));
	}
}
