/*
 * Membership purchase screen. It reads a YXZUserInfo passed in the launching Intent, lets the user
 * choose a one-, two- or three-year term, and submits an order to a SOAP web service on a
 * background AsyncTask. Each background result is turned into a what-code Message and handled by
 * mHandler on the UI thread. When an order is created, its number goes to UPPayActivity. When
 * payOrders returns code "0", a full-screen popup appears that leads back to the main screen. The
 * progress dialog is shared: testMemberUpgrade shows it and the Handler dismisses it for every
 * outcome.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import org.ksoap2.serialization.SoapObject;

public class textpayActivity extends Activity implements View.OnClickListener {
	private ImageView tvHeaderBack, back_to_main;
	private TextView tv_header, tips;
	private View ViewValue, pop_window_view3;
	private ImageView pre_pay, sure_pay;
	private RadioButton rb_one_year, twoyear_rb, threeyear_rb;
	private PopupWindow violatePopupWindow;
	/**
	 * Created on first submission, then reused for later ones; every Handler branch dismisses it
	 * if it is showing.
	 */
	private ProgressDialog dialog;// dialog框

	/**
	 * What-codes that the background tasks send to mHandler; only CREATE_ORDER_SUCCSE carries a
	 * payload, the order number in Message.obj.
	 */
	private static final int CREATE_ORDER_SUCCSE = 1;// 下单时跳转
	private static final int CREATE_ORDER_FAIL = 2;// 下单后失败反馈
	private static final int PAY_ORDER_SUCCSE = 3;// 支付成功
	private static final int PAY_ORDER_FAIL = 4;// 支付失败反馈

	private YXZUserInfo info;
	String ordernum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_vip_center1);
		MyActivityManager mam = MyActivityManager.getInstance();
		mam.addActivity(this);
		// The Intent must carry a serializable "info" extra, because the next line calls toString
		// on it and would throw NullPointerException without it.
		info = (YXZUserInfo) this.getIntent().getSerializableExtra("info");
		Log.i("用户填写的信息", info.toString());
		initview();
	}

	private void initview() {
		tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		tvHeaderBack.setOnClickListener(this);
		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		rb_one_year = (RadioButton) findViewById(R.id.rb_one_year);
		twoyear_rb = (RadioButton) findViewById(R.id.twoyear_rb);
		threeyear_rb = (RadioButton) findViewById(R.id.threeyear_rb);
		tv_header = (TextView) findViewById(R.id.tv_header);
		pre_pay = (ImageView) findViewById(R.id.pre_pay);
		sure_pay = (ImageView) findViewById(R.id.sure_pay);
		tips = (TextView) findViewById(R.id.tv_tips1);
		// Html.fromHtml turns the font tags into styled spans, so the phone number shows in a
		// different colour from the text around it.
		String html = "<html><body>"
				+ "<font color=\"#cfc831\">详情请致电T行者客服中心</font>"
				+ "<font color=\"#FF0000\">" + "400-000-0000"
				+ "</font><font color=\"#cfc831\">咨询。</font></body></html>";
		tips.setText(Html.fromHtml(html));
		pre_pay.setOnClickListener(this);
		sure_pay.setOnClickListener(this);
		tv_header.setText("会员服务");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHeaderBack: {
			// 返回上一页面
			finish();
		}
			break;
		case R.id.back_to_main: {
			MyActivityManager.getInstance().backToMain();
		}
			break;
		// This button does the same as the header back button: it closes only this screen.
		case R.id.pre_pay: {
			// 返回上一页面
			finish();
		}
			break;
		case R.id.sure_pay: {
			// Must run before testMemberUpgrade, which reads info's year and grade when it builds
			// the request arguments.
			chooseRadioButton();
			// 提交订单
			testMemberUpgrade();
		}
			break;
		}
	}

	/**
	 * Copies the checked term into info and always sets grade 2; if no button is checked, info
	 * keeps the year and grade it arrived with.
	 */
	private void chooseRadioButton() {
		if (rb_one_year.isChecked()) {
			info.setYear(1);
			info.setMemberGrade(2);
		} else if (twoyear_rb.isChecked()) {
			info.setYear(2);
			info.setMemberGrade(2);
		} else if (threeyear_rb.isChecked()) {
			info.setYear(3);
			info.setMemberGrade(2);
		}
	}

	private void testMemberUpgrade() {
		if (dialog == null) {
			dialog = new ProgressDialog(textpayActivity.this);
		}
		if (!dialog.isShowing()) {
			dialog.setMessage("正在提交订单，请稍侯...");
			dialog.show();
		}

		// The twelve execute arguments below reach doInBackground as params[0..11] and are
		// forwarded in that order, so adding or reordering a value means changing both lists.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://api.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"generateMemberOrder", new Object[] {
										params[0], params[1], params[2],
										params[3], params[4], params[5],
										params[6], params[7], params[8],
										params[9], params[10], params[11] });
			}

			@Override
			protected void onPostExecute(Object result) {
				// onPostExecute runs on the UI thread; the Message is only routed through mHandler
				// so every outcome is handled in one place.
				Message message = mHandler.obtainMessage();
				Log.i("", "获取会员信息----********---" + result);
				if (result != null) {
					SoapObject sObj = (((SoapObject) result));
					// Success is judged only by an orderNum property; a null result or a
					// SoapObject without it both become CREATE_ORDER_FAIL.
					if (sObj.hasProperty("orderNum")) {
						String ordernum = sObj.getPropertyAsString("orderNum");
						message.what = CREATE_ORDER_SUCCSE;
						message.obj = ordernum;
						mHandler.sendMessage(message);
					} else {
						message.what = CREATE_ORDER_FAIL;// 下单失败
						mHandler.sendMessage(message);
					}
				} else {
					message.what = CREATE_ORDER_FAIL;// 下单失败
					mHandler.sendMessage(message);
				}
			}
		}.execute(
				PubAuth.getModel(),
				0,
				info.getUserPhone(),
				info.getUserName(),
				info.getIdentity(),
				UtilPreference.getStringValue(textpayActivity.this,
						"phone_number"), info.getCarLicense(),
				info.getStoreId(), info.getBrandId(), info.getCarSeries(),
				info.getYear(), info.getMemberGrade());
	}

	/**
	 * Sends model, user phone and the given order number to payForOrders; it does not show the
	 * dialog itself.
	 */
	public void paymentOrders(String orderNum) {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://api.carservice.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
								"payForOrders", new Object[] {
										PubAuth.getModel(),
										info.getUserPhone(), orderNum });
			}

			@Override
			protected void onPostExecute(Object result) {

				Message message = mHandler.obtainMessage();
				Log.i("", "订单信息----********---" + result);
				if (result != null) {
					// A non-null result is cast to SoapObject, and only the exact string "0"
					// counts as paid; any other code, or a null result, becomes PAY_ORDER_FAIL.
					String resultStr = ((SoapObject) result)
							.getPropertyAsString("returnCode");
					if ("0".equals(resultStr)) {// 服务器返回的信息
						message.what = PAY_ORDER_SUCCSE;
						mHandler.sendMessage(message);
					} else {
						message.what = PAY_ORDER_FAIL;// 支付失败
						mHandler.sendMessage(message);
					}
				} else {
					message.what = PAY_ORDER_FAIL;// 支付失败
					mHandler.sendMessage(message);
				}
			}
		}.execute();
	}

	/**
	 * Built in a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int key = msg.what;
			switch (key) {
			case CREATE_ORDER_SUCCSE:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Intent intent = new Intent(textpayActivity.this,
						UPPayActivity.class);
				// msg.obj holds the order number string set in the create-order onPostExecute.
				intent.putExtra("orderNum", (String) msg.obj);
				startActivity(intent);
				break;
			case CREATE_ORDER_FAIL:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(textpayActivity.this, "请核实您填写的资料是否有误，请查证后再提交!",
						Toast.LENGTH_SHORT).show();
				break;
			// The popup is shown only inside the isShowing check, so it appears only if the dialog
			// is still up when this message arrives.
			case PAY_ORDER_SUCCSE:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					violatePopupInfo("订单提交成功，请留意短信，支付成功之后请重启应用");
				}
				break;
			case PAY_ORDER_FAIL:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				Toast.makeText(textpayActivity.this,
						"提交失败!请核实您填写的资料是否有误，查证后再提交!", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	/**
	 * Shows a full-screen popup with the given text. A fresh copy of the activity layout is
	 * inflated here only to serve as the anchor for showAtLocation.
	 */
	public void violatePopupInfo(String value) {
		ViewValue = LayoutInflater.from(this).inflate(
				R.layout.buy_vip_center1, null);
		pop_window_view3 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.violate_popup, null);
		// 屏幕大小
		Display display = getWindowManager().getDefaultDisplay();
		// Raw pixel size of the default display; the popup is sized to fill it.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// 创建popupWindow并初始化宽度，高度
		if (null == violatePopupWindow) {
			violatePopupWindow = new PopupWindow(pop_window_view3, screenWidth,
					screenHeight);
		}
		TextView textValue = (TextView) pop_window_view3
				.findViewById(R.id.popup_value);
		textValue.setText(value);
		TextView popupConfirm = (TextView) pop_window_view3
				.findViewById(R.id.popup_confirm);
		// Confirming dismisses the popup and then returns to the main screen through the shared
		// activity manager.
		popupConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != violatePopupWindow) {
					violatePopupWindow.dismiss();
					MyActivityManager.getInstance().backToMain();
				}
			}
		});

		violatePopupWindow.setFocusable(true);
		// A non-null background lets a focusable PopupWindow be closed by the back key or by a
		// touch outside it.
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		violatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		violatePopupWindow.update();
	}
}
