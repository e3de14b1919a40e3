/*
 * Adds one 4S appointment to the stub server for a logged-in phone, opens the maintenance order
 * list and checks the single row's shop, kind, plate and time.
 */
package com.talvirio.android.yuexingzhe2.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Json;

@RunWith(RobolectricTestRunner.class)
public class WeibaoOrderListActivityTest {

	/** The logged-in user's 4S appointments are listed with shop, kind, plate and appointment time. */
	@Test
	public void listsTheUsersAppointments() {
		LoginFlow.login("13913130081");
		// telNumber matches the logged-in phone, so this is the user's only appointment; fsid 101
		// is the shop shown as 广州骏达宝骏4S店.
		App.server().store.arr("carmaster_orders").add(Json.parse("{id:9081,fsid:101,ordertype:1,telNumber:'13913130081',"
				+ "carnumber:'H13081',predate:'2015-07-01 09:00',createTime:'2015-06-20 10:00:00'}"));
		WeibaoOrderListActivity orders = App.launch(WeibaoOrderListActivity.class);
		App.idle(1500);
		ListView list = (ListView) orders.findViewById(R.id.yuexingzhe3_order_weibao_lvList);
		// The list's adapter is a HeaderViewListAdapter, so the count is taken from the wrapped
		// adapter.
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		List<String> row = App.texts(list.getAdapter().getView(0, null, list));
		assertTrue(row.contains("广州骏达宝骏4S店"));
		assertTrue(row.contains("维保预约"));
		// The stored plate H13081 is shown with the 粤 prefix, and only the 09:00 part of predate
		// is checked.
		assertTrue(row.contains("粤H13081"));
		assertTrue(row.contains("09:00"));
	}
}
