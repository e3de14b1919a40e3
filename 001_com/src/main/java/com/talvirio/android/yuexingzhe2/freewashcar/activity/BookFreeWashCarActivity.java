/*
 * Books a member's monthly free car wash and shows the order that results. The user enters a phone
 * number and taps the service-code button; the number is saved to preferences and
 * generatorFreeOrder calls the generatorFreeOrder SOAP service in an AsyncTask. onPostExecute
 * turns the reply into a message for mHandler, which updates the UI on the main thread: on success
 * it shows the order summary and saves the service password, and on failure it shows a toast and
 * may refill a password saved earlier. The "wacth" link passes the current order to
 * ActivityOrderDetail, and another link opens the station list.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.yuexingzhe2.freewashcar.model.WashCarOrder;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.util.Utility;

import org.ksoap2.serialization.SoapObject;

/**
 * 洗车预约
 * */
public class BookFreeWashCarActivity extends Activity implements OnClickListener {
	private LinearLayout ll_order_title, ll_table_head, ll_table_content;
	private TextView car_num, search_detail;
	private EditText et_phoneNum, et_service_code;// 手机号码，服务码
	private Button btn_service_code;
	private TextView wacth;// 查看订单

	private TextView text;// 温馨提示

	private TextView carnum1, deteline, status;// 订单的简要信息
	private String CarNum;
	private FunctionDeviceForWebService device;

	private ImageView iv;

	/**
	 * Starts as an empty order and is replaced when a reply parses. The "wacth" link passes
	 * whatever is here at that moment, so before a successful reply it passes this empty instance.
	 */
	private WashCarOrder order = new WashCarOrder();

	private Button btn_simpleimage_more_icon;// 简易标题栏右侧的悬浮按钮
	private ImageView iv_title_back, iv_title_more;
	private TextView tv_simpleimage_title;

	/**
	 * Message codes for mHandler: LOAD_SUCCESS when an order parsed, _LOAD_FAIL for a missing or
	 * unreadable reply, LOAD_FAIL when the server returns code "1" with its own message.
	 */
	protected static final int LOAD_SUCCESS = 1;
	protected static final int _LOAD_FAIL = 2;
	protected static final int LOAD_FAIL = 3;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 获取数据成功
			case LOAD_SUCCESS:
				// The order section is made visible here, when an order has loaded.
				setvisibility();
				carnum1.setText("粤" + order.getCarNum());
				deteline.setText(order.getLimitTime());
				et_service_code.setText(order.getServicePassword());
				// 保存服务密码前拼接手机号码
				UtilPreference.saveString(BookFreeWashCarActivity.this, "FreeWashCarServiceCode", order.getServicePassword() + "-"
						+ et_phoneNum.getText().toString().trim());

				et_service_code.setClickable(false);// 设置EditText不可点击
				// Only status 1 and 2 change the label; any other value leaves the status text
				// unchanged.
				if (order.getStatus() == 1) {
					status.setText("未使用");
				} else if (order.getStatus() == 2) {
					status.setText("已使用");
					Toast.makeText(BookFreeWashCarActivity.this, "对不起！您当月的免费洗车服务已使用!", Toast.LENGTH_SHORT).show();	
				}
				break;
			// 获取详细信息数据失败
			case _LOAD_FAIL:
				Toast.makeText(BookFreeWashCarActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
				break;
			case LOAD_FAIL:
				// msg.obj holds the server's return message; the + "" turns it into a String and
				// shows "null" if it is absent.
				Toast.makeText(BookFreeWashCarActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
				// 提示下单失败后将保存的服务码回显到输入框中
				String srt = UtilPreference.getStringValue(BookFreeWashCarActivity.this, "FreeWashCarServiceCode");
				if (!(srt == null || "".equals(srt))) {
					// The limit of 2 splits only at the first hyphen, so "A1B2-13800000000" gives
					// ["A1B2", "13800000000"].
					String[] str = srt.split("-", 2);
					String phoneNum = et_phoneNum.getText().toString().trim();
					// The saved password is refilled only when its phone part equals the number
					// now in the input box.
					if (str.length == 2 && phoneNum.equals(str[1])) {
						et_service_code.setText(str[0]);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		device = new FunctionDeviceForWebService(this);
		device.getinfo("会员中心-洗车预约", "83010315");
		// The car number is also passed in the Intent under "carnum".
		CarNum = getIntent().getStringExtra("carnum");
		setContentView(R.layout.activity_book_free_wash);
		MyActivityManager.getInstance().addActivity(this);
		initView();

	}

	private void initView() {

		iv = (ImageView) findViewById(R.id.iv);
		ll_order_title = (LinearLayout) findViewById(R.id.ll_order_title);
		ll_table_head = (LinearLayout) findViewById(R.id.ll_table_head);
		ll_table_content = (LinearLayout) findViewById(R.id.ll_table_content);

		search_detail = (TextView) findViewById(R.id.search_station_detail);
		search_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 添加下划线
		search_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BookFreeWashCarActivity.this, ActivitySearchStationDetail.class);
				startActivity(intent);

			}
		});

		car_num = (TextView) findViewById(R.id.car_num);
		et_phoneNum = (EditText) findViewById(R.id.et_phoneNum);
		btn_service_code = (Button) findViewById(R.id.btn_service_code);
		btn_service_code.setOnClickListener(this);
		et_service_code = (EditText) findViewById(R.id.et_service_code);
		text = (TextView) findViewById(R.id.text);
		String str = "<html><body><font face=\"verdana\" color=\"#000000\">" + "温馨提示："
				+ "<br/> 1. 免费洗车服务只限于VIP会员使用："
				+ "<br/> 2. 每月8日至次月8日期间可享受免费洗车一次。服务仅限当月使用，不可累积使用；"
				+ "<br/> 3. 会员凭服务密码方可到指点网店享受 服务，服务最终解释权归T行者所有。详询：</font><font color=\"#FF0000\">400-000-0000</font></body></html>";
		text.setText(Html.fromHtml(str));

		carnum1 = (TextView) findViewById(R.id.carnum1);
		deteline = (TextView) findViewById(R.id.deteline);
		status = (TextView) findViewById(R.id.status);

		wacth = (TextView) findViewById(R.id.wacth);
		wacth.setOnClickListener(this);
		wacth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 添加下划线

		// The "USER_INFO" object must already be in preferences; the license is read from it
		// without a null check on the object itself.
		YXZUserInfo userInfo = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");
		if (userInfo.getCarLicense() != null) {
			car_num.setText("\u3000车牌号：粤" + userInfo.getCarLicense());
		}

		// 设置简易标题栏
		iv_title_more = (ImageView) findViewById(R.id.iv_title_more);
		btn_simpleimage_more_icon = (Button) findViewById(R.id.btn_simpleimage_more_icon);
		iv_title_more.setVisibility(View.GONE);
		btn_simpleimage_more_icon.setVisibility(View.GONE);
		tv_simpleimage_title = (TextView) findViewById(R.id.tv_simpleimage_title);
		tv_simpleimage_title.setText("洗车预约");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BookFreeWashCarActivity.this.finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_service_code:
			// 判断手机号码是否为空
			String phoneNum = et_phoneNum.getText().toString().trim();
			// trim() never returns null, so an empty string is the case that stops the request
			// here.
			if ("".equals(phoneNum) || phoneNum == null) {
				Toast.makeText(BookFreeWashCarActivity.this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
			} else {
				// 保存手机号码到本地偏好
				UtilPreference.saveString(BookFreeWashCarActivity.this, "phonenum", et_phoneNum.getText().toString().trim());
				generatorFreeOrder();
				device.getinfo("会员中心-洗车预约-获取服务密码", "83010316");
			}
			break;

		case R.id.wacth:
			Intent intent = new Intent(BookFreeWashCarActivity.this, ActivityOrderDetail.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("WashCarOrder", order);
			intent.putExtras(mBundle);
			startActivity(intent);
			break;

		}

	}

	// 生成订单
	private void generatorFreeOrder() {

		// When CheckNetworkState returns true a toast reports no network; the request below is
		// still started.
		if (Utility.CheckNetworkState(this)) {
			Toast.makeText(BookFreeWashCarActivity.this, "网络不可用，请打开网络后重试！", Toast.LENGTH_SHORT).show();
		}

		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				// The four execute arguments are forwarded in order as the SOAP call's parameters.
				return UtilWebservice.getResponse("http://impl.services.biz.example/", ConfigApp.generatorFreeOrder, "generatorFreeOrder",
						new Object[] { params[0], params[1], params[2], params[3] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				// A null result, for example when no reply came back, goes to _LOAD_FAIL below.
				SoapObject response = (SoapObject) result;
				if (response != null) {
					ModelReturnInfo info = null;
					// Without a "returnInfo" property, info stays null and the reply is treated as
					// _LOAD_FAIL.
					if (response.hasProperty("returnInfo")) {
						SoapObject returnInfo = (SoapObject) response.getProperty("returnInfo");
						info = UtilSoapObjectToModel.getReturnInfo(returnInfo);
					}
					// Return code "0" means success; the order itself is read from "giftBagInfo".
					if (info != null && "0".equals(info.getReturnCode())) {// 判断是否为成功
						try {
							Log.i("ABC", "－－－－" + response);
							// If a successful reply has no "giftBagInfo", no message is sent and
							// the screen stays as it is.
							if (response.hasProperty("giftBagInfo")) {
								SoapObject obj = (SoapObject) response.getProperty("giftBagInfo");
								Log.i("ABC", "" + obj);
								// Assigned on the UI thread in onPostExecute, so the handler and
								// the "wacth" link read the new order.
								order = UtilSoapObjectToModel.WashCarOrder(obj);
								if (order != null) {
									msg.what = LOAD_SUCCESS;
									msg.obj = order;
									mHandler.sendMessage(msg);
								} else {
									msg.what = _LOAD_FAIL;
									mHandler.sendMessage(msg);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = _LOAD_FAIL;
							mHandler.sendMessage(msg);
						}

					} else if (info != null && "1".equals(info.getReturnCode())) {
						Log.i("ABC", info.getReturnMsg());
						msg.obj = info.getReturnMsg();
						msg.what = LOAD_FAIL;
						mHandler.sendMessage(msg);
					} else {
						msg.what = _LOAD_FAIL;
						mHandler.sendMessage(msg);
					}
				} else {
					msg.what = _LOAD_FAIL;
					mHandler.sendMessage(msg);
				}
			}

		}.execute(PubAuth.getModel(), et_phoneNum.getText().toString().trim(), 999, 1);

	}

	/**
	 * Shows the station link, the order header, the table and the image once an order has loaded.
	 */
	public void setvisibility() {
		search_detail.setVisibility(View.VISIBLE);
		ll_order_title.setVisibility(View.VISIBLE);
		ll_table_head.setVisibility(View.VISIBLE);
		ll_table_content.setVisibility(View.VISIBLE);
		iv.setVisibility(View.VISIBLE);
	}

}
