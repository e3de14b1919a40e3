/*
 * Checks booking a discount package. LoginFlow.login first logs a member in by phone number, and
 * open launches ActivityFavourableFill with the package ID and a fixed serviceTime extra, then
 * idles. The booking test fills in name and plate, picks shop, date and time from dialogs, starts
 * payment and cancels it. It then opens the order list and the order details to see the booking
 * kept. The other test opens an ended package and checks that its dialog closes the screen.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.FavourableOrderDetailsActivity;
import com.talvirio.android.yuexingzhe2.order.FavourableOrderListActivity;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityFavourableFillTest {

	private static ActivityFavourableFill open(String id) {
		Intent in = new Intent(App.app(), ActivityFavourableFill.class);
		in.putExtra("ID", id);
		in.putExtra("serviceTime", "2015-06-01");
		ActivityFavourableFill fill = App.launch(ActivityFavourableFill.class, in);
		App.idle(1500);
		return fill;
	}

	/** A package is booked (shop, date, time), handed to payment unpaid, and shows under the member's orders. */
	@Test
	public void booksAPackageAndListsTheOrder() {
		LoginFlow.login("13913130071");
		ActivityFavourableFill fill = open("FA1001");
		List<String> shown = App.texts(fill);
		assertTrue(shown.contains("精致洗车打蜡套餐"));
		assertTrue(shown.contains("1、精致洗车"));
		// The phone field is prefilled with the number given to LoginFlow.login.
		assertEquals("13913130071", ((EditText) fill.findViewById(R.id.favourable_fill_user_tel_et)).getText().toString());
		((EditText) fill.findViewById(R.id.favourable_fill_user_name_et)).setText("王测");
		((EditText) fill.findViewById(R.id.favourable_fill_user_car_plate_et)).setText("粤H13071");
		fill.findViewById(R.id.favourable_fill_order_site_tv).performClick();
		// The shop is the first row of the dialog, which the order list later shows as 天河车美洗车中心.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		fill.findViewById(R.id.favourable_fill_order_date_tv).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 6 is July and the order list shows month 07,
		// day 10.
		date.updateDate(2015, 6, 10);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(100);
		fill.findViewById(R.id.favourable_fill_order_time_tv).performClick();
		// The time is the second row, which the order details show as 12:00-15:00.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		fill.findViewById(R.id.favourable_fill_pay_online_tv).performClick();
		App.idle(1500);
		Dialog pay = ShadowDialog.getLatestDialog();
		// The pay button ends in a cancelled payment, yet the order list below must still hold the
		// booking.
		pay.findViewById(R.id.btn_pay_order_pay).performClick();
		App.idle(300);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());

		FavourableOrderListActivity orders = App.launch(FavourableOrderListActivity.class);
		App.idle(1500);
		ListView list = (ListView) orders.findViewById(R.id.yuexingzhe3_order_favourable_lvList);
		// The count is taken from the wrapped adapter, so header and footer rows of the
		// HeaderViewListAdapter are not counted.
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		List<String> row = App.texts(list.getAdapter().getView(0, null, list));
		assertTrue(row.contains("精致洗车打蜡套餐"));
		assertTrue(row.contains("2015-07-10"));
		assertTrue(row.contains("天河车美洗车中心"));
		// The row's own view is passed with position 0 and id 0 to open the details.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		FavourableOrderDetailsActivity details = (FavourableOrderDetailsActivity) App.follow(1000);
		App.idle(1500);
		List<String> detail = App.texts(details);
		assertTrue(detail.contains("王测"));
		assertTrue(detail.contains("粤H13071"));
		assertTrue(detail.contains("12:00-15:00"));
	}

	/** A package that has ended gets the code's dialog; 返回 closes the screen. */
	@Test
	public void endedPackageIsRefused() {
		LoginFlow.login("13913130072");
		ActivityFavourableFill fill = open("FA1002");
		Dialog refused = ShadowDialog.getLatestDialog();
		refused.findViewById(R.id.btn_favourable_illegal_back).performClick();
		// 返回 in the refusal dialog finishes the fill screen.
		assertTrue(fill.isFinishing());
		// ActivityFavourableResult is launched on its own and checked only for its 优惠套餐 text.
		ActivityFavourableResult result = App.launch(ActivityFavourableResult.class);
		assertTrue(App.texts(result).contains("优惠套餐"));
	}
}
