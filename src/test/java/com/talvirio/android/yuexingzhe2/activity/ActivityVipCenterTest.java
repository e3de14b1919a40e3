/*
 * Logs in through LoginFlow and checks ActivityVipCenter end to end. It covers the member card,
 * car, brand logo, message count, OBD readings and location that the centre shows, which screen
 * each entry starts and the extras it carries, and what logging out clears. It also checks that a
 * second login on the same device shows none of the first user's data. The car id 20002 and shop
 * id 103 asserted here belong to the first account, and the last test opens the membership
 * introduction directly to check its text.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;
import com.talvirio.android.yuexingzhe2.vip.MyPositionMapActivity;
import com.talvirio.android.yuexingzhe2.vip.VipInformationActivity;
import com.zenrivia.carmaster.shop4s.Shop4sDetailActivity;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carservice.common.session.Session;

import cn.velnorex.mobile.view.CarBasicStatus;
import cn.velnorex.mobile.view.CarFaultScan;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityVipCenterTest {

	private static String text(ActivityVipCenter c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	/** Member card, car, brand logo, message count, the OBD device's readings and where the car is. */
	@Test
	public void showsCardCarMessagesAndObd() {
		ActivityVipCenter center = LoginFlow.login("13911110001");
		assertEquals("会员卡号:", text(center, R.id.tv_vip_card)); // no member code yet
		assertEquals("粤A12345", text(center, R.id.tv_car_no));
		assertEquals("明锐", text(center, R.id.tv_series_name));
		assertEquals("消息:3", text(center, R.id.tv_mymessage));
		assertEquals("38.5升", text(center, R.id.odb_oil1));
		assertEquals("430.0公里", text(center, R.id.odb_distance1));
		assertEquals("0条", text(center, R.id.odb_broken1));
		assertEquals("100", text(center, R.id.odb_health1));
		assertEquals("广东省深圳市福田区福中三路", text(center, R.id.tv_location));
		ImageView logo = (ImageView) center.findViewById(R.id.im_brandlogo);
		// The logo is compared by the resource id its drawable was created from, since the
		// ImageView carries no name for it.
		assertEquals(R.drawable.asikeda, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Each entry opens its screen (升级会员 the membership introduction), the OBD tiles and the position with the
	 * car's id, 我的4S店 with the shop.
	 */
	@Test
	public void entriesOpenTheirScreens() {
		ActivityVipCenter center = LoginFlow.login("13911110001");
		// ids and screens are parallel arrays: clicking ids[i] must start screens[i], so an entry
		// added to one array must be added to the other at the same index.
		int[] ids = { R.id.ll_myinfo, R.id.ll_mycar, R.id.ll_about, R.id.tv_mymessage, R.id.tv_myorder, R.id.odb_health,
				R.id.tv_upgrade_vip };
		Class<?>[] screens = { VipInformationActivity.class, ActivityMyCarODB.class, ActivityAbout.class,
				ActivityMessage.class, ActivityViolOrder.class, CarFaultScan.class, UpgradeMemberIntroduceActivity.class };
		for (int i = 0; i < ids.length; i++) {
			center.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), App.nextStarted(500).getComponent().getClassName());
		}
		// The OBD readings tile and the location line both pass the car's id, but under different
		// keys, "CARID" and "carId".
		center.findViewById(R.id.odb_oil1).performClick();
		Intent basic = App.nextStarted(500);
		assertEquals(CarBasicStatus.class.getName(), basic.getComponent().getClassName());
		assertEquals("20002", basic.getStringExtra("CARID"));
		center.findViewById(R.id.tv_location).performClick();
		Intent position = App.nextStarted(500);
		assertEquals(MyPositionMapActivity.class.getName(), position.getComponent().getClassName());
		assertEquals("20002", position.getStringExtra("carId"));
		center.findViewById(R.id.ll_vip).performClick();
		Intent shop = App.nextStarted(500);
		assertEquals(Shop4sDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(Integer.valueOf(103), ((Car4SInfo) shop.getSerializableExtra("car4sinfo")).getId());
		// The customer service line starts an ACTION_CALL intent with the tel: number straight
		// away.
		center.findViewById(R.id.tv_customer_service_phone).performClick();
		Intent call = App.nextStarted(500);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	/** Logging out clears the stored user and the session and shows the logged-out 用户中心. */
	@Test
	public void logoutReturnsToLoggedOutCentre() {
		ActivityVipCenter center = LoginFlow.login("13911110001");
		ActivityUnLogin unLogin = VipFlows.logout(center);
		// Logging out finishes the centre itself and opens the logged-out screen that
		// VipFlows.logout returns.
		assertTrue(center.isFinishing());
		assertFalse(Session.isLogined());
		assertNull(com.talvirio.android.yuexingzhe2.util.UtilPreference.getObject(unLogin, "USER_INFO"));
		// The stored brand logo name is cleared as well, so nothing of the previous car's logo is
		// left for the next login.
		assertNull(unLogin.getSharedPreferences("logo", 0).getString("__logo_resource_name", null));
	}

	/** A second user on the same phone sees only its own record and messages. */
	@Test
	public void secondUserSeesOnlyItsOwnData() {
		// The first user logs in and out before the second user logs in, so anything the second
		// user sees from the first account would have to come from data left on the device.
		VipFlows.logout(LoginFlow.login("13911110001"));
		ActivityVipCenter center = LoginFlow.login("13911110002");
		List<String> texts = App.texts(center);
		assertFalse(texts.toString(), texts.contains("粤A12345"));
		assertFalse(texts.contains("明锐"));
		// With no OBD device, the location line shows a message where an address would be.
		assertEquals("该车辆暂未购买OBD设备", text(center, R.id.tv_location));
		center.findViewById(R.id.tv_mymessage).performClick();
		ActivityMessage messages = (ActivityMessage) App.follow(500);
		App.idle(500);
		// Both of the message screen's lists, indices 0 and 1, are empty for this user.
		assertEquals(0, VipFlows.messageList(messages, 0).getCount());
		assertEquals(0, VipFlows.messageList(messages, 1).getCount());
		center.findViewById(R.id.ll_myinfo).performClick();
		VipInformationActivity info = (VipInformationActivity) App.follow(500);
		assertTrue(App.texts(info).contains("李华"));
	}

	/** The membership introduction that 升级会员 names. */
	@Test
	public void upgradeIntroduction() {
		UpgradeMemberIntroduceActivity intro = App.launch(UpgradeMemberIntroduceActivity.class);
		List<String> texts = App.texts(intro);
		assertTrue(texts.toString(), texts.contains("会员介绍"));
		assertTrue(texts.contains("升级为T行者会员，可享受："));
	}
}
