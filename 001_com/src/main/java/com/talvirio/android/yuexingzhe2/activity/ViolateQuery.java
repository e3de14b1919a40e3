/*
 * Provides a form view where the user picks a plate type and enters the plate number and the last
 * six chassis and engine characters, queries that car's traffic violations from a SOAP service,
 * and turns chosen violations into an agency order that can then be submitted or cancelled.
 * onClick validates input and starts each request. Every network callback obtains a Message from
 * mHandler with one of the int codes below, and mHandler dismisses the progress dialog and
 * switches between the query, result and order layouts. A successful query fills illeagList,
 * findIllegalList attaches matching ViolateInfo records to its entries, and doCreate4ViolateOrder1
 * builds violateInfoMode from the entries flagged as agency. The order number and id taken from
 * the create response are what the submit and cancel calls later send, and a broadcast receiver
 * registered while the view is attached returns the screen to the violation list.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterViolateAgency;
import com.talvirio.android.yuexingzhe2.adapter.AdapterViolateConfirmOrders;
import com.talvirio.android.yuexingzhe2.adapter.HPZLSpinnerAdapter;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.EHPZL;
import com.talvirio.android.yuexingzhe2.model.IllegalInfo;
import com.talvirio.android.yuexingzhe2.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateInfoResult;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.other.util.GsonUtil;
import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViolateQuery extends LinearLayout implements View.OnClickListener {
	private static final int requestCode = 1;
	private Context mContext;// 上下文
	private View ViewValue; // 信息查询界面
	private LinearLayout queryLayout;
	private LinearLayout resultLayout;
	private PopupWindow violatePopupWindow;
	private PopupWindow certificatePopupWindow;
	private TextView query; // 查询
	private TextView reset;// 重置

	/**
	 * Response of the last successful query; doCreate4ViolateOrder1 copies the plate, chassis and
	 * engine numbers from here rather than from the edit fields, so an order can only be built
	 * after a query has succeeded.
	 */
	IllegalsInfoResult result;
	/**
	 * Violations from the last successful query; the handler, the agency adapter and the order
	 * code all read and change the same IllegalInfo objects (show, agency, order flag and proof
	 * id).
	 */
	private List<IllegalInfo> illeagList;
	private Spinner CarType; // 号牌种类
	private EditText carNumber; // 车牌号
	private EditText fdjlw;// 发动机
	private EditText cjhlw;// 车架号
	private List<ViolateOrder> violateList;

	private TextView confirmAgency; // 确认代办
	private TextView clockAgency; // 取消代办
	private TextView confirmOrder; // 确认订单
	private TextView returnAgency; // 返回

	private LinearLayout listView;// 代办列表
	private LinearLayout agencyReturnList;// 代办返回列表

	private FunctionDeviceForWebService device;

	private TextView addressee;
	private TextView phone;
	private TextView address;

	private AdapterViolateAgency agencyAdapter;
	private AdapterViolateConfirmOrders ordersAdapter;
	private LinearLayout Layout1;
	private LinearLayout Layout2;
	private LinearLayout ll_bb;
	private LinearLayout ll_aa;
	private ImageView advertisingIcon;
	private TextView agencyReturnNum;

	private TextView violateNumAdvertising;
	/**
	 * Holds every EHPZL value in declaration order; the spinner's selected position indexes this
	 * list, so the list and the spinner adapter must keep the same order.
	 */
	private ArrayList<EHPZL> EHPZLData;
	private CheckBox checkCertificate;
	private EditText popupAddressee;
	private EditText popupPhone;
	private EditText popupAddress;
	private LinearLayout certificateLayout;
	YXZUserInfo info;

	private int timeTag;
	/**
	 * memberStatus and memberExpireStatus are only read in initView to decide whether ll_aa is
	 * shown.
	 */
	private int memberStatus;
	private int memberExpireStatus;
	/**
	 * True only when the plate typed at query time equals the car license stored in info; it gates
	 * the confirm-agency action and is handed to the agency adapter.
	 */
	private boolean isCanBanli;

	private View pop_window_view;
	private View pop_window_view3;
	private ProgressDialog progress;
	private View windowViewCertificate;
	private ImageView popupClock;
	private ImageView popupConfirmCertificate;
	private AlertDialog alertMemeber;
	private String phoneNumber;
	private ViolateOrderReceiver receiver;

	// 数据处理
	private final int GET_ILLEGA_ERROR = 1;
	private final int GET_ILLEGA_SUCESS = 2;
	private final int GET_VIOLATE_SUCESS = 3;
	private final int CANCEL_SUCESS = 4;
	private final int PAYMENT_SUCESS = 5;
	private final int CONTINUE_PAYMENT_SUCESS = 6;
	private final int SAVE_VIOLATE_SUCESS = 7;
	private final int SAVE_VIOLATE_FAIL = 8;
	private final int PAYMENT_FAIL = 9;
	private final int GET_VIOLATE_FAIL = 10;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view, so network
	 * results posted here are applied to the widgets on that thread; msg.what is one of the int
	 * codes declared above.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Several branches dismiss the progress dialog first so that the popup shown
			// afterwards is not covered by it.
			super.handleMessage(msg);
			int state = msg.what;
			switch (state) {
			// Also posted by newPaymentOrders when submitting an order fails, so that failure
			// shows the same fixed busy message; msg.obj is not read here.
			case GET_ILLEGA_ERROR:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				violatePopupInfo("服务器繁忙，请稍后重试...");
				break;
			case GET_ILLEGA_SUCESS:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				// msg.obj is result.getList() from queryIlleagl; null means the parsed response
				// carried no list.
				if (msg.obj == null) {
					violatePopupInfo("查询出错，请稍后重试...");
				} else {
					try {
						// If msg.obj is not a List the cast throws and the catch below shows the
						// error popup instead of the list.
						illeagList = (List<IllegalInfo>) msg.obj;
						if (illeagList.size() <= 0) {
							if (progress != null && progress.isShowing()) {
								progress.dismiss();
							}
							violatePopupInfo("暂时无违章记录");
						} else {
							if (illeagList != null && illeagList.size() > 0) {
								bindViolateList();
								System.out.println("bind data:"
										+ new Date().toString());
								if (progress != null && progress.isShowing()) {
									progress.dismiss();
								}
							} else {
								if (progress != null && progress.isShowing()) {
									progress.dismiss();
								}
								violatePopupInfo("没有查询到您有违章信息...");
							}
						}
					} catch (Exception e) {
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
						Log.e("", e.getMessage());
						violatePopupInfo("查询出错，请稍后重试...");
					}
				}
				break;
			// Posted only by findIllegalList. For each violation the inner loop attaches the first
			// ViolateInfo whose action code equals its illegal code and stops; for example with
			// three violations and two records of which only one matches, one entry gets a proof
			// id and two keep whatever they had.
			case GET_VIOLATE_SUCESS:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				// No agency data: the list is still shown, with whatever ViolateInfo was attached
				// before.
				if (msg.obj == null) {
					bindViolateList();
				} else {
					// Kept in a field because bindViolateList passes violateInfo to the agency
					// adapter as well.
					violateInfo = (List<ViolateInfo>) msg.obj;
					for (int i = 0; i < illeagList.size(); i++) {
						IllegalInfo iinfo = illeagList.get(i);
						for (int j = 0; j < violateInfo.size(); j++) {
							ViolateInfo vinfo = violateInfo.get(j);
							if (iinfo.getIllegalCode().equals(
									vinfo.getActionCode())) {
								iinfo.setProofID(vinfo.getProOfId());
								iinfo.setViolateInfo(vinfo);
								break;
							}
						}
					}
					bindViolateList();
				}
				break;
			// Sends the ViolateAgency broadcast, then returns from the order layout to the
			// violation list and restores the count text.
			case CANCEL_SUCESS:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				Intent cancelIntent = new Intent(
						"com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
				mContext.sendBroadcast(cancelIntent);
				violatePopupInfo("订单已取消！");
				Layout1.setVisibility(View.VISIBLE);
				Layout2.setVisibility(View.GONE);
				advertisingIcon.setVisibility(View.VISIBLE);
				violateNumAdvertising.setText("您共有" + illeagList.size()
						+ "笔违章");
				break;
			// reset() clears the agency flags of the submitted violations before the list is shown
			// again, so they are no longer preselected.
			case PAYMENT_SUCESS:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				reset();
				Layout1.setVisibility(View.VISIBLE);
				Layout2.setVisibility(View.GONE);
				advertisingIcon.setVisibility(View.VISIBLE);
				violateNumAdvertising.setText("您共有" + illeagList.size()
						+ "笔违章");

				break;
			case CONTINUE_PAYMENT_SUCESS:
				break;
			// msg.obj is the raw create-order response; its first property is the body that must
			// carry returnInfo, and return code "0" is the only success case.
			case SAVE_VIOLATE_SUCESS:
				if (msg.obj != null) {
					SoapObject obj = (SoapObject) msg.obj;
					obj = (SoapObject) obj.getProperty(0);

					if (obj != null && obj.hasProperty("returnInfo")) {
						ModelReturnInfo returnInfo = UtilSoapObjectToModel
								.getReturnInfo((SoapObject) obj
										.getProperty("returnInfo"));
						if ("0".equals(returnInfo.getReturnCode())) {
							// orderNum is read from the orderId property and orderId from
							// orderNumber; newPaymentOrders sends orderNum and
							// doDelete4ViolateOrder1 sends orderId, so these pairings have to
							// change together.
							orderNum = obj.getPropertyAsString("orderId");
							orderId = obj.getPropertyAsString("orderNumber");
							String money = obj
									.getPropertyAsString("totalOrderMoney");

							// Built over violateInfoMode, the selection that
							// doCreate4ViolateOrder1 just sent; a row click flips that entry's
							// show flag and lets the adapter expand or collapse the row.
							ordersAdapter = new AdapterViolateConfirmOrders(
									mContext, violateInfoMode,
									new AdapterViolateConfirmOrders.OnItemClickListenerOrder() {
										@Override
										public void onItemClick(View view,
												int position) {
											if (violateInfoMode.get(position)
													.isShow()) {
												violateInfoMode.get(position)
														.setShow(false);
											} else {
												violateInfoMode.get(position)
														.setShow(true);
											}
											ordersAdapter
													.setShowOrHide(view);
										}
									});
							ordersAdapter.getView(agencyReturnList);
							// Layout1 hidden and Layout2 visible is the state ViolateOrderReceiver
							// checks to know an order is on screen.
							Layout1.setVisibility(View.GONE);
							Layout2.setVisibility(View.VISIBLE);
							advertisingIcon.setVisibility(View.GONE);
							violateNumAdvertising.setText("订单号:" + orderNum);
							agencyReturnNum.setText("代办总金额:" + money
									+ "元");
							// Announces the new order with the ViolateAgency action; this view
							// itself listens only for the ViolateQuery action.
							Intent mIntent = new Intent(
									"com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
							mContext.sendBroadcast(mIntent);
							if (progress != null && progress.isShowing()) {
								progress.dismiss();
							}

						} else {
							violatePopupInfo("服务器繁忙，请稍候再试....");
							if (progress != null && progress.isShowing()) {
								progress.dismiss();
							}
						}
					} else {
						violatePopupInfo("服务器繁忙，请稍候再试....");
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
					}
				} else {
					violatePopupInfo("服务器繁忙，请稍候再试....");
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
				}

				break;
			case SAVE_VIOLATE_FAIL:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				// Shown for a create request that failed or returned null; the error text in
				// msg.obj is not shown.
				violatePopupInfo("代办失败！");
				break;
			case PAYMENT_FAIL:
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				violatePopupInfo("取消订单失败");
				break;
			// The second service failing still shows the query results, only without newly merged
			// agency data.
			case GET_VIOLATE_FAIL:
				bindViolateList();
				break;
			default:
				break;
			}
		}

	};
	private List<ViolateInfo> relutsViolateList;
	private List<ViolateOrder> relutsOrderViolateList;
	/**
	 * Agency records from the last findIllegalList success; null until then and passed to the
	 * adapter as is.
	 */
	private List<ViolateInfo> violateInfo;
	/**
	 * Violations packed into the last order request; ordersAdapter displays the same list.
	 */
	List<ViolateInfo> violateInfoMode;
	/**
	 * Both stay empty until a create-order response succeeds, so submit or cancel before that
	 * sends empty strings.
	 */
	String orderNum = "";
	String orderId = "";
	
	
	
	/**
	 * The stored user info is loaded before initView because initView and fillDefaultInfo both
	 * read it.
	 */
	public ViolateQuery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		info = (YXZUserInfo) UtilPreference.getObject(mContext, "USER_INFO");
		initView();
	}

	/**
	 * Same setup as the layout constructor, for building the view in code.
	 */
	public ViolateQuery(Context context, int flag) {
		super(context);
		this.mContext = context;
		info = (YXZUserInfo) UtilPreference.getObject(mContext, "USER_INFO");
		initView();

	}

	/**
	 * Clears the agency mark on every selected violation, sets its order flag to 1 and has the
	 * adapter redraw listView; does nothing when no query has run.
	 */
	private void reset() {
		if (illeagList != null) {
			for (int i = 0; i < illeagList.size(); i++) {
				IllegalInfo t = illeagList.get(i);
				if (t.isAgency()) {
					t.setAgency(false);
					t.setOrderFlag(1);
				}
			}
			if (agencyAdapter != null && listView != null) {
				agencyAdapter.getView(listView);
			}
		}
	}

	public void initView() {
		// Created once and reused by every request, which only changes its message before showing
		// it.
		progress = new ProgressDialog(mContext);
		phoneNumber = UtilPreference.getStringValue(mContext, "phone_number");
		device = new FunctionDeviceForWebService(mContext);
		progress.setCancelable(true);
		ViewValue = (LayoutInflater.from(mContext)).inflate(
				R.layout.violate_query, null);
		CarType = (Spinner) ViewValue.findViewById(R.id.spinnerNum);
		carNumber = (EditText) ViewValue.findViewById(R.id.car_number);
		cjhlw = (EditText) ViewValue.findViewById(R.id.cjhlw);
		fdjlw = (EditText) ViewValue.findViewById(R.id.fdjlw);
		query = (TextView) ViewValue.findViewById(R.id.query);
		query.setOnClickListener(this);
		reset = (TextView) ViewValue.findViewById(R.id.reset);
		reset.setOnClickListener(this);
		queryLayout = (LinearLayout) ViewValue.findViewById(R.id.query_layout);
		resultLayout = (LinearLayout) ViewValue
				.findViewById(R.id.result_layout);
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The popup contents are inflated once here and reused each time a popup opens.
		pop_window_view3 = layoutInflater.inflate(R.layout.violate_popup, null);
		pop_window_view = layoutInflater
				.inflate(R.layout.violate_popup1, null);
		windowViewCertificate = layoutInflater.inflate(
				R.layout.violate_certificate_popup, null);
		certificateLayout = (LinearLayout) ViewValue
				.findViewById(R.id.certificate_layout);
		checkCertificate = (CheckBox) ViewValue
				.findViewById(R.id.check_certificate);
		addressee = (TextView) ViewValue.findViewById(R.id.addressee);
		phone = (TextView) ViewValue.findViewById(R.id.phone);
		address = (TextView) ViewValue.findViewById(R.id.address);
		Layout1 = (LinearLayout) ViewValue.findViewById(R.id.violate_layout1);
		Layout2 = (LinearLayout) ViewValue.findViewById(R.id.violate_layout2);
		confirmAgency = (TextView) ViewValue.findViewById(R.id.confirm_agency);
		confirmAgency.setOnClickListener(this);
		agencyReturnList = (LinearLayout) ViewValue
				.findViewById(R.id.agency_return_list);
		agencyReturnNum = (TextView) ViewValue
				.findViewById(R.id.agency_return_num);
		clockAgency = (TextView) ViewValue.findViewById(R.id.clock_agency);
		clockAgency.setOnClickListener(this);
		confirmOrder = (TextView) ViewValue.findViewById(R.id.confirm_order);
		confirmOrder.setOnClickListener(this);
		advertisingIcon = (ImageView) ViewValue
				.findViewById(R.id.advertising_icon);
		returnAgency = (TextView) ViewValue.findViewById(R.id.return_agency);
		returnAgency.setOnClickListener(this);
		// Checking the box opens the address popup; unchecking hides the address summary. The
		// popup's cancel button unchecks the box, which runs this listener again with false.
		checkCertificate
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							certificatePopupInfo();
						} else {
							certificateLayout.setVisibility(View.GONE);
						}

					}
				});

		violateNumAdvertising = (TextView) ViewValue
				.findViewById(R.id.violate_num_advertising);
		listView = (LinearLayout) ViewValue.findViewById(R.id.agency_list);
		ll_aa = (LinearLayout) ViewValue.findViewById(R.id.ll_aa);
		// ll_aa is hidden only for memberStatus 1 with an expire status other than -1 and 3; for
		// example status 1 with expire 0 hides it, status 1 with expire 3 shows it. With no stored
		// info the layout's own visibility stays.
		if (info != null) {
			memberExpireStatus = info.getMemberExpireStatus();
			memberStatus = info.getMemberStatus();
			if (memberStatus == 1
					&& memberExpireStatus != -1
					&& memberExpireStatus != 3) {
				ll_aa.setVisibility(View.GONE);
			} else {
				ll_aa.setVisibility(View.VISIBLE);
			}
		}
		ll_bb = (LinearLayout) ViewValue.findViewById(R.id.ll_bb);

		// The spinner must be filled in bindView before fillDefaultInfo selects a position, and
		// the receiver is registered here as well as on attach.
		addView(ViewValue);
		bindView();
		registReceiver();
		fillDefaultInfo();

	}

	public void certificatePopupInfo() {
		// mContext must be an Activity here; the popup covers the whole display and is created
		// once, while its field lookups and listeners are set again on each call.
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (certificatePopupWindow == null) {
			certificatePopupWindow = new PopupWindow(windowViewCertificate,
					width, height);
		}

		popupAddressee = (EditText) windowViewCertificate
				.findViewById(R.id.popup_addressee);
		popupPhone = (EditText) windowViewCertificate
				.findViewById(R.id.popup_phone);
		popupAddress = (EditText) windowViewCertificate
				.findViewById(R.id.popup_address);
		// Passes a label and code to device.getinfo each time the address popup opens.
		device.getinfo("违章助手-收件信息-确认", "8301505");
		Log.i("itemname", "违章助手-收件信息-确认 8301505");
		TextView popupClock = (TextView) windowViewCertificate.findViewById(R.id.popup_clock);
		popupClock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (certificatePopupWindow != null) {
					certificatePopupWindow.dismiss();
				}
				certificateLayout.setVisibility(View.GONE);
				checkCertificate.setChecked(false);
			}
		});
		TextView popupConfirmCertificate = (TextView) windowViewCertificate
				.findViewById(R.id.popup_confirm);
		popupConfirmCertificate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: addressee filled, phone filled, phone valid as a mobile or
				// landline number, address filled; the first failure shows a toast and keeps the
				// popup open.
				if (popupAddressee.getText() == null
						|| "".equals(popupAddressee.getText().toString())) {
					Toast.makeText(mContext, "请输入收件人",
							Toast.LENGTH_SHORT).show();
				} else if (popupPhone.getText() == null
						|| "".equals(popupPhone.getText().toString())) {
					Toast.makeText(mContext, "请输入联系电话",
							Toast.LENGTH_SHORT).show();
				} else if (!StringUtil.isCellPhone(popupPhone.getText().toString())
						&&!StringUtil.isGuDingPhone(popupPhone.getText().toString())) {
					Toast.makeText(mContext, "电话格式错误，可以是固定电话或手机号码",
							Toast.LENGTH_SHORT).show();
				} else if (popupAddress.getText() == null
						|| "".equals(popupAddress.getText().toString())) {
					Toast.makeText(mContext, "请输入收件地址",
							Toast.LENGTH_SHORT).show();
				} else  {
					if (certificatePopupWindow != null) {
						certificatePopupWindow.dismiss();
					}
					// The summary TextViews are what doCreate4ViolateOrder1 reads when the
					// certificate box is checked.
					addressee.setText(popupAddressee.getText());
					phone.setText(popupPhone.getText());
					address.setText(popupAddress.getText());
					certificateLayout.setVisibility(View.VISIBLE);

				}
			}
		});
		certificatePopupWindow.setFocusable(true);
		// 设置允许在外点击消失
		certificatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		certificatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		certificatePopupWindow.update();
	}

	/**
	 * 绑定界面
	 */
	private void bindView() {
		// Spinner position 0 therefore means the first EHPZL value.
		EHPZLData = new ArrayList<EHPZL>();
		for (EHPZL ehpzl :EHPZL.values()) {
			EHPZLData.add(ehpzl);
		}
		CarType.setAdapter(new HPZLSpinnerAdapter(mContext, EHPZLData));
		CarType.setSelection(0);
	}

	/**
	 * 违章列表绑定
	 */
	private void bindViolateList() {
		// Needs a non-null illeagList; an empty list only shows a popup and leaves the query form
		// in place.
		if (illeagList.size() <= 0) {
			violatePopupInfo("暂时无违章记录");
		} else {
			violateNumAdvertising.setText("您共有" + illeagList.size() + "笔违章");
			// violateInfo may still be null here when agency data has not been fetched or failed.
			agencyAdapter = new AdapterViolateAgency(mContext, illeagList,
					violateInfo, isCanBanli,
					new AdapterViolateAgency.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							if (illeagList.get(position).isShow()) {
								illeagList.get(position).setShow(false);
							} else {
								illeagList.get(position).setShow(true);
							}
							agencyAdapter.setShowOrHide(view);
						}
					});
			agencyAdapter.getView(listView);
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
			// The query form is hidden and the result layout shown only when there is at least one
			// violation.
			queryLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 违章查询提示信息
	 * @param text
	 */
	public void violatePopupInfo(String text) {
		// get screen width and height
		Activity activity = (Activity) mContext;

		// violatePopupWindow is shared with violatePopupInfo1: whichever runs first creates it at
		// full display size, and each call puts its own content view back before showing.
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (violatePopupWindow == null) {

			violatePopupWindow = new PopupWindow(pop_window_view3,
					width,
					height);
		}
		violatePopupWindow.setContentView(pop_window_view3);

		TextView textValue = (TextView) pop_window_view3
				.findViewById(R.id.popup_value);
		textValue.setText(text);

		TextView popupConfirm = (TextView) pop_window_view3
				.findViewById(R.id.popup_confirm);
		popupConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}
			}
		});
		violatePopupWindow.setFocusable(true);
		// 设置允许在外点击消失
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		violatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		violatePopupWindow.update();
	}

	/**
	 * 设置listview高度
	 * @param listView
	 */
	public void siteListViewHeight(BaseAdapter adapter, ListView listView) {
		// Sums each row's height measured with unspecified constraints plus one divider between
		// rows; three rows of 100 px with a 2 px divider give 304. With no rows the result is
		// minus one divider height.
		int totalHeight = 0;

		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight
				+ (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 执行层调用查询违章（网络请求）
	 */
	public void queryIlleagl() {
		// The progress dialog is shown before the request and dismissed by the handler or the
		// catch below.
		try {
			progress.setMessage("查询中，请稍后...");
			progress.show();
			String url = "http://service10.roadapp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";
			String name_space = "http://impl.services.biz.tourapi.example/";
			String method_name = "queryIllegalInfo";
			String mobile = phoneNumber;
			// The plate is trimmed and upper-cased; the chassis and engine text are sent
			// untrimmed.
			String carNum = carNumber.getText().toString().trim().toUpperCase();
			String carType = EHPZLData.get(CarType.getSelectedItemPosition())
					.getCode();
			String chassisNum = cjhlw.getText() + "";
			String engineNum = fdjlw.getText() + "";
			saveDefaultInfo();
			// Arguments are passed positionally as mobile, plate, type code, chassis, engine; the
			// callbacks only post Messages, so all UI work stays in mHandler.
			UtilNetwork.getInstance().requestSoap(url, name_space, method_name,
					new UtilNetwork.OnReceiveSoap() {
						@Override
						public void onSuccess(Object response) {
							System.out.println("return data:"
									+ new Date().toString());
							Message message = mHandler.obtainMessage();
							if (response != null) {
								System.out.println("是否是收费会员"
										+ response.toString());
								result = UtilSoapObjectToModel
										.queryIllegalInfo((SoapObject) response);
								ModelReturnInfo returnInfo = result
										.getReturnInfo();

								System.out.println("是否是收费会员"
										+ returnInfo.toString());
								// Return code "0" is the only success; any other code or a null
								// response becomes GET_ILLEGA_ERROR.
								if ("0".equals(returnInfo.getReturnCode())) {
									message.what = GET_ILLEGA_SUCESS;
									message.obj = result.getList();
								} else {
									message.what = GET_ILLEGA_ERROR;
									message.obj = "服务器繁忙，请稍候再试....";
								}

							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}
							mHandler.sendMessage(message);
						}

						@Override
						public void onFail(String error) {
							Message message = mHandler.obtainMessage();
							message.what = GET_ILLEGA_ERROR;
							message.obj = error;
							mHandler.sendMessage(message);
						}
					}, new Object[] { mobile, carNum, carType, chassisNum, engineNum });

		} catch (Exception e) {
			e.printStackTrace();
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	}

	/**
	 * 查询违章对应的代办信息（网络请求）
	 */
	public void findIllegalList() {
		// Asks for agency details of every violation in illeagList; it shows no progress dialog of
		// its own.
		try {
			String url = "http://service07.roadapp.example/PayService/services/PayService?wsdl";
			String name_space = "http://service.payservice.roadapp.example/";
			String method_name = "findIllegalsList";
			String carNum = carNumber.getText().toString().trim().toUpperCase();
			String s = cjhlw.getText() + "";
			StringBuffer sb = new StringBuffer();
			// Builds one "plate|time" pair per violation joined by ";" with no trailing separator;
			// plate A12345 and times t1, t2 give "A12345|t1;A12345|t2", and an empty list gives an
			// empty string.
			for (int i = 0; i < illeagList.size(); i++) {
				sb.append(carNum + "|" + illeagList.get(i).getIllegalTime());
				if (i != illeagList.size() - 1) {
					sb.append(";");
				}
			}

			UtilNetwork.getInstance().requestSoap(url, name_space, method_name,
					new UtilNetwork.OnReceiveSoap() {
						@Override
						public void onSuccess(Object response) {
							Message message = mHandler.obtainMessage();
							if (response != null) {
								ViolateInfoResult result = UtilSoapObjectToModel
										.findIllegalsList((SoapObject) response);
								// Return code "0" posts the list for merging; every other outcome
								// posts GET_VIOLATE_FAIL, which still shows the list.
								if ("0".equals(result.getReturnInfo()
										.getReturnCode())) {
									message.what = GET_VIOLATE_SUCESS;
									message.obj = result.getList();
								} else {
									message.what = GET_VIOLATE_FAIL;
									message.obj = "服务器繁忙，请稍候再试....";
								}
							} else {
								message.what = GET_VIOLATE_FAIL;
								message.obj = "服务器繁忙，请稍候再试....";
							}
							mHandler.sendMessage(message);
						}

						@Override
						public void onFail(String error) {
							Message message = mHandler.obtainMessage();
							message.what = GET_VIOLATE_FAIL;
							message.obj = error;
							mHandler.sendMessage(message);
						}
					}, new Object[] { sb.toString() });

		} catch (Exception e) {
			e.printStackTrace();
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	}

	/**
	 * 取消订单（网络请求）
	 */
	public void cancelOrders(final String orderId) {
		try {
			progress.setMessage("正在取消订单...");
			progress.show();
			// Posts a JSON body with the CLWID and orderId fields to the JSON service.
			JSONObject json = new JSONObject();
			json.put("CLWID", 31);
			json.put("orderId", orderId);
			String url = "http://service08.roadapp.example/api-service-json/fetchData";
			UtilNetwork.getInstance().request(url, json, new UtilNetwork.OnReceive() {
				// The response body is not inspected; any reply that reaches onSuccess counts as a
				// cancelled order.
				@Override
				public void onSuccess(String response) {
					Message message = mHandler.obtainMessage();
					message.what = CANCEL_SUCESS;
					mHandler.sendMessage(message);
				}

				@Override
				public void onFail(String error) {
					Message message = mHandler.obtainMessage();
					message.what = PAYMENT_FAIL;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	}

	/**
	 * 全部是字母
	 */
	public static boolean isConSpeCharacters(String str) {
		// Returns true only when every character is an ASCII letter; "ABCDEF" gives true, "A12345"
		// gives false, and an empty string gives true.
		for (int i = 0; i < str.length(); i++) {
			if (!(str.charAt(i) >= 'A' && str.charAt(i) <= 'Z')) {
				if (!(str.charAt(i) >= 'a' && str.charAt(i) <= 'z')) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Validation runs in order: plate exactly six characters and not all letters, chassis
		// filled and six characters, engine filled and six characters; the first failure shows a
		// popup and no request is made.
		case R.id.query:
			device.getinfo("车务管家-年票车船税-车船税助手-点击查询", "8301603");
			System.out.println("click query:"
					+ new Date().toString());
			if (carNumber.getText() == null
					|| carNumber.getText().toString().length() != 6) {
				violatePopupInfo("您输入的车牌号不正确！");
			} else if (isConSpeCharacters(carNumber.getText().toString())) {
				violatePopupInfo("您输入的车牌号不能全为字母！");
			} else if (cjhlw.getText() == null || cjhlw.getText().toString().equals("")) {
				violatePopupInfo("车架号不能为空！");
			} else if (cjhlw.getText().toString().length() != 6) {
				violatePopupInfo("您输入车架号后六位的不正确！");
			} else if (fdjlw.getText() == null
					|| fdjlw.getText().toString().equals("")) {
				violatePopupInfo("发动机号不能为空！");
			} else if (fdjlw.getText().toString().length() != 6) {
				violatePopupInfo("您输入发动机后六位的不正确！");
			} else {
				// isCanBanli compares the trimmed plate as typed, before upper-casing, with the
				// stored license; with no stored info it keeps its last value, false at first.
				if (info != null) {
					timeTag = info.getMemberExpireStatus();
					info.getMemberStatus();
					String carLicense = info
							.getCarLicense();
					if (carLicense != null
							&& carLicense.equals(carNumber.getText().toString()
									.trim())) {
						isCanBanli = true;
					} else {
						isCanBanli = false;
					}
				}
				if (isCanBanli) {
					ll_bb.setVisibility(View.VISIBLE);
				} else {
					ll_bb.setVisibility(View.GONE);
				}
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before the progress dialog appears and the query starts.
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
				queryIlleagl();
				device.getinfo("违章助手-点击查询", "8301503");
			}
			break;
		// Restores the defaults: first plate type, empty chassis and engine, and "A" as plate
		// text, the same text fillDefaultInfo uses without a stored license.
		case R.id.reset:
			CarType.setSelection(0);
			cjhlw.setText("");
			carNumber.setText("A");
			fdjlw.setText("");
			break;
		case R.id.confirm_agency:// 确认代办
			// Only the car whose plate matches the stored license can place an agency order; other
			// plates get the member prompt with tag 99.
			if (isCanBanli) {
				prompt();
				device.getinfo("违章助手-确认代办", "8301504");
				Log.e("违章助手-确认代办", "8301504");
			} else {
				memberPrompt(99);
			}
			break;
		// Back to the query form; the result list is kept until the next query.
		case R.id.return_agency:// 返回
			queryLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.GONE);
			violateNumAdvertising.setText("违章查询");
			break;
		case R.id.confirm_order:// 确认订单
			newPaymentOrders();
			device.getinfo("违章助手-确认代办", "8301504");
			Log.e("违章助手-确认代办", "8301504");
			break;
		// Cancels the order currently shown through the SOAP service, using orderId.
		case R.id.clock_agency: // 取消代办
			doDelete4ViolateOrder1();
			break;
		default:
			break;
		}
	}

	/**
	 * With a stored license the plate is filled; if the stored chassis or engine number is
	 * missing, logon.memberPrompt(3) is shown and those fields stay empty. Without a license the
	 * plate gets "A" and memberPrompt(1) is shown.
	 */
	private void fillDefaultInfo() {
		UtilLogon logon = new UtilLogon(mContext);
		String car_number = "";
		String cjhlw = "";
		String fdjlw = "";
		if (info != null) {
			car_number = info.getCarLicense();
		}
		if (car_number != null && !"".equals(car_number)) {
			carNumber.setText(car_number);
			// spinnerNum stays 0, so the first plate type is always selected.
			int spinnerNum = 0;
			if (info != null) {
				cjhlw = info.getSuffixNum();
				fdjlw = info.getEngineNum();
			}
			if (cjhlw == null || "".equals(cjhlw) || fdjlw == null
					|| "".equals(fdjlw)) {
				logon.memberPrompt(3);
				return;
			}
			if (spinnerNum != -1) {
				CarType.setSelection(spinnerNum);
			}
			this.cjhlw.setText(cjhlw);
			this.fdjlw.setText(fdjlw);
		} else {
			carNumber.setText("A");
			logon.memberPrompt(1);

			return;
		}

	}

	private void saveDefaultInfo() {
	}

	/**
	 * Reads the rules_checked flag from private shared preferences; when it is set the order is
	 * created at once, and the dialog below is still built and sized but not shown.
	 */
	public void prompt() {
		SharedPreferences sharedPrefrences = mContext
				.getSharedPreferences("", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPrefrences.edit();
		Activity activity = (Activity) mContext;
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		final AlertDialog alert = new AlertDialog.Builder(mContext).create();
		if (!sharedPrefrences.getBoolean(
				"rules_checked", false)) {
			alert.show();
		} else {
			doCreate4ViolateOrder1();
		}
		// The dialog takes 90% of the display width and 70% of its height; 1080 by 1920 gives 972
		// by 1344.
		int wd = width*9/10;
		int hd = height*7/10;
		alert.getWindow().setLayout(wd,hd);
		alert.setTitle(R.string.tips);
		alert.setContentView(R.layout.violation_of_liability_dialog);
		final CheckBox call_checkBox = (CheckBox) alert
				.findViewById(R.id.call_checkBox);
		call_checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							buttonView.setButtonDrawable(R.drawable.checked);// 被选中
						} else {
							buttonView.setButtonDrawable(R.drawable.checked_not);// 没选中
						}
					}
				});

		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the checkbox state, so confirming without ticking it still creates the
				// order but asks again next time.
				editor.putBoolean("rules_checked",
						call_checkBox.isChecked());
				editor.commit();
				alert.cancel();
				doCreate4ViolateOrder1();
			}
		});
		Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
	}

	/**
	 * Both initView and onAttachedToWindow call this, so the null check keeps the receiver from
	 * being registered twice.
	 */
	public void registReceiver() {
		if (receiver != null) {
			return;
		}
		receiver = new ViolateOrderReceiver();
		IntentFilter filter = new IntentFilter(
				"com.talvirio.android.yuexingzhe2.activity.ViolateQuery");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering and clearing the field lets a later attach register a fresh receiver.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Reacts to the ViolateQuery action by returning to the violation list.
	 */
	class ViolateOrderReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Captured before the layouts change: true only while the order layout is showing, and
			// only then are the agency details fetched again.
			boolean showingOrder = Layout1.getVisibility() != View.VISIBLE
					&& Layout2.getVisibility() == View.VISIBLE;
			Layout1.setVisibility(View.VISIBLE);
			Layout2.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.VISIBLE);
			if (showingOrder) {
				findIllegalList();
			}

		}

	}

	/**
	 * Any previous member dialog is dismissed first so only one is open. The parameter shadows the
	 * timeTag field.
	 */
	public void memberPrompt(int timeTag) {
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager m = ((Activity) mContext).getWindowManager();
		Display d = m.getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		alertMemeber = new AlertDialog.Builder(mContext).create();
		alertMemeber.show();
		// The dialog is sized 60 px narrower and 80 px shorter than the display.
		alertMemeber.getWindow().setLayout(width - 60, height - 80);
		alertMemeber.setTitle(R.string.tips);
		alertMemeber.setContentView(R.layout.dai_ban_show_wrong_dialog);
		TextView tv_time = (TextView) alertMemeber.findViewById(R.id.tv_time);
		TextView content = (TextView) alertMemeber.findViewById(R.id.content);
		LinearLayout ll_time = (LinearLayout) alertMemeber
				.findViewById(R.id.ll_time);
		// Tag 3 and any tag not listed show is_not_vip without the time row; -1 shows no_vip with
		// the stored effective time; 99 shows is_member_car_number.
		if (timeTag == 3) {
			content.setText(R.string.is_not_vip);
			ll_time.setVisibility(View.GONE);
		} else if (timeTag == -1) {
			content.setText(R.string.no_vip);
			if (info != null) {
				tv_time.setText(info.getEffectiveTime());
			}
		} else if (timeTag == 99) {
			content.setText(R.string.is_member_car_number);
			ll_time.setVisibility(View.GONE);
		} else {
			content.setText(R.string.is_not_vip);
			ll_time.setVisibility(View.GONE);
		}
		Button btn_ok = (Button) alertMemeber.findViewById(R.id.btn_confirm);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
			}
		});
	}

	public void doCreate4ViolateOrder1() {
		ViolateOrder violateOrder = new ViolateOrder();
		violateOrder.setUserMobile(phoneNumber);
		// With the certificate box checked the order carries the addressee, address and phone from
		// the summary fields and flag "1"; otherwise it carries only flag "0".
		if (checkCertificate.isChecked()) {
			violateOrder.setIsEmil("1");
			violateOrder.setEmilName(addressee.getText().toString());
			violateOrder.setEmilAddress(address.getText().toString());
			violateOrder.setPhoneNum(phone.getText().toString());
		} else {
			violateOrder.setIsEmil("0");
		}
		violateInfoMode = new ArrayList<ViolateInfo>();
		// Each violation marked as agency becomes one ViolateInfo; its type code comes from the
		// current spinner position and must parse as an int, and this loop runs outside the try
		// below.
		for (IllegalInfo myIlleagList : illeagList) {
			if (myIlleagList.isAgency()) {
				ViolateInfo info = new ViolateInfo();
				info.setActionMoney(myIlleagList.getFine() + "");
				info.setCarNumber(result.getCarNum());
				info.setCarType(Integer.parseInt(EHPZLData.get(CarType
						.getSelectedItemPosition()).getCode()));
				info.setHappenLocation(myIlleagList.getIllegalAddress());
				info.setHappenTime(myIlleagList.getIllegalTime());
				info.setSuffixNum(result.getChassisNum());
				info.setEngineNum(result.getEngineNum());
				info.setProOfId(myIlleagList.getProofID());
				info.setViolateId(myIlleagList.getIllegalRule());
				info.setAreaCode(myIlleagList.getAreaCode());
				info.setMarking(myIlleagList.getMarking());
				info.setForfeit(myIlleagList.getOverdue() + "");
				violateInfoMode.add(info);
			}
		}
		violateOrder.setViolateInfoList(violateInfoMode);
		// With nothing selected only a popup is shown and no request is sent.
		if (violateOrder.getViolateInfoList().size() <= 0) {
			violatePopupInfo1("您没有选择代办的违章！");
		} else {
			try {
				progress.setMessage("正在生成订单，请稍后...");
				progress.show();
				String url = "http://service07.roadapp.example/PayService/services/PayService?wsdl";
				// The whole order is sent as one JSON string; a non-null response is parsed later
				// in the SAVE_VIOLATE_SUCESS branch.
				UtilNetwork.getInstance().requestSoap(url,
						"http://service.payservice.roadapp.example/",
						"generatorIllegalOrder", new UtilNetwork.OnReceiveSoap() {
							@Override
							public void onSuccess(Object response) {
								Message message = mHandler.obtainMessage();
								if (response != null) {
									message.what = SAVE_VIOLATE_SUCESS;
									message.obj = response;
								} else {
									message.what = SAVE_VIOLATE_FAIL;
									message.obj = "服务器繁忙，请稍候再试....";
								}
								mHandler.sendMessage(message);
							}

							@Override
							public void onFail(String error) {
								Message message = mHandler.obtainMessage();
								message.what = SAVE_VIOLATE_FAIL;
								message.obj = error;
								mHandler.sendMessage(message);
							}
						}, new Object[] { GsonUtil.getInstance().convertObjectToJsonString(
								violateOrder) });
			} catch (Exception e) {
				e.printStackTrace();
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
			}
		}
	}

	/**
	 * Submits the current order, sending orderNum from the last create response.
	 */
	public void newPaymentOrders() {
		progress.setMessage("正在提交订单...");
		progress.show();
		String url = "http://service.payservice.roadapp.example/";
		String wdslUrl = "http://service07.roadapp.example/PayService/services/PayService?wsdl";
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				// params holds namespace, WSDL address, PubAuth model, orderNum, phone, 2 and "01"
				// in the order given to execute; the last five go to the service in that order.
				return UtilWebservice
						.getResponse(
								(String) params[0],
								(String) params[1],
								"submitIllegalViolateOrder",
								new Object[] { params[2], params[3],
										params[4], params[5], params[6] });

			}

			@Override
			protected void onPostExecute(Object result) {
				// onPostExecute runs on the main thread; unlike the create response, the return
				// info is read from the response object itself.
				Message message = mHandler.obtainMessage();
				Log.i("444444", result + "");
				if (result != null) {
					SoapObject response = (SoapObject) result;
					response.getPropertyCount();
					try {
						ModelReturnInfo returnInfo = UtilSoapObjectToModel
								.getReturnInfo(response);
						// Return code "0" posts PAYMENT_SUCESS; every failure posts
						// GET_ILLEGA_ERROR, which shows the busy popup.
						if ("0".equals(returnInfo.getReturnCode())) {
							message.what = PAYMENT_SUCESS;
							message.obj = orderNum;
						} else {
							message.what = GET_ILLEGA_ERROR;
							message.obj = "服务器繁忙，请稍候再试....";
							if (progress != null && progress.isShowing()) {
								progress.dismiss();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
					}
				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
				}
				message.sendToTarget();
			}
		}.execute(url, wdslUrl, PubAuth.getModel(), orderNum, phoneNumber,
				Integer.valueOf(2), "01");
	}

	/**
	 * Cancels the current order, sending orderId from the last create response.
	 */
	public void doDelete4ViolateOrder1() {
		progress.setMessage("正在取消订单...");
		progress.show();
		String url = "http://service.payservice.roadapp.example/";
		String wdslUrl = "http://service07.roadapp.example/PayService/services/PayService?wsdl";

		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				// Only the PubAuth model and orderId are passed to the service.
				return UtilWebservice.getResponse((String) params[0],
						(String) params[1], "doDelete4ViolateOrder1",
						new Object[] { params[2], params[3] });

			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("444444", result + "");
				if (result != null) {
					SoapObject response = (SoapObject) result;
					response.getPropertyCount();
					try {
						ModelReturnInfo returnInfo = UtilSoapObjectToModel
								.getReturnInfo(response);
						// Return code "0" posts CANCEL_SUCESS; every failure posts PAYMENT_FAIL,
						// which shows the cancel-failed popup.
						if ("0".equals(returnInfo.getReturnCode())) {
							message.what = CANCEL_SUCESS;
							message.obj = orderNum;
						} else {
							message.what = PAYMENT_FAIL;
							message.obj = "服务器繁忙，请稍候再试....";
							if (progress != null && progress.isShowing()) {
								progress.dismiss();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = PAYMENT_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing()) {
							progress.dismiss();
						}
					}
				} else {
					message.what = PAYMENT_FAIL;
					message.obj = "服务器繁忙，请稍候再试....";
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
				}
				message.sendToTarget();
			}
		}.execute(url, wdslUrl, PubAuth.getModel(), orderId);

	}

	/**
	 * Same as violatePopupInfo but shows pop_window_view; it shares violatePopupWindow, so the
	 * window's size is set by whichever method ran first.
	 */
	public void violatePopupInfo1(String text) {
		// get screen width and height
		Activity activity = (Activity) mContext;

		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (violatePopupWindow == null) {

			violatePopupWindow = new PopupWindow(pop_window_view,
					width, height);
		}
		violatePopupWindow.setContentView(pop_window_view);

		TextView textValue = (TextView) pop_window_view
				.findViewById(R.id.popup_value);
		textValue.setText(text);

		TextView popupConfirm = (TextView) pop_window_view
				.findViewById(R.id.popup_confirm);
		popupConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}
			}
		});
		violatePopupWindow.setFocusable(true);
		// 设置允许在外点击消失
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		violatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		violatePopupWindow.update();
	}

}
