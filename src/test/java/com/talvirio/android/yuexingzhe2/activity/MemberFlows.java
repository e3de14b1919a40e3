package com.talvirio.android.yuexingzhe2.activity;

import android.widget.EditText;
import android.widget.Spinner;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

/** The membership purchase as the activation form starts it (opened without extras): form, years, payment. */
public final class MemberFlows {
	private MemberFlows() {
	}

	/** Fills the form for the logged-in phone, buys one year and returns the payment screen once it answered. */
	public static UPPayActivity buyOneYear(String phone, String plate) {
		UpgradeMemberInfoActivity form = App.launch(UpgradeMemberInfoActivity.class);
		App.idle(1500);
		((EditText) form.findViewById(R.id.tvHasInfoNameValue)).setText("王测");
		((EditText) form.findViewById(R.id.tv_member_cartValue)).setText("440101199001011234");
		((EditText) form.findViewById(R.id.tv_member_mobileValue)).setText(phone);
		((EditText) form.findViewById(R.id.tv_member_chenoValue)).setText(plate);
		((Spinner) form.findViewById(R.id.spinbrand2)).setSelection(1);
		App.idle(300);
		((Spinner) form.findViewById(R.id.spinSS4SD)).setSelection(1);
		App.idle(300);
		form.findViewById(R.id.tv_member_next).performClick();
		textpayActivity years = (textpayActivity) App.follow(1000);
		years.findViewById(R.id.rb_one_year).performClick();
		years.findViewById(R.id.sure_pay).performClick();
		UPPayActivity pay = (UPPayActivity) App.follow(3000);
		App.idle(1500);
		return pay;
	}
}
