/*
 * Tests a single question screen opened by id from the test server. It covers what the asker sees,
 * replying through a popup, liking the headline answer only once, what another user or an unknown
 * id gets, and how the question time is shown. The default time zone and the static session user
 * are both process-wide, so they are restored or cleared around each test. Sending a reply starts
 * the screen again, and the test follows the new instance.
 */
package com.zenrivia.carmaster.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;

import harness.App;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterlocutionActivityTest {
	/**
	 * JUnit creates a new instance for each test, so this field holds the zone that was in force
	 * when that test began, and restoreZone puts it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * The session user is static, so it is cleared on both sides of every test.
	 */
	@Before
	@After
	public void logout() {
		Session.setUser(null);
	}

	/** Opens a question with the extras a row of the question list gives it. */
	private static InterlocutionActivity open(long id) {
		App.server();
		Intent intent = new Intent(App.app(), InterlocutionActivity.class)
				.putExtra(InterlocutionActivity.QUESTION_ID, id).putExtra(InterlocutionActivity.ARGS_CONTENT, "");
		InterlocutionActivity a = App.launch(InterlocutionActivity.class, intent);
		App.idle(1000);
		return a;
	}

	/**
	 * Parses the like count; text that is not a number throws NumberFormatException.
	 */
	private static int likes(InterlocutionActivity a) {
		return Integer.parseInt(((TextView) a.findViewById(R.id.carmaster_online_question_interlocution_good_tv))
				.getText().toString());
	}

	/**
	 * The asker sees the master's first answer as the headline and the follow-ups below; he sends a follow-up,
	 * which the reloaded question shows, and likes the headline answer once.
	 */
	@Test
	public void askerRepliesAndLikesTheAnswer() {
		User user = new User();
		user.setPhone("13800000001");
		// Logs in as the asker of question 1, which is why the reply button shows.
		Session.setUser(user);
		InterlocutionActivity a = open(1);
		List<String> texts = App.texts(a);
		assertTrue(texts.contains("冷车启动时发动机有哒哒的异响"));
		assertTrue(texts.contains("已回答"));
		assertEquals("多半是液压挺柱冷车时油压没建立起来，建议换用合适粘度的机油并检查机油量。",
				((TextView) a.findViewById(R.id.carmaster_online_question_interlocution_master_suggestionInfo_tv)).getText().toString());
		assertTrue(texts.contains("上次保养用的是5W-40的机油，需要换吗？"));
		assertTrue(texts.contains("可以换成厂家推荐的5W-30，再观察一周。"));

		View reply = a.findViewById(R.id.carmaster_online_question_interlocution_getanswer_bt);
		assertEquals(View.VISIBLE, reply.getVisibility());
		reply.performClick();
		// The latest popup window is the reply form that the click opened.
		PopupWindow popup = shadowOf(App.app()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.carmaster_online_question_reply_content_et))
				.setText("换了5W-30以后异响小多了");
		popup.getContentView().findViewById(R.id.carmaster_online_question_reply_send_btn).performClick();
		App.idle(1000);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		// After a send the screen starts a fresh copy of itself; follow returns that new activity
		// so the reply can be looked for.
		InterlocutionActivity reloaded = (InterlocutionActivity) App.follow(1000);
		App.idle(1000);
		assertTrue(App.texts(reloaded).contains("换了5W-30以后异响小多了"));

		// Counts are compared against the value read before the click, so any seeded like count
		// works.
		int before = likes(reloaded);
		reloaded.findViewById(R.id.carmaster_online_question_interlocution_good_tv).performClick();
		App.idle(1000);
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, likes(reloaded));
		// There is no idle after this click: the refusal toast is already there when it is read.
		reloaded.findViewById(R.id.carmaster_online_question_interlocution_good_tv).performClick();
		assertEquals("您已经赞过了！", ShadowToast.getTextOfLatestToast());
		// A fresh launch reads the count back from the server, which shows the like was stored and
		// not just drawn.
		assertEquals(before + 1, likes(open(1))); // the like is stored
	}

	/** Somebody else's question: no reply button, sharing it is open; a question that is not there only says so. */
	@Test
	public void othersCannotReplyAndMissingQuestionIsToldOf() {
		// logout has left no user, so this viewer is not the asker.
		InterlocutionActivity a = open(2);
		assertTrue(App.texts(a).contains("自动挡变速箱二挡升三挡顿挫"));
		// isShown is false if the view or any of its parents is hidden.
		assertFalse(a.findViewById(R.id.carmaster_online_question_interlocution_getanswer_bt).isShown());
		// Sharing only has to run without throwing; nothing further is asserted.
		a.findViewById(R.id.carmaster_online_question_interlocution_share_btn).performClick();

		// No question with id 999 is seeded, so only the toast appears and the reply button stays
		// hidden.
		InterlocutionActivity none = open(999);
		assertEquals("没有找到该问题，请重试!", ShadowToast.getTextOfLatestToast());
		assertFalse(none.findViewById(R.id.carmaster_online_question_interlocution_getanswer_bt).isShown());
	}

	/** The question's time is shown as the server gave it, in the phone's own (China) time. */
	@Test
	public void questionTimeIsShownInLocalTime() {
		// The zone is fixed so the shown time does not depend on the zone of the machine running
		// the test.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		InterlocutionActivity a = open(1);
		assertEquals("2026-09-01 10:20:00",
				((TextView) a.findViewById(R.id.carmaster_online_question_questionitem_time_tv)).getText().toString());
	}
}
