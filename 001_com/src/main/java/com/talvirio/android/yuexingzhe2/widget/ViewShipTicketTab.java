/*
 * Shows three tappable panels that open the car-ship tax helper, the annual ticket helper or the
 * violation helper. Each tap first checks the saved login flag and shows the login prompt instead
 * of opening anything when the user is not logged in.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityTicketShipHepler;
import com.talvirio.android.yuexingzhe2.activity.ActivityViolateHepler;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

public class ViewShipTicketTab extends LinearLayout implements View.OnClickListener{
	private Context mContext;
	private LinearLayout ll_car_ship, ll_year_ticket, ll_voilate;
	private FunctionDeviceForWebService device;

	public ViewShipTicketTab(Context context) {
		this(context, null);
	}

	/**
	 * getView looks panels up in parentView directly, so it works even though it runs after
	 * addView.
	 */
	public ViewShipTicketTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		device = new FunctionDeviceForWebService(mContext);
		LayoutInflater inflater = LayoutInflater.from(context);
		View parentView = inflater.inflate(
				R.layout.view_ship_ticket, null);

		addView(parentView);
		getView(parentView);
	}

	private void getView(View parentView) {
		ll_car_ship = (LinearLayout) parentView.findViewById(R.id.ll_car_ship);
		ll_car_ship.setOnClickListener(this);
		ll_year_ticket = (LinearLayout) parentView.findViewById(R.id.ll_year_ticket);
        ll_year_ticket.setOnClickListener(this);
		ll_voilate = (LinearLayout) parentView.findViewById(R.id.ll_voilate);
		ll_voilate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The login check comes before the id switch, so when the flag is false no panel opens and
		// no getinfo call is made.
		if (!UtilPreference.getBooleanValue(mContext, "user_has_logined")) {
			UtilLogon mUtilLogon=new UtilLogon(mContext);
			mUtilLogon.LoginPrompt();
			return;
		}

		switch (v.getId()) {
		case R.id.ll_car_ship:
			Intent intent =new Intent();
			// Both ticket panels open ActivityTicketShipHepler, and they differ only in the type
			// extra, car_ship or year_ticket.
			intent.putExtra("type", "car_ship");
			intent.setClass(mContext, ActivityTicketShipHepler.class);
			// Each panel reports its own label and code; here the report is sent before the
			// activity starts, while the annual ticket panel sends it after.
			device.getinfo("车务管家-年票车船税-车船税助手", "8301602");
			mContext.startActivity(intent);
			break;
		case R.id.ll_year_ticket:
			Intent intent1 =new Intent();
			intent1.putExtra("type", "year_ticket");
			intent1.setClass(mContext, ActivityTicketShipHepler.class);
			mContext.startActivity(intent1);
			device.getinfo("车务管家-年票车船税-年票助手", "8301611");
			break;
		case R.id.ll_voilate:
			Intent intent2 =new Intent();
			// The violation helper is started with no extras.
			intent2.setClass(mContext, ActivityViolateHepler.class);
			device.getinfo("违章助手首页", "8301500");
			mContext.startActivity(intent2);
			break;
		default:
			break;
		}
	}
}
