/*
 * Checks the four-tab launcher: the tag of each tab spec, the activity or extras that each tab's
 * intent carries, and that launchWithIndex opens the launcher on a chosen tab. A tab's screen is
 * started with App.open from its intent and then inspected for server data. The session user is
 * static and shared across tests, so logout clears it both before and after each one.
 */
package com.zenrivia.carmaster.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.zenrivia.carmaster.online.MastersActivity;
import com.zenrivia.carmaster.online.QuestionActivity;
import com.zenrivia.carmaster.video.VideoActivity;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;

import harness.App;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's TabHost keeps the tabs without starting their activities, so a tab's screen is opened here from
 * the intent the launcher gave that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * Running both before and after keeps a user set in one test from being seen by the next.
	 */
	@Before
	@After
	public void logout() {
		Session.setUser(null);
	}

	/**
	 * A spec is looked up by its tag, which is also its label, and the intent set as its content
	 * is read.
	 */
	private static Intent tab(TabHost tabs, String label) {
		return shadowOf(shadowOf(tabs).getSpecByTag(label)).getContentAsIntent();
	}

	/** 车师傅 opens on its first tab, the masters; the four tabs come from Constant.ConValue. */
	@Test
	public void opensOnMastersWithFourTabs() {
		App.server();
		LauncherActivity launcher = App.launch(LauncherActivity.class);
		TabHost tabs = launcher.getTabHost();
		// The launcher opens on the first tab when no index is given.
		assertEquals("车师傅", tabs.getCurrentTabTag());
		assertEquals(MastersActivity.class.getName(), tab(tabs, "车师傅").getComponent().getClassName());
		// The two question tabs are told apart by their extras, not by their class.
		assertEquals("B", tab(tabs, "在线问答").getStringExtra("onlinequestion"));
		assertEquals("true", tab(tabs, "我的问答").getStringExtra("myquestion"));
		assertEquals(VideoActivity.class.getName(), tab(tabs, "维保视频").getComponent().getClassName());
		// The indicator view holds exactly one text, its label.
		assertEquals("[在线问答]", App.texts(shadowOf(shadowOf(tabs).getSpecByTag("在线问答")).getIndicatorAsView()).toString());

		Activity masters = App.open(tab(tabs, "车师傅"));
		// Waits for the masters list to load from the server.
		App.idle(1000);
		assertTrue(App.texts(masters).contains("王建国"));
	}

	/** launchWithIndex(ctx, 2) opens 我的问答: only the logged-in user's questions. */
	@Test
	public void launchWithIndexOpensMyQuestions() {
		App.server();
		User user = new User();
		user.setPhone("13800000002");
		// A user is logged in first, so 我的问答 can select that user's questions.
		Session.setUser(user);
		Activity from = App.launch(MastersActivity.class);
		// Index 2 counts from 0, so it is the third tab, 我的问答.
		LauncherActivity.launchWithIndex(from, 2);
		LauncherActivity launcher = (LauncherActivity) App.follow(1000);
		TabHost tabs = launcher.getTabHost();
		assertEquals(2, tabs.getCurrentTab());

		Activity mine = App.open(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
		assertTrue(mine instanceof QuestionActivity);
		App.idle(1000);
		List<String> texts = App.texts(mine);
		// The logged-in phone's question appears, and another user's question is left out.
		assertTrue(texts.toString(), texts.contains("自动挡变速箱二挡升三挡顿挫"));
		assertFalse(texts.contains("冷车启动时发动机有哒哒的异响"));
	}
}
