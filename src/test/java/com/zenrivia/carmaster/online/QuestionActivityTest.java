/*
 * Tests the question list screen in its two modes: everybody's questions opened with the
 * "onlinequestion" extra, and the user's own questions reached through MyQuestionActivity. The
 * titles helper reads the visible list, skipping rows that are not QuestionInfo, such as the
 * footer. The session user is cleared before and after each test.
 */
package com.zenrivia.carmaster.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

	@Before
	@After
	public void logout() {
		Session.setUser(null);
	}

	/**
	 * Walks every adapter position and keeps only QuestionInfo rows in list order, so the footer
	 * never shows up among the titles.
	 */
	static List<String> titles(QuestionActivity a) {
		ListView list = (ListView) a.findViewById(R.id.carmaster_online_question_infos_lv);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof QuestionInfo) {
				titles.add(((QuestionInfo) list.getItemAtPosition(i)).getTitle());
			}
		}
		return titles;
	}

	/** 在线问答: everybody's questions; a keyword keeps the matching ones; a row opens the question. */
	@Test
	public void searchQuestionsAndOpenOne() {
		App.server();
		QuestionActivity online = App.launch(QuestionActivity.class,
				new Intent(App.app(), QuestionActivity.class).putExtra("onlinequestion", "B"));
		App.idle(1000);
		// containsAll rather than equality, so other questions on the server do not fail the
		// check.
		assertTrue(titles(online).toString(), titles(online).containsAll(
				java.util.Arrays.asList("冷车启动时发动机有哒哒的异响", "自动挡变速箱二挡升三挡顿挫", "仪表盘胎压灯常亮")));

		((EditText) online.findViewById(R.id.carmaster_online_question_name_et)).setText("变速箱");
		online.findViewById(R.id.carmaster_online_question_name_submit_ib).performClick();
		App.idle(1000);
		assertEquals("[自动挡变速箱二挡升三挡顿挫]", titles(online).toString());

		ListView list = (ListView) online.findViewById(R.id.carmaster_online_question_infos_lv);
		// After the search, position 0 is the single hit; the intent carries its id, its content
		// and no image URLs, since that question has none.
		list.performItemClick(null, 0, 0);
		Intent open = App.nextStarted(1000);
		assertEquals(InterlocutionActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2L, open.getLongExtra(InterlocutionActivity.QUESTION_ID, -1));
		assertEquals("市区开车二挡升三挡的时候明显顿一下，高速上没有这个问题，需要做变速箱保养吗？",
				open.getStringExtra(InterlocutionActivity.ARGS_CONTENT));
		assertArrayEquals(null, open.getStringArrayExtra(InterlocutionActivity.ARGS_URLS));
	}

	/** MyQuestionActivity opens 我的问答: a logged-in user's own questions; logged out, everybody's. */
	@Test
	public void myQuestionsOnlyWhenLoggedIn() {
		App.server();
		User user = new User();
		user.setPhone("13800000001");
		Session.setUser(user);
		App.launch(MyQuestionActivity.class);
		// MyQuestionActivity forwards to QuestionActivity, which App.follow returns.
		QuestionActivity mine = (QuestionActivity) App.follow(1000);
		App.idle(1000);
		assertEquals("[仪表盘胎压灯常亮, 冷车启动时发动机有哒哒的异响]", titles(mine).toString());

		Session.setUser(null);
		// Logged out, the same entry lists everybody's questions, shown by a question that was not
		// among that user's two.
		App.launch(MyQuestionActivity.class);
		QuestionActivity all = (QuestionActivity) App.follow(1000);
		App.idle(1000);
		assertTrue(titles(all).contains("自动挡变速箱二挡升三挡顿挫"));
	}
}
