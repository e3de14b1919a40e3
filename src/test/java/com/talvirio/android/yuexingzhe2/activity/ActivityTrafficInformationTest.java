/*
 * Robolectric tests of the traffic information screens. The vehicle topic leads through
 * ActivityCWZXInfo to a business's detail page. The institutions topic, position 2, leads to an
 * office list whose phone number dials the office. The agency tab opens the ticket helper only
 * while the stored user_has_logined flag is true.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrafficInformationTest {

	/**
	 * Measures the list and lays it out at 480 by 2000 before rendering the row, so the row is
	 * built inside a sized list; the returned view is what performItemClick is given.
	 */
	private static View row(ListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list.getAdapter().getView(position, null, list);
	}

	/** 车务资讯 tab: the three topics; 车辆业务 lists its businesses from the shipped tables; one opens with its details (WeChat to share with missing). */
	@Test
	public void vehicleNewsTopicToBusinessDetails() {
		ActivityTrafficInformation home = App.launch(ActivityTrafficInformation.class);
		App.idle(200);
		List<String> texts = App.texts(home);
		assertTrue(texts.toString(), texts.contains("代办业务"));
		ListView topics = (ListView) home.findViewById(R.id.lvTrafficInformation);
		assertEquals(3, topics.getCount());
		assertEquals("车辆业务", topics.getItemAtPosition(0));
		topics.performItemClick(row(topics, 0), 0, 0);
		Intent toInfo = App.nextStarted(500);
		// Only the topic position travels in the intent, and ActivityCWZXInfo picks its list from
		// it; the second test launches position 2 directly the same way.
		assertEquals(0, toInfo.getIntExtra("position", -1));

		ActivityCWZXInfo info = (ActivityCWZXInfo) App.open(toInfo);
		App.idle(200);
		assertEquals("车辆业务", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
		ListView businesses = (ListView) info.findViewById(R.id.lv_chewuzixun_information);
		assertEquals(3, businesses.getCount());
		// Row 1 of the vehicle businesses is 机动车转移登记, whose header and material list are checked
		// next.
		businesses.performItemClick(row(businesses, 1), 1, 1);
		Activity detail = App.follow(500);
		App.idle(100);
		assertEquals("机动车转移登记", ((TextView) detail.findViewById(R.id.tv_header)).getText().toString());
		String ziliao = ((TextView) detail.findViewById(R.id.tv_ziliao)).getText().toString();
		assertTrue(ziliao, ziliao.contains("2.机动车登记证书"));
		detail.findViewById(R.id.share).performClick();
		// The dialog's share_weixin button ends in the not-installed toast, because no such app is
		// present under Robolectric.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}

	/** 办理机构: 车管所 and 检测站; 检测站 lists its offices, a phone number calls it. */
	@Test
	public void institutionsListAndCall() {
		ActivityCWZXInfo info = App.launch(ActivityCWZXInfo.class, new Intent(App.app(), ActivityCWZXInfo.class).putExtra("position", 2));
		App.idle(200);
		ListView kinds = (ListView) info.findViewById(R.id.lv_chewuzixun_information);
		assertEquals(2, kinds.getCount());
		// Row 1 is the inspection stations, which open the office list titled 检测站信息.
		kinds.performItemClick(row(kinds, 1), 1, 1);
		ActivityTrafficInformationInstitutionsList offices = (ActivityTrafficInformationInstitutionsList) App.follow(500);
		App.idle(200);
		assertEquals("检测站信息", ((TextView) offices.findViewById(R.id.tv_header)).getText().toString());
		ListView list = offices.getListView();
		assertEquals(2, list.getCount());
		View first = row(list, 0);
		assertEquals("天河机动车检测站", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
		// The tel field itself is clickable and starts ACTION_CALL with the office number as a
		// tel: URI.
		first.findViewById(R.id.tv_tel).performClick();
		Intent call = App.nextStarted(500);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-83120001", call.getData().toString());
	}

	/** 代办业务 tab: not logged in, a helper only asks to log in; logged in, it opens its helper screen. */
	@Test
	public void agencyTabNeedsLogin() {
		// The same screen is reused for both clicks, so the login flag is read at click time, not
		// at launch. Logged out, the click shows a dialog and starts nothing.
		UtilPreference.saveBoolean(App.app(), "user_has_logined", false);
		ActivityTrafficInformation home = App.launch(ActivityTrafficInformation.class);
		home.findViewById(R.id.ll_year_ticket).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, App.nextStarted(300));

		UtilPreference.saveBoolean(App.app(), "user_has_logined", true);
		home.findViewById(R.id.ll_year_ticket).performClick();
		Intent helper = App.nextStarted(500);
		assertEquals(ActivityTicketShipHepler.class.getName(), helper.getComponent().getClassName());
		// The type extra year_ticket tells the helper which of its kinds to show.
		assertEquals("year_ticket", helper.getStringExtra("type"));
	}
}
