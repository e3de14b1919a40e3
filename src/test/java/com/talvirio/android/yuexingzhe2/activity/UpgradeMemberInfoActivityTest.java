/*
 * Exercises the member information form from two starting points. From the ticket helper's
 * activation prompt, saving the form registers the car. From the membership purchase, the flow
 * reaches payment but leaves the user a non-member. A third case leaves the brand and shop
 * spinners untouched and shows the form stopping at the missing 4S shop.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.BookFreeWashCarActivity;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.vip.LoginFlow;
import com.zenrivia.carservice.CarServiceMainActivity;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeMemberInfoActivityTest {

	/** Without a registered car the ticket helper asks for the activation form; saving it registers the car. */
	@Test
	public void activationFormRegistersTheCar() {
		// Creates the non-member record and logs the phone in. The ticket helper still shows its
		// dialog, whose confirm button leads to the form.
		AgencyFlows.user("13913130012", "H13012");
		Intent in = new Intent(App.app(), ActivityTicketShipHepler.class);
		in.putExtra("type", "year_ticket");
		App.launch(ActivityTicketShipHepler.class, in);
		// Confirming the dialog starts the form with isFromHomePage set. App.open then launches
		// that same intent, so the form sees the extra.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_confirm).performClick();
		Intent toForm = App.nextStarted(500);
		assertTrue(toForm.getBooleanExtra("isFromHomePage", false));
		UpgradeMemberInfoActivity form = (UpgradeMemberInfoActivity) App.open(toForm);
		App.idle(1500);
		((EditText) form.findViewById(R.id.tvHasInfoNameValue)).setText("王测");
		((EditText) form.findViewById(R.id.tv_member_chenoValue)).setText("H13012");
		((Spinner) form.findViewById(R.id.spinbrand2)).setSelection(1);
		App.idle(300);
		((Spinner) form.findViewById(R.id.spinSS4SD)).setSelection(1);
		App.idle(300);
		// In this mode, tv_previous is the save action: saving toasts success and closes the form.
		form.findViewById(R.id.tv_previous).performClick();
		App.idle(1500);
		assertEquals(form.getString(R.string.saving_user_info_success), ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		// The plate is kept in local preferences, and the chosen shop reaches the server record as
		// car4SId 101.
		assertEquals("H13012", UtilPreference.getStringValue(App.app(), "carLicense"));
		assertEquals("101", App.server().store.obj("usercenter_users").getAsJsonObject("13913130012").get("car4SId").getAsString());
		// Relaunched with the same intent, the helper fills car_number from the saved plate.
		ActivityTicketShipHepler helper = App.launch(ActivityTicketShipHepler.class, in);
		assertEquals("H13012", ((EditText) helper.findViewById(R.id.car_number)).getText().toString());
	}

	/** A year of membership is ordered and handed to payment; unpaid, the member services stay closed. */
	@Test
	public void purchaseReachesPaymentAndStaysUnpaid() {
		LoginFlow.login("13913130011");
		MemberFlows.buyOneYear("13913130011", "H13011");
		// The payment screen ends in an alert saying the user cancelled, and the server record
		// still holds memeberStatus 0.
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户取消了支付", shadowOf(result).getMessage().toString());
		assertEquals("0", App.server().store.obj("usercenter_users").getAsJsonObject("13913130011").get("memeberStatus").getAsString());

		LoginFlow.login("13913130011");
		Activityvipcentre services = App.launch(Activityvipcentre.class);
		// Non-members don't see the wash service, and the violation service hands over to the car
		// service main screen.
		assertEquals(View.GONE, services.findViewById(R.id.xichefuwu).getVisibility());
		services.findViewById(R.id.weizhangfuwu).performClick();
		assertEquals(CarServiceMainActivity.class.getName(), App.nextStarted(500).getComponent().getClassName());
		BookFreeWashCarActivity wash = App.launch(BookFreeWashCarActivity.class);
		((EditText) wash.findViewById(R.id.et_phoneNum)).setText("13913130011");
		// The wash booking's code request is refused for a non-member with its own toast.
		wash.findViewById(R.id.btn_service_code).performClick();
		App.idle(1500);
		assertEquals("免费洗车服务只限于VIP会员使用", ShadowToast.getTextOfLatestToast());
	}

	/** The purchase form with no brand chosen asks for a 4S shop instead of going on. */
	@Test
	public void purchaseFormWithoutBrandAsksForShop() {
		App.server();
		UpgradeMemberInfoActivity form = App.launch(UpgradeMemberInfoActivity.class);
		App.idle(1500);
		((EditText) form.findViewById(R.id.tvHasInfoNameValue)).setText("王测");
		((EditText) form.findViewById(R.id.tv_member_chenoValue)).setText("H13013");
		((EditText) form.findViewById(R.id.tv_member_cartValue)).setText("440101199001011234");
		((EditText) form.findViewById(R.id.tv_member_mobileValue)).setText("13913130013");
		// With no brand or shop selected, the next step is refused with a toast, and
		// App.nextStarted(0) finds no started activity.
		form.findViewById(R.id.tv_member_next).performClick();
		assertEquals("请选择4s店", ShadowToast.getTextOfLatestToast());
		assertEquals(null, App.nextStarted(0));
	}
}
