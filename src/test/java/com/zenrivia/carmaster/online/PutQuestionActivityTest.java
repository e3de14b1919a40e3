/*
 * Drives the ask-a-master flow against the harness server: a user is put into Session, the masters
 * list opens, and the first master's question button leads to the question form. The form is
 * filled, can be given a gallery photo through the chooser dialog, and is submitted. The first
 * test follows the app back to the launcher tab and finds the question both by search and in the
 * user's own list, then fetches its photo over HTTP. The second test checks the form's error order
 * and that a refused form sends nothing.
 */
package com.zenrivia.carmaster.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.launcher.LauncherActivity;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;

import harness.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PutQuestionActivityTest {

	/**
	 * Runs both before and after each test because Session.setUser is static, so a user set by one
	 * test would otherwise still be there for the next.
	 */
	@Before
	@After
	public void logout() {
		Session.setUser(null);
	}

	/** A logged-in user asks the first master from the masters list. */
	private static PutQuestionActivity askFirstMaster(String phone) {
		App.server();
		User user = new User();
		user.setPhone(phone);
		Session.setUser(user);
		MastersActivity masters = App.launch(MastersActivity.class);
		// The masters list loads asynchronously; reading the adapter before this wait could find
		// no row 0.
		App.idle(1000);
		ListView list = (ListView) masters.findViewById(R.id.carmaster_online_master_listview);
		// A fresh view for row 0 is built from the adapter and its question button is clicked, so
		// this needs at least one master to have loaded.
		list.getAdapter().getView(0, null, list).findViewById(R.id.carmaster_online_master_list_item_question_btn)
				.performClick();
		// The click starts PutQuestionActivity; App.follow returns that activity so the test can
		// fill its form.
		return (PutQuestionActivity) App.follow(1000);
	}

	/**
	 * An empty string clears a field, which the validation test uses to leave the content blank.
	 */
	private static void type(Activity a, String title, String content) {
		((EditText) a.findViewById(R.id.carmaster_online_master_putquestion_title_et)).setText(title);
		((EditText) a.findViewById(R.id.carmaster_online_master_putquestion_content_et)).setText(content);
	}

	/** Picks a photo from the gallery for the first picture slot. */
	private static void addPhoto(PutQuestionActivity put) throws Exception {
		// The first picture slot opens a chooser dialog, and its phone button starts a
		// pick-for-result that the test answers itself.
		put.findViewById(R.id.carmaster_online_master_putquestion_img1_tv).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.carmaster_online_question_choosepicture_phone_btn).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(put).getNextStartedActivityForResult();
		shadowOf(App.app()).getNextStartedActivity(); // the same chooser, as the app saw it
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8x8 bitmap compressed to PNG gives real image bytes the app can decode and upload;
		// the quality value does not matter for PNG.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The bytes are registered under the content URI the result will carry, so the activity's
		// resolver can open it; a ByteArrayInputStream serves them once.
		shadowOf(put.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The result is matched to pick.intent, so it reaches the request the activity made, with
		// RESULT_OK and the photo URI as data.
		shadowOf(put).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
	}

	/**
	 * A question with a photo goes to the master; the app returns to 在线问答, where a search finds it, and
	 * 我的问答 lists it with its photo.
	 */
	@Test
	public void askWithPhotoThenFindItBySearchAndUnderMyQuestions() throws Exception {
		PutQuestionActivity put = askFirstMaster("13900000021");
		type(put, "刹车时方向盘抖动", "高速上踩刹车的时候方向盘抖得很厉害，低速时不明显，是刹车盘的问题吗？");
		addPhoto(put);
		put.findViewById(R.id.carmaster_online_master_putquestion_submit_btn).performClick();
		// A longer wait than elsewhere, for a submit that carries a photo.
		App.idle(3000);
		assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
		LauncherActivity launcher = (LauncherActivity) App.follow(1000);
		assertEquals(1, launcher.getTabHost().getCurrentTab());

		// The tab host here does not start the tab's activity, so the current tab's content intent
		// is opened by hand.
		Activity online = App.open(shadowOf(shadowOf(launcher.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		App.idle(1000);
		((EditText) online.findViewById(R.id.carmaster_online_question_name_et)).setText("方向盘抖动");
		online.findViewById(R.id.carmaster_online_question_name_submit_ib).performClick();
		App.idle(1000);
		ListView found = (ListView) online.findViewById(R.id.carmaster_online_question_infos_lv);
		assertEquals(1 + 1, found.getCount()); // the question and the footer
		assertEquals("刹车时方向盘抖动", ((QuestionInfo) found.getItemAtPosition(0)).getTitle());

		Activity mine = App.open(shadowOf(shadowOf(launcher.getTabHost()).getSpecByTag("我的问答")).getContentAsIntent());
		App.idle(1000);
		ListView list = (ListView) mine.findViewById(R.id.carmaster_online_question_infos_lv);
		assertEquals(1 + 1, list.getCount());
		QuestionInfo asked = (QuestionInfo) list.getItemAtPosition(0);
		// The author name is the phone masked in the middle: "13900000021" shows as "139", four
		// asterisks, then "0021".
		assertEquals("139****0021", asked.getName());
		assertEquals(1, asked.getImagesList().size());
		// The stored image URL is fetched as a plain HTTP request, checking that the uploaded
		// photo is really served as a PNG.
		HttpURLConnection conn = (HttpURLConnection) new URL(asked.getImagesList().get(0)).openConnection();
		assertEquals("image/png", conn.getContentType());
		InputStream in = conn.getInputStream();
		byte[] head = new byte[4];
		in.read(head);
		in.close();
		// A PNG file starts with one signature byte and then the letters PNG, so bytes 1 to 3 are
		// checked.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
	}

	/** Title first, then content, then content of at least 15 characters; nothing is sent until all hold. */
	@Test
	public void formChecksTitleAndContentLength() {
		PutQuestionActivity put = askFirstMaster("13900000022");
		EditText title = (EditText) put.findViewById(R.id.carmaster_online_master_putquestion_title_et);
		EditText content = (EditText) put.findViewById(R.id.carmaster_online_master_putquestion_content_et);
		// With both fields empty, only the title error is expected, so the title is checked first.
		put.findViewById(R.id.carmaster_online_master_putquestion_submit_btn).performClick();
		assertEquals("请输入留言标题", title.getError().toString());

		type(put, "异响", "");
		put.findViewById(R.id.carmaster_online_master_putquestion_submit_btn).performClick();
		assertEquals("请输入留言内容", content.getError().toString());

		type(put, "异响", "发动机有异响怎么办啊"); // 10 characters
		put.findViewById(R.id.carmaster_online_master_putquestion_submit_btn).performClick();
		assertEquals("留言内容不能少于15字", content.getError().toString());
		App.idle(1000);
		// No activity was started, so the app did not leave the form.
		assertNull(App.nextStarted(0));

		// nothing reached the server: 我的问答 of this user is empty
		QuestionActivity mine = App.launch(QuestionActivity.class,
				new Intent(App.app(), QuestionActivity.class).putExtra("myquestion", "true"));
		App.idle(1000);
		assertEquals(0 + 1, ((ListView) mine.findViewById(R.id.carmaster_online_question_infos_lv)).getCount());
	}
}
