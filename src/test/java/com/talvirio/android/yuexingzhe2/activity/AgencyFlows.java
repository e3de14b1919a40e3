package com.talvirio.android.yuexingzhe2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Json;
import stubs.server.StubServer;

/** A user of a test's own with a car that has one violation, two unpaid ticket years and one tax year. */
final class AgencyFlows {
	private AgencyFlows() {
	}

	/**
	 * Adds the user (a non-member's record: memeberStatus 0, effectiveStatus 3, which the violation helper reads)
	 * and the car's records to the server replacement, and logs the phone in.
	 */
	static ActivityVipCenter user(String phone, String plate) {
		StubServer s = App.server();
		synchronized (s.store) {
			if (!s.store.obj("usercenter_users").has(phone)) {
				s.store.obj("usercenter_users").add(phone, Json.parse("{userId:" + (9000 + s.store.obj("usercenter_users").size())
						+ ",phone:'" + phone + "',memeberStatus:'0',effectiveStatus:'3',userName:'王测',carLicense:'" + plate
						+ "',carType:'02',frame:'F" + plate.substring(1) + "',engine:'E" + plate.substring(1) + "',getLicenceTime:'2012-01-01 00:00:00'}"));
				s.store.obj("peccancy").getAsJsonArray("cars").add(Json.parse("{carNum:'" + plate
						+ "',carType:'02',chassisNum:'LSVAB2180EF" + plate.substring(1) + "',engineNum:'4G15AE" + plate.substring(1)
						+ "',illegalList:[{illegalCode:'" + plate + "-1',illegalRule:'机动车违反规定停放',illegalTime:'2015-03-02 09:00:00',"
						+ "illegalAddress:'天河路天河城路段',fine:'150',overdue:'0',marking:'0',areaCode:'440106',orderFlag:'0'}]}"));
				s.store.obj("revenue").getAsJsonArray("tickets").add(Json.parse("{carNum:'" + plate + "',carType:'02',years:["
						+ "{paidYear:'2014',paidStartDate:'20140101',paidEndDate:'20141231',capital:'980',forfeit:'88.2',orderFlag:'0'},"
						+ "{paidYear:'2015',paidStartDate:'20150101',paidEndDate:'20151231',capital:'980',forfeit:'0',orderFlag:'0'}]}"));
				s.store.obj("revenue").getAsJsonArray("travelTaxes").add(Json.parse("{carNum:'" + plate + "',carType:'A6',years:["
						+ "{paidYear:'2015',paidStartDate:'20150101',paidEndDate:'20151231',capital:'300',forfeit:'0',orderFlag:'0'}]}"));
			}
		}
		return LoginFlow.login(phone);
	}

	/** Queries the violations of a new user's car on the violation helper and orders the first for agency. */
	static ActivityViolateHepler violationOrder(String phone, String plate) {
		user(phone, plate);
		ActivityViolateHepler helper = App.launch(ActivityViolateHepler.class);
		App.idle(300);
		helper.findViewById(R.id.query).performClick();
		App.idle(2000);
		((LinearLayout) helper.findViewById(R.id.agency_list)).getChildAt(0).findViewById(R.id.agency_check).performClick();
		helper.findViewById(R.id.confirm_agency).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		App.idle(2000);
		return helper;
	}

	/**
	 * Opens the orders screen; its window gets the focus (which puts up its progress popup until the list
	 * arrives) before the local server's answer, as a device's would before a network answer.
	 */
	static ActivityweizhangOrder shown(Intent intent) {
		ActivityController<ActivityweizhangOrder> c = Robolectric.buildActivity(ActivityweizhangOrder.class, intent).create();
		c.get().onWindowFocusChanged(true);
		ActivityweizhangOrder orders = c.start().postCreate(null).resume().visible().get();
		App.idle(1500);
		return orders;
	}

	/** The text of the latest popup window's message (popup_value). */
	static String popup() {
		PopupWindow p = shadowOf(App.app()).getLatestPopupWindow();
		return ((TextView) p.getContentView().findViewById(R.id.popup_value)).getText().toString();
	}

	static JsonObject order(String orderNum) {
		for (com.google.gson.JsonElement e : App.server().store.arr("carservice_orders")) {
			if (e.getAsJsonObject().get("orderNum").getAsString().equals(orderNum)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
