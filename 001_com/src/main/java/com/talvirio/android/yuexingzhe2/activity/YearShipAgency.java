/*
 * Shows the user's car-and-vessel-tax orders or annual-ticket orders, depending on whether type is
 * "car_ship" or "year_ticket". Any other type fetches nothing. initView inflates the shared
 * violate_agency layout, reads the car license, car color (default "G") and membership values from
 * preferences, registers a receiver, and then starts the AsyncTask that matches the type. Every
 * broadcast with the receiver's action starts that task again. Each task calls UtilWebservice in
 * the background. Its onPostExecute runs on the UI thread, sends what 10086 to the caller's
 * handler, parses the SOAP answer and posts the result to mHandler. mHandler stores parsed orders
 * in list, and bindView rebuilds the rows from that list.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivia.carservice.common.session.Session;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterYearShipOrders;
import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.TravelTax;
import com.talvirio.android.yuexingzhe2.model.ViolateAgencyModel;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class YearShipAgency extends LinearLayout implements View.OnClickListener {

	private Context mContext;

	/**
	 * Codes posted to mHandler: 3 carries parsed orders, and 1 comes from a car-ship answer that
	 * has no "list" property. Codes 2 and 4 are posted too, but mHandler has no case for them, so
	 * they change nothing on screen.
	 */
	private final int GET_VIOLATE_SUCESS = 1;
	private final int GET_VIOLATE_ERROR = 2;
	private final int GET_OEDERS_SUSSCE = 3;
	private final int GET_VIOLATE_FAIL = 4;

	private List<ViolateAgencyModel> modelList = new ArrayList<ViolateAgencyModel>();

	private ImageView iv_title_back, iv_title_more;

	private Button btn_simpleimage_more_icon;

	private TextView tv_simpleimage_title;

	private View ViewValue;

	// 我的代办列表
	private LinearLayout listView;

	private TextView cellService;

	private TextView agencyNum;

	private String carLicense;

	// 用户手机号码
	private String phoneNumber;

	private int memberStatus;
	private int memberExpireStatus;
 

	private AdapterYearShipOrders agencyAdapter;

	/**
	 * bindView reads only list. list2 is written only when a code 1 message carries a List.
	 */
	private List<ModelTicketOrders> list;
	private List<TravelTax> infos;
	private List<ModelTicketOrders> list2;
	private String type;
	private String carColor;

	/**
	 * Bound to the Looper of the thread that builds this view, so bindView runs there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int state = msg.what;
			switch (state) {
			case GET_VIOLATE_SUCESS:
				// getCarShipOders sends code 1 with a String, so in practice the else branch runs
				// and the rows are rebuilt from an empty list.
				if (msg.obj instanceof List) {
					list2 = (List<ModelTicketOrders>) msg.obj;
				} else {
					// "没有找到任何信息": the answer holds no order list, so none is shown
					list = new ArrayList<ModelTicketOrders>();
				}
				bindView();
				break;
			case GET_OEDERS_SUSSCE:
				list = (List<ModelTicketOrders>) msg.obj;
				bindView();
				break;
			}
		};
	};
	private Handler handler;
	private ViolateOrderReceiver receiver;

	/**
	 * type chooses the fetch, and handler receives the 10086 messages from both fetches.
	 */
	public YearShipAgency(Context context, int flag, String type,
			Handler handler) {
		super(context);
		mContext = context;
		this.handler = handler;
		this.type = type;
		initView();
	}

	/**
	 * Creates its own Handler so that the 10086 messages sent by the fetches have a target.
	 */
	public YearShipAgency(Context context, AttributeSet attrs, String type) {
		super(context, attrs);
		mContext = context;
		this.handler = new Handler();
		this.type = type;
		initView();
	}

	public void initView() {

		ViewValue = LayoutInflater.from(mContext).inflate(
				R.layout.violate_agency, null);
		YXZUserInfo info = (YXZUserInfo) UtilPreference.getObject(mContext,
				"USER_INFO");
		if (info != null) {
			carLicense = info.getCarLicense();
			phoneNumber = info.getUserPhone();
		}
		iv_title_more = (ImageView) ViewValue.findViewById(R.id.iv_title_more);
		btn_simpleimage_more_icon = (Button) ViewValue
				.findViewById(R.id.btn_simpleimage_more_icon);

		iv_title_more.setVisibility(View.GONE);
		btn_simpleimage_more_icon.setVisibility(View.GONE);

		tv_simpleimage_title = (TextView) ViewValue
				.findViewById(R.id.tv_simpleimage_title);
		tv_simpleimage_title.setText("我的订单");

		listView = (LinearLayout) ViewValue.findViewById(R.id.agency_list);
		agencyNum = (TextView) ViewValue.findViewById(R.id.agency_num);
		addView(ViewValue);
		cellService = (TextView) ViewValue.findViewById(R.id.cell_service);
		cellService.setOnClickListener(this);

		// An absent or empty preference becomes "G". Only the car-ship fetch sends carColor,
		// because the ticket fetch always sends "G".
		carColor = UtilPreference.getStringValue(mContext, "carColor");
		if (carColor == null || "".equals(carColor)) {
			carColor = "G";
		}
		// Both membership values are stored here but are not read anywhere in this view.
		memberExpireStatus = UtilPreference.getIntValue(mContext, "memberExpireStatus");
		// 当前用户 会员状态
		memberStatus = UtilPreference.getIntValue(mContext, "memberStatus");
		// 注册接收器
		registReceiver();

		// The two checks are independent. A null or unknown type starts no fetch and leaves the
		// list empty on screen.
		if (type != null && type.equals("car_ship")) {
			getCarShipOders();
		}

		if (type != null && type.equals("year_ticket")) {
			getTicketOders();
		}

	}

	/**
	 * A new adapter is built on every call over the current list. Item clicks do nothing, and
	 * agencyNum is never set in this view.
	 */
	private void bindView() {
		agencyAdapter = new AdapterYearShipOrders(mContext, list, this,
				listView, new AdapterYearShipOrders.OnItemClickListenerOrders() {
					@Override
					public void onItemClick(View view, int position) {
					}
				});

		agencyAdapter.getView(listView);

	}

	public void siteListViewHeight(BaseAdapter sa, ListView listview) {
		int totalHeight = 0;
		for (int i = 0; i < sa.getCount(); i++) {
			View listItem = sa.getView(i, null, listview);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = totalHeight
				+ (listview.getDividerHeight() * (listview.getCount() - 1));
		listview.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cell_service:
			String number = cellService.getText().toString();
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + number));
			mContext.startActivity(intent);
			break;
		}
	}

	/**
	 * The execute arguments reach getResponse as params in this order: PubAuth model, carLicense,
	 * "G", session phone.
	 */
	private void getTicketOders() {
		try {
			new AsyncTask<Object, Object, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice
							.getResponse(
									"http://impl.services.biz.provider.example/",
									"http://service10.vendor.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
									"findTicketOrders", params);
				}

				@Override
				protected void onPostExecute(Object result) {
					// 10086 is sent first, whatever the result.
					Message popMessage = new Message();
					popMessage.what = 10086;
					handler.sendMessage(popMessage);
					Log.i("", "获取年票订单信息----********---" + result);
					if (result != null) {
						SoapObject obj = (SoapObject) result;
						// A message is posted only when returnInfo exists, returnCode is "0" and
						// ticketOrderList exists. A non-empty list posts code 3 with the orders,
						// and an empty one posts code 2. Any other answer posts nothing.
						if (obj.hasProperty("returnInfo")) {
							SoapObject returnInfo = (SoapObject) obj
									.getProperty("returnInfo");
							String returnCode = returnInfo
									.getPropertyAsString("returnCode");
							if ("0"
									.equals(returnCode)) {
								if (obj.hasProperty("ticketOrderList")) {
									SoapObject orderList = (SoapObject) obj
											.getProperty("ticketOrderList");
									if (orderList.getPropertyCount() > 0) {
										// The converter is given the whole answer, not orderList.
										List<ModelTicketOrders> list = UtilSoapObjectToModel
												.convertSoapObjectToModelTicketOrders(obj);
										Log.i("", "解析年票订单信息----********---"
												+ list.get(0).toString());
										Message message = mHandler
												.obtainMessage();
										message.what = GET_OEDERS_SUSSCE;
										message.obj = list;
										mHandler.sendMessage(message);
									} else {
										Message message = mHandler
												.obtainMessage();
										message.what = GET_VIOLATE_ERROR;
										mHandler.sendMessage(message);
									}
								}
							}
						}
					}
				}
			}.execute(PubAuth.getModel(), carLicense, "G", Session.getUser()
					.getPhone());
		} catch (Exception e) {
			// Catches only exceptions thrown while building the arguments or starting the task.
			// Errors inside doInBackground or onPostExecute do not reach it.
			Message popMessage = new Message();
			popMessage.what = 10086;
			handler.sendMessage(popMessage);

			e.printStackTrace();
		}

	}

	private void getCarShipOders() {
		try {
			new AsyncTask<Object, Object, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice
							.getResponse(
									"http://impl.services.biz.provider.example/",
									"http://service10.vendor.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
									"findTravelTaxOrders", params);
				}

				@Override
				protected void onPostExecute(Object result) {
					Message popMessage = new Message();
					popMessage.what = 10086;
					handler.sendMessage(popMessage);
					Log.i("", "获取车船税订单信息----********---" + result);
					Log.i("",
							"车牌号----********---"
									+ UtilPreference.getStringValue(mContext,
											"carLicense"));
					Log.i("",
							"颜色----********---"
									+ UtilPreference.getStringValue(mContext,
											"carColor"));

					// One message is filled in by the branches below and sent once at the end. If
					// returnInfo is missing, its what stays 0, which mHandler ignores.
					Message message = mHandler.obtainMessage();
					if (result != null) {
						SoapObject obj = (SoapObject) result;
						try {
							// 返回信息
							if (obj.hasProperty("returnInfo")) {
								SoapObject soap = (SoapObject) obj
										.getProperty("returnInfo");
								// The return code is read through getReturnInfo rather than
								// straight from the property.
								String returnCode = UtilSoapObjectToModel
										.getReturnInfo(soap).getReturnCode();
								if ("0"
										.equals(returnCode)) {
									// Return code "0" with a "list" property gives code 3 with the
									// parsed orders. Code "0" without it gives code 1 with the "no
									// information found" text. Any other code gives code 4 with
									// the busy-server text.
									if (obj.hasProperty("list")) {
										List<ModelTicketOrders> list = UtilSoapObjectToModel
												.convertSoapObjectToCarShipOrders(obj);
										message.what = GET_OEDERS_SUSSCE;
										message.obj = list;

									} else {
										message.what = GET_VIOLATE_SUCESS;
										message.obj = "没有找到任何信息....";
									}

								} else {
									message.what = GET_VIOLATE_FAIL;
									message.obj = "服务器繁忙，请稍候再试....";
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							message.what = GET_VIOLATE_FAIL;
							message.obj = "服务器繁忙，请稍候再试....";
						}

					} else {
						message.what = GET_VIOLATE_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
					}
					// sendToTarget works because obtainMessage set mHandler as the target.
					message.sendToTarget();
				}
			}.execute(PubAuth.getModel(), carLicense, carColor, Session
					.getUser().getPhone());
		} catch (Exception e) {
			Message popMessage = new Message();
			popMessage.what = 10086;
			handler.sendMessage(popMessage);

			e.printStackTrace();
		}

	}

	/**
	 * There is no null check here. initView registers once, and onAttachedToWindow registers only
	 * when the field is null.
	 */
	public void registReceiver() {

		receiver = new ViolateOrderReceiver();
		IntentFilter filter = new IntentFilter(
				"com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (receiver == null) {
			registReceiver();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing the field lets the next attach register again.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Reruns the fetch for this view's type. Because ViolateAgency listens for the same action,
	 * one broadcast refreshes both views when both are attached.
	 */
	class ViolateOrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (type != null && type.equals("car_ship")) {
				getCarShipOders();
			}

			if (type != null && type.equals("year_ticket")) {
				getTicketOders();
			}
		}
	}

}
