/*
 * Hosts a single agency view chosen by the "type" extra. "vio" builds ViolateAgency, while
 * "car_ship" and "year_ticket" build YearShipAgency with that type. Each view's back button
 * finishes the activity. A missing or unmatched type leaves ll_order empty. On first window focus,
 * a full-screen popup covers the content. It is closed when the handler, which is passed to the
 * agency view, receives message 10086, or in onDestroy.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.cityinfo.activity.navi.MyPopupWindow;

public class ActivityweizhangOrder extends Activity{

	private LinearLayout ll_order;
	private ViolateAgency violateAgency;
	private YearShipAgency yearShipAgency;
	private String type;
	/**
	 * Makes sure the popup is shown only on the first focus gain after onCreate. Later focus
	 * gains, such as returning from another screen, do not show it again.
	 */
	private boolean fromOnCreate = false;
	private MyPopupWindow myPop;

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The view that receives this handler decides when to send 10086 to remove the
			// overlay.
			case 10086:

				myPop.dismiss();

				break;
			default:

				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhangorder);

		ll_order = (LinearLayout) findViewById(R.id.ll_order);
		fromOnCreate = true;
		type = getIntent().getStringExtra("type");

		if(type!=null){

			if(type.equals("vio")){
				violateAgency = new ViolateAgency(this, 1, handler);
				violateAgency.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
				ll_order.addView(violateAgency);

			}else if(type.equals("car_ship")){
				yearShipAgency = new YearShipAgency(this, 0, type, handler);

				yearShipAgency.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
				ll_order.addView(yearShipAgency);

			}else if(type.equals("year_ticket")){
				yearShipAgency = new YearShipAgency(this, 0, type, handler);

				yearShipAgency.findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
				ll_order.addView(yearShipAgency);
			}

		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The popup is shown here rather than in onCreate, because showAtLocation needs its anchor
		// view attached to a window that has a token, and that is only true once focus arrives.
		if (hasFocus) {
			if (fromOnCreate) {

				myPop = new MyPopupWindow(this, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				myPop.setBackgroundDrawable(new BitmapDrawable());
				myPop.setOutsideTouchable(false);
				myPop.showAtLocation(
						(View) findViewById(R.id.ll_order),
						Gravity.CENTER, 0, 0);

				myPop.update();
			}
			// 在Activity中首次显示
			fromOnCreate = false;
		}

	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the popup window is not left attached after the
		// activity ends.
		if (myPop != null && myPop.isShowing()) {
			myPop.dismiss();
		}
		super.onDestroy();
	}

}
