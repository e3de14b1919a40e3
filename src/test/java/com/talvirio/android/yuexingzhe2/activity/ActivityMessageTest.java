/*
 * Robolectric test of the message screen reached from the member centre. It logs a user in and
 * follows the click on tv_mymessage into ActivityMessage. It then checks that opening an unread
 * notice moves it from the first list to the second once the screen is paused and resumed. Last,
 * it checks that the centre's count label reflects the change after the screen returns RESULT_OK.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityMessageTest {

	/**
	 * Reads the topic of row i; the cast holds only while the adapter's items are ModelNotice
	 * objects, so any other item type throws ClassCastException here.
	 */
	private static String topic(ListView list, int i) {
		return ((ModelNotice) list.getAdapter().getItem(i)).getNoticeTopic();
	}

	/** 我的消息: the user's messages unread, one opened shows its text and moves to 已读, the count follows. */
	@Test
	public void messagesShowUnreadThenRead() {
		ActivityVipCenter center = LoginFlow.login("13911110001");
		center.findViewById(R.id.tv_mymessage).performClick();
		Intent toMessages = App.nextStarted(500);
		ActivityController<ActivityMessage> controller = Robolectric.buildActivity(ActivityMessage.class, toMessages).setup();
		ActivityMessage messages = controller.get();
		App.idle(500);
		// Index 0 is the unread list and index 1 the read list; the seeded user starts with three
		// unread notices and none read.
		ListView unread = VipFlows.messageList(messages, 0), read = VipFlows.messageList(messages, 1);
		assertEquals(3, unread.getCount());
		assertEquals(0, read.getCount());
		assertEquals("明锐车主免费检测", topic(unread, 0));

		unread.performItemClick(null, 0, 0);
		Activity detail = App.follow(500);
		List<String> texts = App.texts(detail);
		assertTrue(texts.toString(), texts.contains("明锐车主免费检测"));
		assertTrue(texts.contains("\u3000\u3000明锐车主凭本消息到店可享免费底盘检测一次。"));

		// The counts are checked only after a pause and resume, so the lists are expected to
		// refresh on resume rather than on coming back from the detail; checked earlier they would
		// still read 3 and 0.
		controller.pause().resume();
		App.idle(500);
		assertEquals(2, unread.getCount());
		assertEquals(1, read.getCount());
		assertEquals("明锐车主免费检测", topic(read, 0));

		messages.findViewById(R.id.common_layout_topbarlayout_backbtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(messages).getResultCode());
		// The result is delivered to the centre by hand with the intent that started the message
		// screen; three notices minus the one read leaves 消息:2.
		shadowOf(center).receiveResult(toMessages, Activity.RESULT_OK, null);
		assertEquals("消息:2", ((TextView) center.findViewById(R.id.tv_mymessage)).getText().toString());
	}
}
