package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.widget.ViewChengJiGaoSu;
import com.talvirio.android.yuexingzhe2.widget.ViewZuiXinLuKuang;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;

import harness.App;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityGaoSuLuKuangTest {

	private static ActivityGaoSuLuKuang open() {
		App.server();
		ActivityGuangZhouLuKuang3 home = App.launch(ActivityGuangZhouLuKuang3.class);
		home.findViewById(com.talvirio.cityinfo.R.id.cityinfo_map_tv_toGslk_new).performClick();
		ActivityGaoSuLuKuang a = (ActivityGaoSuLuKuang) App.follow(1000);
		App.idle(1500);
		return a;
	}

	private static void click(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** The first view of that class in the screen's tree (each tab is its own widget). */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, Class<T> cls) {
		if (cls.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The tab titles of the pager (the first row of the indicator). */
	private static View tab(ActivityGaoSuLuKuang a, String title) {
		ViewGroup titles = (ViewGroup) a.findViewById(R.id.llPagerViewWithIndicatorTitles);
		for (int i = 0; i < titles.getChildCount(); i++) {
			if (title.equals(titles.getChildAt(i).getTag())) {
				return titles.getChildAt(i);
			}
		}
		throw new AssertionError(title);
	}

	/** 省级高速 from the home map: every road by number; the first road opened shows the help, back goes on to its diagram. */
	@Test
	public void provinceRoadsOpenTheirDiagramAfterTheHelp() {
		ActivityGaoSuLuKuang a = open();
		ListView roads = (ListView) a.findViewById(R.id.lvGaoSuLuKuang);
		assertEquals(4, roads.getCount());
		List<String> row = App.texts(roads.getAdapter().getView(1, null, roads));
		assertEquals("G4 京港澳高速", row.get(0));
		assertEquals("广州北—深圳皇岗", row.get(1));

		click(roads, 1);
		ActivityGaosuRoadInfoGuide guide = (ActivityGaosuRoadInfoGuide) App.follow(1000);
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShowRoadInfoPicActivity pic = (ShowRoadInfoPicActivity) App.follow(1000);
		App.idle(1500);
		assertTrue(App.texts(pic).contains("京港澳高速"));
		assertTrue(App.texts(pic).contains("广州-广州北"));

		// later roads open their diagram straight away
		click(roads, 0);
		assertEquals(ShowRoadInfoPicActivity.class.getName(), App.nextStarted(1000).getComponent().getClassName());
	}

	/** 城际高速: the roads between two cities, with their event counts. */
	@Test
	public void intercityRoadsWithTheirEvents() {
		ActivityGaoSuLuKuang a = open();
		tab(a, "城际高速").performClick();
		App.idle(200);
		((Spinner) a.findViewById(R.id.spinnerStartCity)).setSelection(1); // 广州
		((Spinner) a.findViewById(R.id.spinnerEndCity)).setSelection(2); // 深圳
		((Button) a.findViewById(R.id.btnChengJiGaoSuSearch)).performClick();
		App.idle(2000);
		ListView roads = (ListView) find(a.getWindow().getDecorView(), ViewChengJiGaoSu.class).findViewById(R.id.lvChengJiGaoSuResult);
		assertEquals(2, roads.getCount());
		assertEquals("[G4 京港澳高速, 广州北—深圳皇岗, 事件3条]", App.texts(roads.getAdapter().getView(0, null, roads)).toString());
		assertEquals("[S3 广深沿江高速, 黄埔—深圳南山, 事件1条]", App.texts(roads.getAdapter().getView(1, null, roads)).toString());
	}

	/** 最新路况: the events nearest first, five a page; scrolling to the end loads the next page once (no repeats). */
	@Test
	public void latestEventsPageOnScroll() {
		ActivityGaoSuLuKuang a = open();
		tab(a, "最新路况").performClick();
		App.idle(1500);
		ListView events = (ListView) find(a.getWindow().getDecorView(), ViewZuiXinLuKuang.class).findViewById(R.id.lvChengJiGaoSuResult);
		assertEquals(5, events.getAdapter().getCount() - 1); // and the "loading" footer
		// the user is in Guangzhou: the closest event is on 沈海高速 near 佛山
		assertTrue(App.texts(events.getAdapter().getView(0, null, events)).contains(" — 沈海高速车流量大"));

		OnScrollListener scroll = ReflectionHelpers.getField(events, "mOnScrollListener");
		scroll.onScrollStateChanged(events, OnScrollListener.SCROLL_STATE_IDLE);
		App.idle(1500);
		assertEquals(7, events.getAdapter().getCount());
		Set<String> titles = new HashSet<String>();
		for (int i = 0; i < 7; i++) {
			titles.add(App.texts(events.getAdapter().getView(i, null, events)).toString());
		}
		assertEquals(7, titles.size());
	}
}
