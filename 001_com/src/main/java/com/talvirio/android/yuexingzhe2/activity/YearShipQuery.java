/*
 * Builds a form-and-results panel inside this LinearLayout that queries entries for a plate number
 * through SOAP calls and turns the entries the user marks into an order. The type string
 * "car_ship" selects the tax variant (displacement spinner, tax endpoints, tax texts); any other
 * value selects the ticket variant. Each call runs in an AsyncTask whose onPostExecute turns the
 * SoapObject into models and posts a Message to mHandler, which switches on the code to dismiss
 * the shared progress dialog, show popups and swap layouts. Query results land in travelTaxs, the
 * same list the handler keeps as illeagList; confirm_agency copies marked entries into
 * orderTravelTaxs, and the recipient popup's confirm generates the order, whose orderNum and
 * orderInfo later drive display, cancellation and payment. A query must succeed before confirming,
 * because the agency and save paths iterate travelTaxs.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterYearShipAgency;
import com.talvirio.android.yuexingzhe2.adapter.AdapterYearShipConfirmOrders;
import com.talvirio.android.yuexingzhe2.adapter.CarAttributeSpinnerAdapter;
import com.talvirio.android.yuexingzhe2.adapter.HPYSSpinnerAdapter;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.BackOrderInfo;
import com.talvirio.android.yuexingzhe2.model.CarAttribute;
import com.talvirio.android.yuexingzhe2.model.CarFenlei;
import com.talvirio.android.yuexingzhe2.model.CarPaiLiang;
import com.talvirio.android.yuexingzhe2.model.EHPYS;
import com.talvirio.android.yuexingzhe2.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.MonthsSpinner;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.TravelTax;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YearSpinner;
import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.widget.wheelView.NumericWheelAdapter;
import com.talvirio.android.yuexingzhe2.widget.wheelView.OnWheelChangedListener;
import com.talvirio.android.yuexingzhe2.widget.wheelView.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class YearShipQuery extends LinearLayout implements OnClickListener{
	/**
	 * Every EHPYS value in declaration order; it backs the CarType spinner, so a spinner position
	 * is also an index into this list, and fillDefaultInfo matches the saved colour code against
	 * it.
	 */
	private ArrayList<EHPYS> EHPZLData;
	private Spinner CarType;
	private Spinner carFenlei;
	private Spinner carPailiang;
	private Spinner year_spinner;
	private Spinner month_spinner;
	/**
	 * Plate text; the query button accepts it only when its untrimmed length is exactly 6, and
	 * reset and fillDefaultInfo prefill it with "A".
	 */
	private EditText carNumber;
	private EditText cjhlw;
	private EditText fdjlw;
	private Context mContext;
	/**
	 * Built when SAVE_VIOLATE_SUCESS arrives, over orderTravelTaxs, and rendered into
	 * agencyReturnList; its item click listener toggles an entry's show flag.
	 */
	private AdapterYearShipConfirmOrders ordersAdapter;
	/**
	 * One dialog shared by every network path: callers show it before starting a task, and both
	 * onPostExecute and the handler dismiss it behind an isShowing check, so a second dismiss does
	 * nothing.
	 */
	private ProgressDialog progress;
	private TextView query;
	private TextView reset;
	private LinearLayout queryLayout;
	private LinearLayout resultLayout;
	/**
	 * Root of the inflated year_ship_query layout; it is added to this LinearLayout and used as
	 * the anchor for every PopupWindow shown here.
	 */
	private View ViewValue;
	/**
	 * Content view of the message popup, inflated once in initView and reused by every
	 * violatePopupInfo call.
	 */
	private View pop_window_view3 = null;
	private TextView violateNumAdvertising;
	private TextView tv_car_fenlei, wenxin_alter, tv_last_pain_year;
	private LinearLayout listView;
	private AdapterYearShipAgency agencyAdapter;
	private PopupWindow violatePopupWindow;
	private TextView clockAgency;
	/**
	 * Month entries backing month_spinner; a spinner position indexes this list to get the code
	 * kept in month.
	 */
	private List<CarAttribute> months;
	/**
	 * Year entries backing year_spinner; every query and save method reads getCode at the selected
	 * position.
	 */
	private List<CarAttribute> years;
	/**
	 * Entries from the most recent successful query, replaced in onPostExecute; each entry's
	 * agency flag records whether the user marked it, and the save methods and confirm_agency
	 * collect the marked ones.
	 */
	private List<TravelTax> travelTaxs;
	private FunctionDeviceForWebService device;
	/**
	 * Set by the handler from msg.obj, which the query tasks fill with travelTaxs itself, so both
	 * fields name the same list and removals in bindViolateList change both.
	 */
	private List<TravelTax> illeagList;
	/**
	 * Displacement entries for the carPailiang spinner; bindView fills it only in car_ship mode,
	 * so in ticket mode it is empty and indexing it by spinner position throws.
	 */
	private ArrayList<CarAttribute> carAttribute;
	private LinearLayout agencyReturnList;

	private TextView agencyReturnNum;
	private TextView confirmOrder;
	private ImageView advertisingIcon;
	private TextView confirmAgency;
	private TextView returnAgency;
	
	private CheckBox checkCertificate;
	private LinearLayout certificateLayout;
	private EditText popupAddressee;
	private EditText popupPhone;
	private EditText popupAddress;
	private TextView addressee;
	private TextView phone;
	private TextView address;
	private ImageView popupConfirmCertificate;
	private ImageView popupClock;
	private PopupWindow certificatePopupWindow;
	private View windowViewCertificate;
	private LinearLayout Layout1, Layout2 ;
	private LinearLayout tv_carship_shouxufei;
	private RadioButton yes;
	private RadioButton no;
	private RadioGroup radioGroup;
	/**
	 * Read from preferences in initView; memberStatus 1 with an expire status other than -1 or 3
	 * hides the fee notice.
	 */
	private int memberExpireStatus, memberStatus;
	private AlertDialog alertMemeber;
	private String phoneNumber;

	/**
	 * Message codes for mHandler; each task's onPostExecute picks one, and the handler's switch
	 * needs the values to stay distinct.
	 */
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
	private List<ViolateOrder> violateList;
	private List<ViolateOrder> relutsOrderViolateList;
	private List<ViolateInfo> violateInfo;
	private List<ViolateInfo> relutsViolateList;
	/**
	 * Parsed from the generate-order reply just before SAVE_VIOLATE_SUCESS is posted; the handler
	 * reads getTbCosts from it for the total, so it must be set before that message is handled.
	 */
	private BackOrderInfo orderInfo = null;
	/**
	 * Empty while the yes radio button is checked, otherwise the code of the month chosen when
	 * "no" was picked; queryCarShip sends it as the ninth parameter.
	 */
	private String month;
	private String year;
	IllegalsInfoResult result;

	/**
	 * Order number taken from SAVE_VIOLATE_SUCESS; cancelOrders and paymentOrders send this field
	 * rather than any argument.
	 */
	private String orderNum;

	/**
	 * "car_ship" selects the tax variant throughout; every other value, null included, selects the
	 * ticket variant because each test is "car_ship".equals(type).
	 */
	private String type;
	private int timeTag;

	private Dialog dialog;
	/**
	 * Bounds of the year wheel in showDateTimePicker; wheel index 0 is START_YEAR, so a year maps
	 * to index year - START_YEAR.
	 */
	private static int START_YEAR = 2005;
	private static int END_YEAR = 2100;

	/**
	 * True only when the plate typed at the last query equals the saved carLicense preference;
	 * confirm_agency refuses with memberPrompt(99) while false, and the agency adapter receives it
	 * too.
	 */
	private boolean isCanBanli = false;
	private TextView tv_carpailiang1;
	
	/**
	 * Both constructors store the context, create the event reporter and set type before initView,
	 * because initView and bindView branch on type.
	 */
	public YearShipQuery(Context context,int flag,String type) {
		super(context);
		mContext = context;
		device=new FunctionDeviceForWebService(mContext);
		this.type = type;
		initView();
	}

	public YearShipQuery(Context context, AttributeSet attrs, String type) {
		super(context, attrs);
		mContext = context;
		device=new FunctionDeviceForWebService(mContext);
		this.type = type;
		initView();
	}

	/**
	 * Clears the user's marks: every marked entry gets agency false and orderFlag 1, then the
	 * agency adapter redraws into listView. It returns at once if either list is null, e.g. before
	 * the first query has filled travelTaxs.
	 */
	private void reset() {
		if (travelTaxs == null || orderTravelTaxs == null) {
			return;
		}
		for (int i = 0; i < travelTaxs.size(); i++) {
			TravelTax t = travelTaxs.get(i);
			if (t.isAgency()) {
				t.setAgency(false);
				t.setOrderFlag(1);
			}
		}
		if (agencyAdapter != null) {
			if (listView != null) {
				agencyAdapter.getView(listView);
			}

		}
	}

	/**
	 * Inflates the layout, looks up every view, wires listeners, then attaches the tree and fills
	 * it; bindView must run before fillDefaultInfo, which indexes EHPZLData built there.
	 */
	public void initView() {
		progress = new ProgressDialog(mContext);
		// Read once here; every request later sends this cached number, so a change to the
		// preference takes effect only in a new instance.
		phoneNumber = UtilPreference.getStringValue(mContext, "phone_number");

		// The back key can dismiss the progress dialog while a task is still running; the later
		// dismiss calls skip it through isShowing.
		progress.setCancelable(true);
		ViewValue = LayoutInflater.from(mContext).inflate(R.layout.year_ship_query, null);
		CarType = (Spinner) ViewValue.findViewById(R.id.spinnerNum);
		carFenlei = (Spinner) ViewValue.findViewById(R.id.car_fenlei);
		carPailiang = (Spinner) ViewValue.findViewById(R.id.carpailiang);
		year_spinner = (Spinner) ViewValue.findViewById(R.id.year_spinner);
		carNumber = (EditText) ViewValue.findViewById(R.id.car_number);
		cjhlw = (EditText) ViewValue.findViewById(R.id.cjhlw);
		fdjlw = (EditText) ViewValue.findViewById(R.id.fdjlw);
		query = (TextView) ViewValue.findViewById(R.id.query);
		query.setOnClickListener(this);

		reset = (TextView) ViewValue.findViewById(R.id.reset);
		reset.setOnClickListener(this);

		queryLayout = (LinearLayout) ViewValue.findViewById(R.id.query_layout);
		resultLayout = (LinearLayout) ViewValue.findViewById(R.id.result_layout);

		ll_car_pailiang = (LinearLayout) ViewValue.findViewById(R.id.ll_car_pailiang);


		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both popup views are inflated once and kept, so the popups reuse one view tree and its
		// EditText contents persist between openings.
		pop_window_view3 = layoutInflater.inflate(R.layout.violate_popup1, null);

		windowViewCertificate = layoutInflater.inflate(R.layout.year_ship_certificate_popup, null);

		certificateLayout = (LinearLayout) ViewValue.findViewById(R.id.certificate_layout);
		checkCertificate = (CheckBox) ViewValue.findViewById(R.id.check_certificate);

		addressee = (TextView) ViewValue.findViewById(R.id.addressee);
		phone = (TextView) ViewValue.findViewById(R.id.phone);
		address = (TextView) ViewValue.findViewById(R.id.address);

		Layout1 = (LinearLayout) ViewValue.findViewById(R.id.violate_layout1);
		Layout2 = (LinearLayout) ViewValue.findViewById(R.id.violate_layout2);

		tv_carship_shouxufei = (LinearLayout) ViewValue.findViewById(R.id.tv_carship_shouxufei);
		// Fee notice visibility: memberStatus 1 with expire status 0 hides it; expire status -1 or
		// 3, or any memberStatus other than 1, shows it.
		memberExpireStatus = UtilPreference.getIntValue(mContext, "memberExpireStatus");
		memberStatus = UtilPreference.getIntValue(mContext, "memberStatus");
		if (memberStatus == 1 && memberExpireStatus != -1 && memberExpireStatus != 3) {
			tv_carship_shouxufei.setVisibility(View.GONE);
		} else {
			tv_carship_shouxufei.setVisibility(View.VISIBLE);
		}
		tv_carship_shouxufei = (LinearLayout) ViewValue.findViewById(R.id.tv_carship_shouxufei);
		memberExpireStatus = UtilPreference.getIntValue(mContext, "memberExpireStatus");
		memberStatus = UtilPreference.getIntValue(mContext, "memberStatus");
		if (memberStatus == 1 && memberExpireStatus != -1 && memberExpireStatus != 3) {
			tv_carship_shouxufei.setVisibility(View.GONE);
		} else {
			tv_carship_shouxufei.setVisibility(View.VISIBLE);
		}
		confirmAgency = (TextView) ViewValue.findViewById(R.id.confirm_agency);
		confirmAgency.setOnClickListener(this);
		agencyReturnList = (LinearLayout) ViewValue.findViewById(R.id.agency_return_list);
		agencyReturnNum = (TextView) ViewValue.findViewById(R.id.agency_return_num);
		clockAgency = (TextView) ViewValue.findViewById(R.id.clock_agency);
		clockAgency.setOnClickListener(this);
		confirmOrder = (TextView) ViewValue.findViewById(R.id.confirm_order);
		confirmOrder.setOnClickListener(this);
		advertisingIcon = (ImageView) ViewValue.findViewById(R.id.advertising_icon);
		returnAgency = (TextView) ViewValue.findViewById(R.id.return_agency);
		returnAgency.setOnClickListener(this);

		// Checking the box opens the recipient popup; unchecking hides the certificate summary.
		// The popup's close button unchecks the box, which runs this listener again and hides the
		// summary.
		checkCertificate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					certificatePopupInfo();
				} else {
					certificateLayout.setVisibility(View.GONE);
				}
			}
		});

		radioGroup = (RadioGroup) ViewValue.findViewById(R.id.radioGroup);
		month_spinner = (Spinner) ViewValue.findViewById(R.id.month_spinner);
		yes = (RadioButton) ViewValue.findViewById(R.id.yes);
		no = (RadioButton) ViewValue.findViewById(R.id.no);
		// Matches the starting radio state: with yes checked the month row is hidden and month is
		// blank, so queryCarShip sends an empty month.
		if (yes.isChecked()) {
			month_spinner.setVisibility(View.GONE);
			month = "";
		}
		// Switching to "no" shows the month spinner and takes the code at its current position;
		// switching back to yes blanks month again.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (yes.isChecked()) {
					month_spinner.setVisibility(View.GONE);
					month = "";
				} else if (no.isChecked()) {
					month_spinner.setVisibility(View.VISIBLE);
					month = months.get(month_spinner.getSelectedItemPosition()).getCode();
				}

			}
		});
		

		violateNumAdvertising = (TextView) ViewValue.findViewById(R.id.violate_num_advertising);
		listView = (LinearLayout) ViewValue.findViewById(R.id.agency_list);
		tv_car_fenlei = (TextView) ViewValue.findViewById(R.id.tv_car_fenlei);
		wenxin_alter = (TextView) ViewValue.findViewById(R.id.wenxin_alter);
		tv_last_pain_year = (TextView) ViewValue.findViewById(R.id.tv_last_pain_year);
		// The tax variant shows the displacement row and its own notice and year label; the ticket
		// variant keeps that row as laid out and relabels the category field.
		if (("car_ship").equals(type)) {
			ll_car_pailiang.setVisibility(View.VISIBLE);
			wenxin_alter.setText(R.string.car_ship_alter);
			tv_last_pain_year.setText("缴费年份");
		} else {
			tv_car_fenlei.setText("车辆类型");
			wenxin_alter.setText(R.string.year_alter);
		}
		// Attach the view tree first, then fill spinners, register the receiver and prefill saved
		// values; the prefill needs the adapters bindView sets.
		addView(ViewValue);
		bindView();

		registReceiver();
		fillDefaultInfo();
	}

	/**
	 * Shows the recipient-details popup sized to the full display, anchored on ViewValue. The
	 * PopupWindow is created once and reused; the click listeners are set again on each call,
	 * replacing the earlier ones. mContext must be an Activity or the cast throws.
	 */
	public void certificatePopupInfo() {
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (certificatePopupWindow == null) {
			certificatePopupWindow = new PopupWindow(windowViewCertificate, width, height);
		}

		// Reports an analytics event through device with a label and code chosen by type; the same
		// pair is also logged.
		if (!"car_ship".equals(type)) {
			device.getinfo("车务管家-年票车船税-年票助手-收件信息-确认", "8301615");
			Log.e("车务管家-年票车船税-年票助手-收件信息-确认", "8301615");
		} else {
			device.getinfo("车务管家-年票车船税-车船税助手-收件信息-确认", "8301606");
			Log.e("车务管家-年票车船税-车船税助手-收件信息-确认", "8301606");
		}

		popupAddressee = (EditText) windowViewCertificate.findViewById(R.id.popup_addressee);
		popupPhone = (EditText) windowViewCertificate.findViewById(R.id.popup_phone);
		popupAddress = (EditText) windowViewCertificate.findViewById(R.id.popup_address);
		TextView popupClock = (TextView) windowViewCertificate.findViewById(R.id.popup_clock);
		// Closing the popup hides the summary and unchecks the box, so an unconfirmed popup leaves
		// no recipient shown.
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

		TextView popupConfirmCertificate = (TextView) windowViewCertificate.findViewById(R.id.popup_confirm);
		// Checks run in order and stop at the first failure with a toast: recipient non-empty,
		// phone non-empty, phone is a mobile or landline number by StringUtil, address non-empty.
		// Only then is the type's save method called and the summary TextViews copied from the
		// popup fields.
		popupConfirmCertificate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupAddressee.getText() != null && !"".equals(popupAddressee.getText().toString())) {
					if (popupPhone.getText() != null && !"".equals(popupPhone.getText().toString())) {
						if (!StringUtil.isCellPhone(popupPhone.getText().toString())
								&& !StringUtil.isGuDingPhone(popupPhone.getText().toString())) {
							Toast.makeText(mContext, "电话格式错误，可以是固定电话或手机号码", Toast.LENGTH_SHORT).show();
						} else {
							if (popupAddress.getText() != null && !"".equals(popupAddress.getText().toString())) {
								if (!"car_ship".equals(type)) {
									saveViolateOrder();
								} else {
									saveCarShipViolateOrder();
								}
								addressee.setText(popupAddressee.getText());
								phone.setText(popupPhone.getText());
								address.setText(popupAddress.getText());
							} else {
								Toast.makeText(mContext, "请输入收件地址", Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, "请输入收件人", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The popup must be focusable before it is shown so its EditTexts can take keyboard input.
		certificatePopupWindow.setFocusable(true);
		certificatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
		certificatePopupWindow.update();
	}

	/**
	 * Fills every spinner: plate colours from EHPYS, categories (and in car_ship mode
	 * displacements) from the model lists, then years and months, each preselected.
	 */
	private void bindView() {
		EHPZLData = new ArrayList<EHPYS>();
		for (EHPYS hpzl : EHPYS.values()) {
			EHPZLData.add(hpzl);
		}
		CarType.setAdapter(new HPYSSpinnerAdapter(mContext, EHPZLData));
		CarType.setSelection(0);

		carAttribute = new ArrayList<CarAttribute>();
		List<CarAttribute> carAttribute1 = new ArrayList<CarAttribute>();
		// Categories go to carFenlei in both variants; only car_ship adds displacements, so
		// carPailiang gets an empty list in ticket mode.
		if (!("car_ship").equals(type)) {
			carAttribute1.addAll(new CarFenlei().getCars());
		} else {
			carAttribute.addAll(new CarPaiLiang().getCars());
			carAttribute1.addAll(new CarFenlei().getCars());
		}
		carPailiang.setAdapter(new CarAttributeSpinnerAdapter(mContext, carAttribute));
		carFenlei.setAdapter(new CarAttributeSpinnerAdapter(mContext, carAttribute1));
		// Preselects the last category; with five categories the selection is index 4.
		carFenlei.setSelection(carAttribute1.size() - 1);

		
		years = new ArrayList<CarAttribute>();
		years.addAll(new YearSpinner().getCars());
		year_spinner.setAdapter(new CarAttributeSpinnerAdapter(mContext, years));

		year_spinner.setSelection(0);

		months = new ArrayList<CarAttribute>();
		months.addAll(new MonthsSpinner().getCars());
		month_spinner.setAdapter(new CarAttributeSpinnerAdapter(mContext, months));
		month_spinner.setSelection(0);
		
	}

	/**
	 * Receives every result posted by the tasks and routes on msg.what; messages are sent from
	 * onPostExecute, so this switch reads and writes the views and shared lists.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Query result: null obj shows the query-error popup, an empty list the no-record
			// popup, otherwise bindViolateList renders it. A failed cast or any other exception
			// falls to the catch, which dismisses progress and shows the error popup.
			case GET_ILLEGA_SUCESS:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				if (msg.obj == null) {
					violatePopupInfo("查询出错，请稍后重试...");
					return;
				}
				try {
					illeagList = (List<TravelTax>) msg.obj;
					if (illeagList.size() <= 0) {
						violatePopupInfo("没有查询到记录");
					} else {
						if (illeagList == null || illeagList.size() <= 0) {
							if (progress != null && progress.isShowing()){
								progress.dismiss();
							}
							violatePopupInfo("没有查询到记录...");
						} else {
							bindViolateList();
							if (progress != null && progress.isShowing()){
								progress.dismiss();
							}
						}
					}
					
				} catch (Exception e) {
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
					Log.e("", e.getMessage());
					violatePopupInfo("查询出错，请稍后重试...");
				}

				break;
			// msg.obj carries the text chosen in onPostExecute, such as the no-information or
			// server-busy message.
			case GET_ILLEGA_ERROR:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				violatePopupInfo((String) msg.obj);
				break;
			// The order lookup failed, so the list is rendered without any hasVilodate marks.
			case GET_VIOLATE_FAIL:
				bindViolateList(); 
				break;
			// Flags each queried entry whose paid year appears in any existing order's ticket list
			// with hasVilodate. With paid years X and Y and one order holding Y, only the Y entry
			// is flagged; the break leaves only the innermost loop. illeagList must already be
			// set.
			case GET_VIOLATE_SUCESS:
				if (msg.obj == null) {
					if ((progress != null) && progress.isShowing()){
						progress.dismiss();
					}
				}
				if (msg.obj != null) {
					List<ModelTicketOrders> list = (List<ModelTicketOrders>) msg.obj;
					for (int i = 0; i < illeagList.size(); i++) {
						for (int j = 0; j < list.size(); j++) {
							ModelTicketOrders item = list.get(j);
							if (item != null) {
								List<TravelTax> infos = item.getTicketInfos();
								if (infos != null) {
									for (int k = 0; k < infos.size(); k++) {
										TravelTax info = infos.get(k);
										if (info.getPaidYear().equals(illeagList.get(i).getPaidYear())) {
											illeagList.get(i).setHasVilodate(true);
											break;
										}
									}
								}
							}
						}
					}
				}
				
				bindViolateList();
				break;
			// Broadcasts the ViolateAgency action so listeners can refresh, then tells the user
			// the order was cancelled.
			case CANCEL_SUCESS:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				Intent cancelIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
				mContext.sendBroadcast(cancelIntent);
				violatePopupInfo("订单已取消！");
				break;
			// Payment request accepted: marks are cleared, the list layout returns with a zero
			// count header, and the same ViolateAgency broadcast is sent.
			case PAYMENT_SUCESS:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				reset();
				violatePopupInfo("支付信息发送成功，请稍后查收支付短信!");
				Layout1.setVisibility(View.VISIBLE);
				Layout2.setVisibility(View.GONE);
				advertisingIcon.setVisibility(View.VISIBLE);
				violateNumAdvertising.setText("您共有0笔记录");
				Intent mIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
				mContext.sendBroadcast(mIntent);
				break;
			// An empty or null order number counts as failure and stops with a toast. Otherwise
			// the number is kept for cancel and payment, the ordered entries are rendered into
			// agencyReturnList, and the order layout replaces the list layout.
			case SAVE_VIOLATE_SUCESS:
				if (msg.obj == null || "".equals(msg.obj)) {
					Toast.makeText(mContext, "代办失败！", Toast.LENGTH_SHORT).show();
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
					return;
				}
				orderNum = msg.obj.toString();

				ordersAdapter = new AdapterYearShipConfirmOrders(mContext, orderTravelTaxs,
						new AdapterYearShipConfirmOrders.OnItemClickListenerOrder() {

							// Tapping an ordered entry flips its show flag and lets the adapter
							// show or hide that entry's details.
							@Override
							public void onItemClick(View view, int position) {
								if (orderTravelTaxs.get(position).isShow()) {
									orderTravelTaxs.get(position).setShow(false);
								} else {
									orderTravelTaxs.get(position).setShow(true);
								}
								ordersAdapter.setShowOrHide(view);
							}

						});

				ordersAdapter.getView(agencyReturnList);

				Layout1.setVisibility(View.GONE);
				Layout2.setVisibility(View.VISIBLE);

				advertisingIcon.setVisibility(View.GONE);
				violateNumAdvertising.setText("订单号:" + msg.obj);

				// The text below shows the server's total from orderInfo.getTbCosts, in yuan,
				// rather than this capital plus forfeit sum.
				Float toalMoney = 0.0F;
				for (int i = 0; i < orderTravelTaxs.size(); i++) {

					toalMoney += orderTravelTaxs.get(i).getCapital() + orderTravelTaxs.get(i).getForfeit();
				}

				agencyReturnNum.setText("代办总金额:" + orderInfo.getTbCosts() + "元");
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}

				break;
			// Shows the failure text chosen in onPostExecute, such as the server's return message.
			case SAVE_VIOLATE_FAIL:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				violatePopupInfo(msg.obj + "");
				break;
			// Both cancelOrders and paymentOrders send this code on failure; the popup always
			// shows the fixed cancel-failed text and not msg.obj.
			case PAYMENT_FAIL:
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				violatePopupInfo("取消订单失败");
				break;
			}
		}
	};

	private LinearLayout ll_car_pailiang;
	/**
	 * Shows a full-display popup with the given text and a confirm button that dismisses it. The
	 * window is built once and reused, so a second call replaces the text in place. A background
	 * drawable lets the back key and outside touches close a focusable PopupWindow on older
	 * platform versions. mContext must be an Activity.
	 */
	public void violatePopupInfo(String text) {
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (violatePopupWindow == null) {
			violatePopupWindow = new PopupWindow(pop_window_view3, width, height);
		}

		TextView textValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
		textValue.setText(text);
		TextView popupConfirm = (TextView) pop_window_view3.findViewById(R.id.popup_confirm);
		popupConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}
			}
		});
		violatePopupWindow.setFocusable(true);
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		violatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
		violatePopupWindow.update();
	}

	/**
	 * Sets a ListView's height to fit every row: each adapter row is measured unconstrained and
	 * summed, plus one divider between each pair. Three 40px rows with a 1px divider give 120 + 2
	 * = 122. The ListView must already have layout params.
	 */
	public void siteListViewHeight(BaseAdapter adapter, ListView listView) {
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);

			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Returns true only if every character is an ASCII letter A-Z or a-z; "AbC" gives true, "A1"
	 * false, the empty string true, and null throws.
	 */
	public static boolean isConSpeCharacters(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (((s.charAt(i) >= 'A') && (s.charAt(i) <= 'Z')) || ((s.charAt(i) >= 'a') && (s.charAt(i) <= 'z'))) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Paid years of the marked entries joined by "|", rebuilt by each save method and sent as one
	 * order parameter.
	 */
	StringBuffer yearsParam = new StringBuffer();
	/**
	 * Marked entries being ordered; confirm_agency and the save methods rebuild it, the
	 * SAVE_VIOLATE_SUCESS handler renders it, and reset only proceeds when it is non-null.
	 */
	List<TravelTax> orderTravelTaxs = new ArrayList<TravelTax>();

	/**
	 * Recipient values read from the popup by the save methods and sent with the order.
	 */
	String shoujianren = "";
	String phoneStr = "";
	String addressStr = "";
	/**
	 * Set to 20.0 by both save methods and sent as the string "20.0".
	 */
	Float mailMoney = 0f;

	/**
	 * Builds a ticket order from the marked entries and the recipient popup. It validates name and
	 * address lengths, closes the popup, then, if anything is marked, shows progress and calls
	 * generateTicketOrders in the background; the outcome reaches mHandler as SAVE_VIOLATE_SUCESS
	 * or SAVE_VIOLATE_FAIL.
	 */
	public void saveViolateOrder() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString().trim().toUpperCase();
		YearShipQuery.this.EHPZLData.get(YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		year = years.get(year_spinner.getSelectedItemPosition()).getCode();
		yearsParam = new StringBuffer();
		orderTravelTaxs = new ArrayList<TravelTax>();
		for (TravelTax myIlleagList : travelTaxs) {
			if (myIlleagList.isAgency()) {
				orderTravelTaxs.add(myIlleagList);
			}
		}
		// Joins paid years with "|" except after the last: years P1, P2, P3 become "P1|P2|P3", a
		// single year has no separator, and no marked entry leaves it empty.
		for (int i = 0; i < orderTravelTaxs.size(); i++) {
			if (i != orderTravelTaxs.size() - 1) {
				yearsParam.append(orderTravelTaxs.get(i).getPaidYear() + "|");
			} else {
				yearsParam.append(orderTravelTaxs.get(i).getPaidYear());
			}
		}
		try {
			shoujianren = popupAddressee.getText() == null ? "" : popupAddressee.getText().toString();
			phoneStr = popupPhone.getText() == null ? "" : popupPhone.getText().toString();
			addressStr = popupAddress.getText() == null ? "" : popupAddress.getText().toString();
			mailMoney = 20.0f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Name must be 2 to 5 characters inclusive and address 6 to 25; a 1-character name or a
		// 26-character address stops here with a toast while the popup stays open.
		if (shoujianren != null && (shoujianren.length() < 2 || shoujianren.length() > 5)) {
			Toast.makeText(mContext, "收件人姓名格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		if (addressStr != null && (addressStr.length() < 6 || addressStr.length() > 25)) {
			Toast.makeText(mContext, "收件人地址格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		// The popup closes only after validation passes, so a rejected entry can be corrected in
		// place.
		if (certificatePopupWindow != null) {
			certificatePopupWindow.dismiss();
		}
		if (orderTravelTaxs.size() <= 0) {
			violatePopupInfo("您没有选择代办的票务信息！");
		} else {
			progress.setMessage("正在生成订单，请稍后...");
			progress.show();
			year = years.get(year_spinner.getSelectedItemPosition()).getCode();
			// The twelve execute arguments map in order onto the generateTicketOrders call: auth
			// model, phone, plate, two fixed codes, year, an empty value, the joined years,
			// recipient name, address, phone and mail fee.
			new AsyncTask<Object, Object, Object>() {

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
							"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
							"generateTicketOrders", new Object[] { params[0], params[1], params[2], params[3],
									params[4], params[5], params[6], params[7], params[8], params[9], params[10],
									params[11] });
				}

				@Override
				protected void onPostExecute(Object result) {
					Message message = mHandler.obtainMessage();
					if (result != null) {
						SoapObject m = (SoapObject) result;
						Log.i("444444", m.toString());
						m.getPropertyCount();
						ModelReturnInfo info;
						try {
							if (m.hasProperty("retInfo")) {
								info = UtilSoapObjectToModel.getReturnInfo((SoapObject) m.getProperty("retInfo"));
								if ("0".equals(info.getReturnCode())) {
									orderInfo = UtilSoapObjectToModel.convertSoapObjectToBackOrderInfo(m);
									if (m.hasProperty("orderNum")) {
										String orderNum = m.getPropertyAsString("orderNum");
										message.what = SAVE_VIOLATE_SUCESS;
										message.obj = orderNum;
										Log.i("555555555555555", travelTaxs.toString());
									} else {
										message.what = SAVE_VIOLATE_FAIL;
										message.obj = "没有返回订单信息";
										if (progress != null && progress.isShowing()){
											progress.dismiss();
										}
									}
								} else {
									message.what = SAVE_VIOLATE_FAIL;
									message.obj = info.getReturnMsg();
									if (progress != null && progress.isShowing()){
										progress.dismiss();
									}
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
							message.what = SAVE_VIOLATE_FAIL;
							message.obj = "服务器繁忙，请稍候再试....";
							if (progress != null && progress.isShowing()){
								progress.dismiss();
							}
						}


					} else {
						message.what = SAVE_VIOLATE_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing()){
							progress.dismiss();
						}
					}
					message.sendToTarget();
				}

			}.execute(PubAuth.getModel(), mobile, carNum, "G", "02", year, "", yearsParam
					.toString(), shoujianren, addressStr, phoneStr, mailMoney.toString());
			// The payment event is reported as soon as the order task starts, before its reply
			// arrives.
			if (!"car_ship".equals(type)) {
				device.getinfo("车务管家-年票车船税-年票助手-银联在线支付", "8301616");
				Log.e("车务管家-年票车船税-年票助手-银联在线支付", "8301616");
			} else {
				device.getinfo("车务管家-年票车船税-车船税助手-银联在线支付", "8301607");
				Log.e("车务管家-年票车船税-车船税助手-银联在线支付", "8301607");
			}
		}
	}

	/**
	 * Asks the server to revoke the current order, sending the auth model, cached phone and the
	 * orderNum field; the reply becomes CANCEL_SUCESS or PAYMENT_FAIL.
	 */
	public void cancelOrders(String orderId) {
		progress.setMessage("正在取消订单...");
		progress.show();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "revokeOrder",
						new Object[] { PubAuth.getModel(), phoneNumber, orderNum });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						// Unlike order generation, the return info is read from the reply object
						// itself rather than a nested property.
						info = UtilSoapObjectToModel.getReturnInfo(m);
						if ("0".equals(info.getReturnCode())) {

							message.what = CANCEL_SUCESS;

							message.obj = orderNum;
						} else {
							message.what = PAYMENT_FAIL;

							message.obj = info.getReturnMsg();
							if (progress != null && progress.isShowing()){
								progress.dismiss();
							}
						}

					} catch (Exception e) {

						e.printStackTrace();

						message.what = PAYMENT_FAIL;

						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing()){
							progress.dismiss();
						}
					}


				} else {

					message.what = PAYMENT_FAIL;

					message.obj = "服务器繁忙，请稍候再试....";
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

				message.sendToTarget();

			}

		}.execute();
	}

	/**
	 * Submits the current orderNum for payment with the same auth model and phone; code "0" gives
	 * PAYMENT_SUCESS, and any other code, a null reply or an exception gives PAYMENT_FAIL.
	 */
	public void paymentOrders() {
		progress.setMessage("正在提交订单...");
		progress.show();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "payForOrders",
						new Object[] { PubAuth.getModel(), phoneNumber, orderNum });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						info = UtilSoapObjectToModel.getReturnInfo(m);
						if ("0".equals(info.getReturnCode())) {

							message.what = PAYMENT_SUCESS;

							message.obj = orderNum;
						} else {
							message.what = PAYMENT_FAIL;

							message.obj = info.getReturnMsg();
							if (progress != null && progress.isShowing()){
								progress.dismiss();
							}
						}

					} catch (Exception e) {

						e.printStackTrace();

						message.what = PAYMENT_FAIL;

						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing()){
							progress.dismiss();
						}
					}


				} else {

					message.what = PAYMENT_FAIL;

					message.obj = "服务器繁忙，请稍候再试....";
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

				message.sendToTarget();

			}

		}.execute();
	}

	@Override
	public void onClick(View v) {
		FunctionDeviceForWebService device=new FunctionDeviceForWebService(mContext);
		switch (v.getId()) {
		// Querying needs a 6-character plate such as "A12345"; "A1234" shows the invalid-plate
		// popup. Then the expire status is kept in timeTag, an event reported, isCanBanli set by
		// comparing the trimmed plate with the saved carLicense, the keyboard hidden, progress
		// shown and the query for this type started.
		case R.id.query:
			if (carNumber.getText() == null
					|| carNumber.getText().toString().length() != 6) {
				violatePopupInfo("您输入的车牌号不正确！");
			} else {
				saveDefaultInfo();
				timeTag = UtilPreference.getIntValue(mContext, "memberExpireStatus");
				UtilPreference.getIntValue(mContext, "memberStatus");
				final String carLicense = UtilPreference.getStringValue(mContext, "carLicense");
				if (!"car_ship".equals(type)) {
					device.getinfo("车务管家-年票车船税-年票助手-点击查询", "8301612");
				} else {
					device.getinfo("车务管家-年票车船税-车船税助手-点击查询", "8301603");
				}

				if (carLicense != null
						&& carLicense.equals(carNumber.getText().toString().trim())) {
					isCanBanli = true;
				} else {
					isCanBanli = false;
				}
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
				progress.setMessage("查询中，请稍后...");
				progress.show();
				if (!"car_ship".equals(type)) {
					queryYearTicket();
				} else {
					queryCarShip();
				}

			}
			break;
		// Restores form defaults: first plate colour, "A" plate prefix, blank frame and engine
		// fields, first year and category.
		case R.id.reset:
			CarType.setSelection(0);
			cjhlw.setText("");
			carNumber.setText("A");
			fdjlw.setText("");

			year_spinner.setSelection(0);
			carFenlei.setSelection(0);
			break;
		// Refuses with memberPrompt(99) unless the last query was for the saved plate. Otherwise
		// it collects the marked entries; none shows a popup, any opens the recipient popup, whose
		// confirm generates the order.
		case R.id.confirm_agency:
			if (!isCanBanli) {
				memberPrompt(99);
				return;
			}
			if (!"car_ship".equals(type)) {
				device.getinfo("车务管家-年票车船税-年票助手-确认代办", "8301614");
			} else {
				device.getinfo("车务管家-年票车船税-车船税助手-确认代办", "8301605");
			}
			
			orderTravelTaxs = new ArrayList<TravelTax>();
			for (TravelTax myIlleagList : travelTaxs) {
				if (myIlleagList.isAgency()) {
					orderTravelTaxs.add(myIlleagList);
				}
			}
			if (orderTravelTaxs == null || orderTravelTaxs.size() <= 0) {
				violatePopupInfo("您没有选择代办的票务信息！");
				return;
			} else {
				certificatePopupInfo();
			}

			break;
		// Returns from the results to the query form.
		case R.id.return_agency:
			queryLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.GONE);
			violateNumAdvertising.setText("违章查询");

			break;
		// Finishes an order flow: clears marks, reports success, shows the list layout with a zero
		// count and broadcasts the ViolateAgency action.
		case R.id.confirm_order:
			reset();
			violatePopupInfo("订单提交成功!");
			Layout1.setVisibility(View.VISIBLE);
			Layout2.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.VISIBLE);
			violateNumAdvertising.setText("您共有0笔记录");
			Intent mIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
			mContext.sendBroadcast(mIntent);

			device.getinfo("违章助手-确认代办", "8301504");
			break;
		// Switches back to the list layout before cancelOrders runs, so the view changes even if
		// cancelling later fails.
		case R.id.clock_agency:
			Layout1.setVisibility(View.VISIBLE);
			Layout2.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.VISIBLE);
			violateNumAdvertising.setText("您共有0笔违章");
			cancelOrders(orderNum);
			break;
		default:
			break;
		}
	}
	/**
	 * Prefills the form from preferences. With no saved plate, UtilLogon shows prompt 2 and the
	 * plate field gets "A"; otherwise the plate is copied and the colour index is the first EHPYS
	 * whose code equals the saved colour, staying 0 when none matches. Year and category
	 * selections are set to index 0.
	 */
	private void fillDefaultInfo() {
		UtilLogon mLogon = new UtilLogon(mContext);
		int carColor = 0, lastYear = 0, carFenlei = 0;
		String car_number = UtilPreference.getStringValue(mContext, "carLicense");
		if (car_number == null || "".equals(car_number)) {
			mLogon.memberPrompt(2);
		} else {
			String carColorStr = UtilPreference.getStringValue(mContext, "carColor");
			for (int i = 0; i < EHPZLData.size(); i++) {
				if (EHPZLData.get(i).getCode().equals(carColorStr)) {
					carColor = i;
					break;
				}
			}


		}
		if (car_number == null || "".equals(car_number)) {
			carNumber.setText("A");
		} else {
			carNumber.setText(car_number);

		}
		if (carColor != -1) {
			CarType.setSelection(carColor);
		}
		if (lastYear != -1) {
			year_spinner.setSelection(lastYear);
		}
		if (carFenlei != -1) {
			this.carFenlei.setSelection(carFenlei);
		}
	}

	private void saveDefaultInfo() {
	}

	/**
	 * Runs the type's save method at once when the preference "rules_checked" is true; otherwise
	 * it shows a rules dialog. The dialog's OK stores the checkbox state, so it is skipped next
	 * time only if the box was ticked.
	 */
	public void prompt() {
		SharedPreferences sharedPrefrences = mContext.getSharedPreferences(
				"",
				Activity.MODE_WORLD_READABLE);
		final SharedPreferences.Editor editor = sharedPrefrences.edit();
		Activity activity1 = (Activity) mContext;
		WindowManager windowManager = activity1.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int width1 = display.getWidth();
		int height1 = display.getHeight();
		final AlertDialog alert = new AlertDialog.Builder(mContext).create();
		boolean prompt_state = sharedPrefrences.getBoolean("rules_checked",
				false);
		if (prompt_state == false) {
			alert.show();
		} else {
			if (!"car_ship".equals(type)) {
				saveViolateOrder();
			} else {
				saveCarShipViolateOrder();
			}
		}

		// The dialog takes 90% of the display width and 70% of its height; a 1080x1920 display
		// gives 972x1344.
		int money1 = width1 * 9 / 10;
		int mDay1 = height1 * 7 / 10;
		alert.getWindow().setLayout(money1, mDay1);
		alert.setTitle(R.string.tips);
		alert.setContentView(R.layout.violation_of_liability_dialog);

		final CheckBox call_checkBox = (CheckBox) alert
				.findViewById(R.id.call_checkBox);
		// Swaps the checkbox drawable to match the checked state.
		call_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {

					buttonView.setButtonDrawable(R.drawable.checked);
				} else {
					buttonView.setButtonDrawable(R.drawable.checked_not);
				}
			}
		});
		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The flag is written with commit, which saves synchronously before the dialog
				// closes.
				editor.putBoolean("rules_checked", call_checkBox.isChecked());

				if (!"car_ship".equals(type)) {
					device.getinfo("车务管家-年票车船税-年票助手-收件信息-确认",
							"9301615");
					Log.e("车务管家-年票车船税-年票助手-收件信息-确认", "9301615");
				} else {
					device.getinfo("车务管家-年票车船税-车船税助手-收件信息-确认",
							"9301606");
					Log.e("车务管家-年票车船税-车船税助手-收件信息-确认", "9301606");
				}

				editor.commit();

				alert.cancel();
			}
		});
       // This event is reported on every prompt call, whether or not the dialog is shown.
       if (!"car_ship".equals(type)) {
			device.getinfo("车务管家-年票车船税-年票助手-收件信息-确认", "8301615");
			Log.e("车务管家-年票车船税-年票助手-收件信息-确认", "8301615");
		} else {
			device.getinfo("车务管家-年票车船税-车船税助手-收件信息-确认", "8301606");
			Log.e("车务管家-年票车船税-车船税助手-收件信息-确认", "8301606");
		}
		Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alert.cancel();
			}
		});

	}

	/**
	 * Non-null exactly while registered with mContext; registReceiver and onDetachedFromWindow
	 * keep that in step.
	 */
	private ViolateOrderReceiver receiver;

	/**
	 * Registers for the ViolateQuery action unless already registered, so calls from both initView
	 * and onAttachedToWindow register only once.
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
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * On the ViolateQuery broadcast, returns to the list layout; if the order layout was showing,
	 * it also re-runs the query for this type so the list reflects the changed orders.
	 */
	class ViolateOrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean refresh = Layout1.getVisibility() != View.VISIBLE
					&& Layout2.getVisibility() == View.VISIBLE;
			Layout1.setVisibility(View.VISIBLE);
			Layout2.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.VISIBLE);
			if (refresh) {
				if (("car_ship").equals(type)) {
					queryCarShip();
				} else {
					queryYearTicket();
				}

			}
		}
	}

	/**
	 * Queries the tax variant through queryTravelTax with ten arguments: auth model, phone, plate,
	 * a fixed code, displacement code, two empty values, year, month and one more empty value. It
	 * needs car_ship mode, where carAttribute holds displacements.
	 */
	private void queryCarShip() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString()
				.trim().toUpperCase();
		YearShipQuery.this.EHPZLData.get(
				YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		String carFeilen = carAttribute
				.get(carPailiang.getSelectedItemPosition()).getCode();
		year = years
				.get(YearShipQuery.this.year_spinner.getSelectedItemPosition())
				.getCode();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				Object obj = UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
						"queryTravelTax", new Object[] { params[0], params[1], params[2], params[3], params[4],
								params[5], params[6], params[7], params[8], params[9] });
				return obj;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				// Code "0" with a travelTaxList replaces travelTaxs and sends it as
				// GET_ILLEGA_SUCESS; "0" without the list, any other code, a null reply or an
				// exception sends GET_ILLEGA_ERROR with a text. Progress is also dismissed here
				// for errors.
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						if (m.hasProperty("returnInfo")) {
							info = UtilSoapObjectToModel
									.getReturnInfo((SoapObject) m
											.getProperty("returnInfo"));
							if ("0".equals(info.getReturnCode())) {
								if (m.hasProperty("travelTaxList")) {
									travelTaxs = UtilSoapObjectToModel
											.convertSoapObjToTravelTax(m);

									message.what = GET_ILLEGA_SUCESS;
									message.obj = travelTaxs;
								} else {
									message.what = GET_ILLEGA_ERROR;
									message.obj = "没有找到任何信息....";
								}

							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
					}


				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				message.sendToTarget();
				if (message.what == GET_ILLEGA_ERROR) {
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

			}

		}.execute(PubAuth.getModel(), mobile, carNum, "G",
				carFeilen, "", "", year,month,	"");
	}

	/**
	 * Runs queryTicket with eight arguments: auth model, phone, plate, selected colour code, the
	 * code at carFenlei's position in carAttribute, two empty values and year; the reply handling
	 * matches queryYearTicket.
	 */
	private void loadData() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString()
				.trim().toUpperCase();
		String carType = YearShipQuery.this.EHPZLData.get(
				YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		String carFeilen = carAttribute.get(carFenlei.getSelectedItemPosition())
				.getCode();
		String year = years
				.get(YearShipQuery.this.year_spinner.getSelectedItemPosition())
				.getCode();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "queryTicket",
						new Object[] { params[0], params[1], params[2], params[3], params[4], params[5],
								params[6], params[7] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						if (m.hasProperty("returnInfo")) {
							info = UtilSoapObjectToModel
									.getReturnInfo((SoapObject) m
											.getProperty("returnInfo"));
							if ("0".equals(info.getReturnCode())) {
								if (m.hasProperty("ticketList")) {
									SoapObject violates = (SoapObject) m
											.getProperty("ticketList");
									travelTaxs = UtilSoapObjectToModel
											.convertSoapObjToTicketInfoList(violates);

									message.what = GET_ILLEGA_SUCESS;
									message.obj = travelTaxs;
								} else {
									message.what = GET_ILLEGA_ERROR;
									message.obj = "没有找到任何信息....";
								}

							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
					}


				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				message.sendToTarget();
				if (message.what == GET_ILLEGA_ERROR) {
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

			}

		}.execute(PubAuth.getModel(), mobile, carNum, carType,
				carFeilen, "", "", year);
	}

	/**
	 * Runs queryTravelTax with nine arguments; the seventh is the year code with "0101" appended,
	 * so code Y becomes "Y0101", and the last is the fixed string "1.5".
	 */
	private void loadData2() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString()
				.trim().toUpperCase();
		String carType = YearShipQuery.this.EHPZLData.get(
				YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		String carFeilen = carAttribute.get(carFenlei.getSelectedItemPosition())
				.getCode();
		String year = years
				.get(YearShipQuery.this.year_spinner.getSelectedItemPosition())
				.getCode();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "queryTravelTax",
						new Object[] { params[0], params[1], params[2], params[3], params[4], params[5],
								params[6], params[7], params[8] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						if (m.hasProperty("returnInfo")) {
							info = UtilSoapObjectToModel
									.getReturnInfo((SoapObject) m
											.getProperty("returnInfo"));
							if ("0".equals(info.getReturnCode())) {
								if (m.hasProperty("travelTaxList")) {
									travelTaxs = UtilSoapObjectToModel
											.convertSoapObjToTravelTax(m);

									message.what = GET_ILLEGA_SUCESS;
									message.obj = travelTaxs;
								} else {
									message.what = GET_ILLEGA_ERROR;
									message.obj = "没有找到任何信息....";
								}

							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
					}


				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				message.sendToTarget();
				if (message.what == GET_ILLEGA_ERROR) {
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

			}

		}.execute(PubAuth.getModel(), mobile, carNum, carType,
				carFeilen, "", year + "0101", year, "1.5");

	}

	/**
	 * Renders illeagList: an empty list shows the no-record popup, otherwise the header shows the
	 * count and the list is drawn into listView, progress is closed and the result layout replaces
	 * the form. Entries with a null paid year are removed; i-- makes the next pass recheck the
	 * index the removal shifted, so in [a, null, b] b is still checked.
	 */
	private void bindViolateList() {
		if (illeagList.size() <= 0) {
			violatePopupInfo("没有查询到记录");
		} else {
			violateNumAdvertising.setText("您共有" + illeagList.size() + "笔");

			for (int i = 0; i < illeagList.size(); i++) {
				if (illeagList.get(i).getPaidYear() == null) {
					illeagList.remove(i);
					i--;
				}
				agencyAdapter = new AdapterYearShipAgency(mContext, illeagList, isCanBanli,
						new AdapterYearShipAgency.OnItemClickListener() {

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
				if (progress != null && progress.isShowing()){
					progress.dismiss();
				}
				queryLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Looks up existing ticket orders through findTicketOrders for the saved plate and colour,
	 * each blank when not stored. A "0" code with a ticketOrderList posts the orders as
	 * GET_VIOLATE_SUCESS, which flags queried years already ordered; other codes, a null reply or
	 * an exception post GET_VIOLATE_FAIL.
	 */
	private void getTicketOders() {
		try {
			String licenseValue;
			String carColor;
			if (UtilPreference.getStringValue(mContext, "carLicense") == null) {
				licenseValue = "";
			} else {
				licenseValue = UtilPreference.getStringValue(mContext, "carLicense").toString();
			}
			if (UtilPreference.getStringValue(mContext, "carColor") == null) {
				carColor = "";
			} else {
				carColor = UtilPreference.getStringValue(mContext, "carColor").toString();
			}

			new AsyncTask<Object, Object, Object>() {

				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
							"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
							"findTicketOrders", new Object[] { PubAuth.getModel(), licenseValue, carColor });
				}

				@Override
				protected void onPostExecute(Object result) {
					Log.i("", "获取年票订单信息----********---" + result);
					Log.i(""
							, "车牌号----********---"
							+ UtilPreference.getStringValue(mContext, "carLicense"));
					Log.i("", "颜色----********---"
							+ UtilPreference.getStringValue(mContext, "carColor"));
					Message message = mHandler.obtainMessage();
					if (result != null) {

						SoapObject m = (SoapObject) result;

						ModelReturnInfo info;
						try {
							if (m.hasProperty("returnInfo")) {
								info = UtilSoapObjectToModel.getReturnInfo((SoapObject) m.getProperty("returnInfo"));
								if ("0".equals(info.getReturnCode())) {
									if (m.hasProperty("ticketOrderList")) {
										List<ModelTicketOrders> violates = UtilSoapObjectToModel
												.convertSoapObjectToModelTicketOrders(m);

										message.what = GET_VIOLATE_SUCESS;
										message.obj = violates;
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
							message.sendToTarget();
						}


					} else {
						message.what = GET_VIOLATE_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
					}
					message.sendToTarget();
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tax counterpart of saveViolateOrder: same collection and recipient checks, but the address
	 * may be 5 to 25 characters, and the displacement code goes with fifteen arguments to
	 * generateTravelTaxOrders. The reply is handled the same way, ending in SAVE_VIOLATE_SUCESS or
	 * SAVE_VIOLATE_FAIL.
	 */
	public void saveCarShipViolateOrder() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString()
				.trim().toUpperCase();
		YearShipQuery.this.EHPZLData.get(
				YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		String carFeilen = carAttribute
				.get(carPailiang.getSelectedItemPosition()).getCode();
		year = years
				.get(YearShipQuery.this.year_spinner.getSelectedItemPosition())
				.getCode();
		yearsParam = new StringBuffer();
		orderTravelTaxs = new ArrayList<TravelTax>();
		for (TravelTax myIlleagList : travelTaxs) {
			if (myIlleagList.isAgency()) {
				orderTravelTaxs.add(myIlleagList);
			}
		}
		for (int i = 0; i < orderTravelTaxs.size(); i++) {
			if (i != orderTravelTaxs.size() - 1) {
				yearsParam.append(orderTravelTaxs.get(i).getPaidYear() + "|");
			} else {
				yearsParam.append(orderTravelTaxs.get(i).getPaidYear());
			}
		}
		try {
			shoujianren = popupAddressee.getText() == null ? "" : popupAddressee
					.getText().toString();
			phoneStr = popupPhone.getText() == null ? "" : popupPhone.getText()
					.toString();
			addressStr = popupAddress.getText() == null ? "" : popupAddress
					.getText().toString();
			mailMoney = 20.0f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shoujianren != null
				&& (shoujianren.length() < 2 || shoujianren.length() > 5)) {
			Toast.makeText(mContext, "收件人姓名格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		if (addressStr != null
				&& (addressStr.length() < 5 || addressStr.length() > 25)) {
			Toast.makeText(mContext, "收件人地址格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		if (certificatePopupWindow != null) {
			certificatePopupWindow.dismiss();
		}
		if (orderTravelTaxs.size() <= 0) {
			violatePopupInfo("您没有选择代办的票务信息！");
		} else {
			progress.setMessage("正在生成订单，请稍后...");
			progress.show();
			year = years
					.get(YearShipQuery.this.year_spinner
							.getSelectedItemPosition()).getCode();
			new AsyncTask<Object, Object, Object>() {

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Object doInBackground(Object... params) {
					Object obj = UtilWebservice
							.getResponse("http://impl.services.biz.richinfo.cn/",
									"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
									"generateTravelTaxOrders", new Object[] { params[0],
									params[1], params[2], params[3], params[4],
									params[5], params[6], params[7],
									params[8], params[9], params[10],
									params[11], params[12], params[13],
									params[14] });
					return obj;
				}

				@Override
				protected void onPostExecute(Object result) {
					Message message = mHandler.obtainMessage();
					if (result != null) {
						SoapObject m = (SoapObject) result;
						Log.i("444444", m.toString());
						m.getPropertyCount();
						ModelReturnInfo info;
						try {
							if (m.hasProperty("retInfo")) {
								info = UtilSoapObjectToModel
										.getReturnInfo((SoapObject) m
												.getProperty("retInfo"));
								if ("0".equals(info.getReturnCode())) {
									orderInfo = UtilSoapObjectToModel
											.convertSoapObjectToBackOrderInfo(m);
									if (m.hasProperty("orderNum")) {
										String orderNum = m
												.getPropertyAsString("orderNum");
										message.what = SAVE_VIOLATE_SUCESS;
										message.obj = orderNum;
										Log.i("555555555555555",
												travelTaxs.toString());
									} else {
										message.what = SAVE_VIOLATE_FAIL;
										message.obj = "没有返回订单信息";
										if (progress != null
												&& progress.isShowing())
											progress.dismiss();
									}
								} else {
									message.what = SAVE_VIOLATE_FAIL;
									message.obj = info.getReturnMsg();
									if (progress != null
											&& progress.isShowing())
										progress.dismiss();
								}

							}

						} catch (Exception e) {
							e.printStackTrace();
							message.what = SAVE_VIOLATE_FAIL;
							message.obj = "服务器繁忙，请稍候再试....";
							if (progress != null && progress.isShowing())
								progress.dismiss();
						}


					} else {
						message.what = SAVE_VIOLATE_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
						if (progress != null && progress.isShowing())
							progress.dismiss();
					}
					message.sendToTarget();
				}

			}.execute(PubAuth.getModel(), mobile, carNum, "G",
					carFeilen, "", "", year, "", "",
					yearsParam.toString(), shoujianren, addressStr,
					phoneStr, mailMoney.toString());
		}
	}

	/**
	 * Tax counterpart of getTicketOders: calls findTravelTaxOrders and, on code "0" with a list
	 * property, converts the reply with convertSoapObjectToCarShipOrders and posts it as
	 * GET_VIOLATE_SUCESS.
	 */
	private void getCarShipOders() {
		try {
			String licenseValue;
			String carColor;
			if (UtilPreference.getStringValue(mContext,
					"carLicense") == null) {
				licenseValue = "";
			} else {
				licenseValue = UtilPreference.getStringValue(mContext,
						"carLicense").toString();
			}
			if (UtilPreference.getStringValue(mContext,
					"carColor") == null) {
				carColor = "";
			} else {
				carColor = UtilPreference.getStringValue(mContext,
						"carColor").toString();
			}

			new AsyncTask<Object, Object, Object>() {

				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice.getResponse(
							"http://impl.services.biz.richinfo.cn/",
							"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
							"findTravelTaxOrders", new Object[] { PubAuth.getModel(),
							licenseValue, carColor });
				}

				@Override
				protected void onPostExecute(Object result) {
					Log.i("", "获取年票订单信息----********---" + result);
					Log.i("", "车牌号----********---"
							+ UtilPreference.getStringValue(mContext,
									"carLicense"));
					Log.i("", "颜色----********---"
							+ UtilPreference.getStringValue(mContext,
									"carColor"));
					Message message = mHandler.obtainMessage();
					if (result != null) {

						SoapObject m = (SoapObject) result;
						ModelReturnInfo info;
						try {
							if (m.hasProperty("returnInfo")) {
								info = UtilSoapObjectToModel
										.getReturnInfo((SoapObject) m
												.getProperty("returnInfo"));
								if ("0".equals(info.getReturnCode())) {
									if (m.hasProperty("list")) {
										List<ModelTicketOrders> violates = UtilSoapObjectToModel
												.convertSoapObjectToCarShipOrders(m);

										message.what = GET_VIOLATE_SUCESS;
										message.obj = violates;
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
							message.sendToTarget();
						}
					} else {
						message.what = GET_VIOLATE_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
					}
					message.sendToTarget();
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a membership notice, dismissing any earlier one first. The dialog is the display size
	 * less 60px wide and 80px high. Tag 3 and unknown tags show the not-member text without a time
	 * row, -1 shows the no-member text with the saved effectiveTime, and 99 shows the
	 * plate-not-registered text.
	 */
	public void memberPrompt(int timeTag) {
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		Activity activity1 = (Activity) mContext;
		WindowManager windowManager = activity1.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int width1 = display.getWidth();
		int height1 = display.getHeight();

		alertMemeber = new AlertDialog.Builder(mContext).create();
		alertMemeber.show();
		alertMemeber.getWindow().setLayout(width1 - 60, height1 - 80);
		alertMemeber.setTitle(R.string.tips);

		alertMemeber.setContentView(R.layout.dai_ban_show_wrong_dialog);

		
		TextView effectiveTime = (TextView) alertMemeber.findViewById(R.id.tv_time);
		TextView content = (TextView) alertMemeber.findViewById(R.id.content);
		LinearLayout ll_time = (LinearLayout) alertMemeber.findViewById(R.id.ll_time);
		if (timeTag == 3) {
			content.setText(R.string.is_not_vip);
			ll_time.setVisibility(View.GONE);
		} else if (timeTag == -1) {
			content.setText(R.string.no_vip);
			effectiveTime.setText(UtilPreference.getStringValue(mContext, "effectiveTime"));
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

	/**
	 * Shows a year, month and day wheel dialog set to today. Month wheel index 0 is month 1, and
	 * the day wheel's range follows the month: 31 or 30 days, and for month 2, 29 in a leap year
	 * (divisible by 4 but not 100, or by 400) else 28. Both buttons close the dialog.
	 */
	private void showDateTimePicker() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		final Calendar calendar = Calendar.getInstance();
		final int year = calendar.get(Calendar.YEAR);
		final int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.get(Calendar.HOUR_OF_DAY);
		calendar.get(Calendar.MINUTE);

		String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		String months_little[] = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		dialog = new Dialog(mContext, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle("请选择登记日期");
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.time_layout, null);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("请选择登记日期");

		final WheelView wv_year = (WheelView) view
				.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
		wv_year.setCyclic(true);
		wv_year.setLabel("年");
		wv_year.setCurrentItem(year - START_YEAR);

		final WheelView wv_month = (WheelView) view
				.findViewById(R.id.month);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);

		final WheelView wv_day = (WheelView) view
				.findViewById(R.id.day);
		wv_day.setCyclic(true);

		// Calendar.MONTH is 0-based, hence month + 1 before looking the number up in the month
		// lists.
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
				wv_day.setAdapter(new NumericWheelAdapter(1, 29));
			} else {
				wv_day.setAdapter(new NumericWheelAdapter(1, 28));
			}
		}
		wv_day.setLabel("日");
		wv_day.setCurrentItem(day - 1);

		// When the year changes, the day range is rebuilt for the month shown, since that year may
		// change month 2 between 28 and 29 days.
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				int year_num = newValue + START_YEAR;

				if (list_big
						.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(wv_month
						.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if ((year_num % 4 == 0) && (year_num % 100 != 0)
							|| (year_num % 400 == 0)) {
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					} else {
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
					}
				}
			}
		};
		// When the month changes, the day range is rebuilt, with the leap test using the year
		// wheel's current value.
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue,
					int newValue) {
				int month_num = newValue + 1;

				if (list_big.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0)
							&& ((wv_year.getCurrentItem() + START_YEAR) % 100 != 0)
							|| ((wv_year.getCurrentItem() + START_YEAR) % 400 == 0)) {
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					} else {
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
					}
				}
			}
		};

		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		float density = metric.density;
		// The cast binds to density before multiplying: density 1.5 gives 1 * 15 = 15, and density
		// 0.75 gives 0, which falls back to size 1.
		int itemsize = (int) density * 15 == 0 ? 1 : (int) density * 15;
		wv_day.TEXT_SIZE = itemsize;
		wv_month.TEXT_SIZE = itemsize;
		wv_year.TEXT_SIZE = itemsize;

		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String parten = "00";
				new DecimalFormat(parten);
				dialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Queries the ticket variant through queryTicket with nine arguments: auth model, phone,
	 * plate, two fixed codes, two empty values, the selected year and one more empty value. A "0"
	 * code with a ticketList replaces travelTaxs and posts GET_ILLEGA_SUCESS; otherwise
	 * GET_ILLEGA_ERROR is posted and progress is dismissed here as well.
	 */
	private void queryYearTicket() {
		String mobile = phoneNumber;
		String carNum = YearShipQuery.this.carNumber.getText().toString().trim().toUpperCase();
		YearShipQuery.this.EHPZLData.get(YearShipQuery.this.CarType.getSelectedItemPosition()).getCode();
		year = years.get(YearShipQuery.this.year_spinner.getSelectedItemPosition()).getCode();
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://tour-service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "queryTicket",
						new Object[] { params[0], params[1], params[2], params[3], params[4], params[5], params[6],
								params[7], params[8] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject m = (SoapObject) result;
					Log.i("444444", m.toString());
					m.getPropertyCount();
					ModelReturnInfo info;
					try {
						if (m.hasProperty("returnInfo")) {
							info = UtilSoapObjectToModel.getReturnInfo((SoapObject) m.getProperty("returnInfo"));
							if ("0".equals(info.getReturnCode())) {
								if (m.hasProperty("ticketList")) {
									SoapObject violates = (SoapObject) m.getProperty("ticketList");
									travelTaxs = UtilSoapObjectToModel.convertSoapObjToTicketInfoList(violates);

									message.what = GET_ILLEGA_SUCESS;
									message.obj = travelTaxs;
								} else {
									message.what = GET_ILLEGA_ERROR;
									message.obj = "没有找到任何信息....";
								}

							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}

						}

					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
					}


				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				message.sendToTarget();
				if (message.what == GET_ILLEGA_ERROR) {
					if (progress != null && progress.isShowing()){
						progress.dismiss();
					}
				}

			}

		}.execute(PubAuth.getModel(), mobile, carNum, "G", "02", "", "",
				year, "");
	}
}
