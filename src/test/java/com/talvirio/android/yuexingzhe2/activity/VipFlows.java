package com.talvirio.android.yuexingzhe2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.lang.reflect.Field;

/** Steps of the user centre that several tests take. */
final class VipFlows {
	private VipFlows() {
	}

	/** 退出登录, confirmed in its popup; returns the logged-out 用户中心 that opens. */
	static ActivityUnLogin logout(ActivityVipCenter center) {
		center.findViewById(R.id.btn_exit).performClick();
		PopupWindow popup = shadowOf(App.app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.dialog_button_ok).performClick();
		return (ActivityUnLogin) App.follow(1000);
	}

	/** The list of the messages screen's tab (0 unread, 1 read). */
	static ListView messageList(ActivityMessage messages, int tab) {
		try {
			Field f = ActivityMessage.class.getDeclaredField(tab == 0 ? "firstMessageList" : "secondMessageList");
			f.setAccessible(true);
			return (ListView) ((View) f.get(messages)).findViewById(R.id.lvMessage);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
