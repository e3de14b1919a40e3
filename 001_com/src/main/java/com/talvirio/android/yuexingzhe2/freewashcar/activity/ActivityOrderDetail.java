/*
 * Shows the details of one free car-wash order that arrives as a serialized WashCarOrder in the
 * launching Intent. onCreate registers the screen with MyActivityManager, reads the order,
 * inflates the layout and calls initView. initView binds the header, the tip text and the close
 * buttons, then calls initData to fill the order fields. The phone number is read from preferences
 * rather than from the order.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.model.WashCarOrder;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

/**
 * 订单详情页面activity
 * 
 * */
public class ActivityOrderDetail extends Activity {

	private TextView car_num, phonenum, serviceCode, comit_order, dateLine,tips_VIP;// 订单的详细信息
	/**
	 * Placeholder instance; onCreate replaces it with the order passed by the caller.
	 */
	WashCarOrder order = new WashCarOrder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.getInstance().addActivity(this);
		// initData reads this order without a null check, so the launching Intent must carry the
		// "WashCarOrder" extra.
		order = (WashCarOrder) getIntent().getSerializableExtra("WashCarOrder");
		// The layout must be inflated before initView, because every findViewById there depends on
		// it.
		setContentView(R.layout.activity_order_detail);
		initView();
	}

	/**
	 * 初始化变量
	 * */
	private void initView() {

		ImageView back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the main screen through the shared activity stack rather than only
				// finishing this screen.
				MyActivityManager.getInstance().backToMain();

			}
		});
		// 设置头部标题及返回按钮
		TextView tv = (TextView) findViewById(R.id.tv_header);
		tv.setText("订单详情");
		ImageView tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		tvHeaderBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityOrderDetail.this.finish();
			}
		});
		tips_VIP = (TextView) findViewById(R.id.tips_VIP);
		String str = "<html><body><font face=\"verdana\" color=\"#000000\">"
				+ "温馨提示："
				+ "<br/>"
				+ "1. 免费洗车服务只限于VIP会员使用："
				+ "<br/>"
				+ "2. 每月8日至次月8日期间可享受免费洗车一次。服务仅限当月使用，不可累积使用；"
				+ "<br/>"
				+ "3. 会员凭服务密码方可到指点网店享受 服务，服务最终解释权归T行者所有。详询：</font><font color=\"#FF0000\">400-000-0000</font></body></html>";
		// Html.fromHtml turns the markup into styled text, so the hotline number appears in red
		// after the black tip lines.
		tips_VIP.setText(Html.fromHtml(str));

		car_num = (TextView) findViewById(R.id.car_num);
		phonenum = (TextView) findViewById(R.id.phonenum);
		serviceCode = (TextView) findViewById(R.id.serviceCode);
		comit_order = (TextView) findViewById(R.id.comit_order);
		dateLine = (TextView) findViewById(R.id.dateLine);

		Button btn_close = (Button) findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityOrderDetail.this.finish();
			}
		});

		// Runs last, after all the TextView fields below are bound, since initData writes into
		// them.
		initData();
	}

	/**
	 * 初始化数据
	 * */
	private void initData() {
		// The stored car number has no province prefix, so "粤" is added here, the same way the
		// booking screen adds it.
		car_num.setText("车牌号：粤" + order.getCarNum());
		// Uses the "phonenum" preference that BookFreeWashCarActivity saves just before it
		// requests an order.
		phonenum.setText("手机号：" + UtilPreference.getStringValue(this, "phonenum"));
		serviceCode.setText("服务码：" + order.getServicePassword());
		comit_order.setText("下单时间：" + order.getStartTime());
		dateLine.setText("截止时间：" + order.getLimitTime());
	}

}
