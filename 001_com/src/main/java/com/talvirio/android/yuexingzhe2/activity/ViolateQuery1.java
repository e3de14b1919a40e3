/*
 * A custom view for looking up traffic violations for a car by plate, frame and engine numbers,
 * picking violations to hand over for agency processing, then paying for or cancelling the order
 * that comes back. On construction it inflates its layout, fills the inputs from saved preferences
 * and starts a SOAP lookup of the user's stored car details. Each network request posts a Message
 * to mHandler, which parses the reply and swaps between the query and result layouts and between
 * Layout1 (violation list) and Layout2 (order summary). illeagList must be filled by a successful
 * query before an order is saved, and relutsOrderViolateList must be filled by a saved order
 * before payment or cancel. The host context must be an Activity, because the popups and prompt()
 * cast it.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

import com.google.gson.Gson;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterViolateAgency1;
import com.talvirio.android.yuexingzhe2.adapter.AdapterViolateConfirmOrders1;
import com.talvirio.android.yuexingzhe2.adapter.HPZLSpinnerAdapter;
import com.talvirio.android.yuexingzhe2.model.CarInfo;
import com.talvirio.android.yuexingzhe2.model.EHPZL;
import com.talvirio.android.yuexingzhe2.model.IllegalModel;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SaveVioateModel;
import com.talvirio.android.yuexingzhe2.model.SaveViolateInfoList;
import com.talvirio.android.yuexingzhe2.model.SaveViolateOrder;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * LinearLayout whose single child is the inflated violate_query1 layout. It also acts as the click
 * listener for that layout's buttons, dispatched by view id in onClick.
 */
public class ViolateQuery1 extends LinearLayout implements View.OnClickListener {

	private LinearLayout queryLayout, resultLayout, listView;
	private Context mContext;
	private ProgressDialog progress;
	private View ViewValue, windowViewCertificate, pop_window_view3;
	private PopupWindow certificatePopupWindow, violatePopupWindow;
	private EditText carNumber, cjhlw, fdjlw, popupAddressee,
			popupPhone, popupAddress;
	private ImageView popupConfirmCertificate,
			popupClock,advertisingIcon;
	private TextView query, reset, confirmAgency, confirmOrder,
			clockAgency, returnAgency, agencyReturnNum,violateNumAdvertising;
	private Spinner CarType;
	private AdapterViolateAgency1 agencyAdapter;
	private AdapterViolateConfirmOrders1 ordersAdapter;
	private LinearLayout Layout1, certificateLayout;
	private CheckBox checkCertificate;
	private ArrayList<EHPZL> EHPZLData;
	private String phoneNumber;
	
	
	// 收件人、电话号码、邮寄地址
	private TextView addressee, phone, address;
	private LinearLayout Layout2;
	private ListView agencyReturnList;
	private List<IllegalModel> illeagList;
	private List<ViolateInfo> violateInfo;
	private List<ViolateOrder>  violateList,relutsOrderViolateList;
	private List<ViolateInfo>relutsViolateList;


	/**
	 * Set to 16 so it cannot clash with the 0x01–0x0A codes below in the handler's switch.
	 */
	private static final int MSG_FILL_USER_INFO = 16;
	
	/**
	 * Values for msg.what. A network callback picks one, which tells mHandler how to read msg.obj
	 * and what to show.
	 */
	private final int GET_ILLEGA_ERROR = 0x01;// 查询违章失败
	private final int GET_ILLEGA_SUCESS = 0x02;// 查询违章成功
	private final int GET_VIOLATE_SUCESS = 0x03;// 可以代办违章的列表
	private final int CANCEL_SUCESS= 0x04;//取消订单成功
	private final int PAYMENT_SUCESS= 0x05;//提交订单成功
	private final int CONTINUE_PAYMENT_SUCESS= 0x06;
	private final int SAVE_VIOLATE_SUCESS= 0x07; //保存成功
	private final int SAVE_VIOLATE_FAIL= 0x08; //保存失败
	private final int PAYMENT_FAIL= 0x09; //取消订单失败
	private final int PAYMENT_SUBMIT_FAIL= 0x0A; //提交订单失败


	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this view. Network callbacks send messages here, so the widget updates in
	 * handleMessage run on that thread. Most cases first dismiss the shared progress dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_ILLEGA_ERROR:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 violatePopupInfo("查询出错，请稍后重试...");
				break;
			case GET_ILLEGA_SUCESS:
			
				if (msg.obj != null) {	
				// Both lists are parsed from the same response string. bindViolateList reads them
				// together, so they must come from the same reply.
				illeagList = IllegalModel.paserIllegal(msg.obj.toString());
				violateInfo = ViolateInfo.paserViolateInfo(msg.obj.toString());
					 bindViolateList();
						if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 }
				break;
				case GET_VIOLATE_SUCESS:
				 violateList = ViolateOrder.paserViolate(msg.obj.toString());
				 break;
				 case CANCEL_SUCESS:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 Intent cancelIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
				 mContext.sendBroadcast(cancelIntent);
				 violatePopupInfo("订单已取消！");
				 break; 
				 case PAYMENT_SUCESS:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 // Runs the query again so the list reflects the paid order. That query is
				 // asynchronous, so the count set a few lines below still uses the illeagList held
				 // before the new reply arrives.
				 queryIlleagl();
				 violatePopupInfo("支付信息发送成功，请稍后查收支付短信!");
				 Layout1.setVisibility(View.VISIBLE);
				 Layout2.setVisibility(View.GONE);
				 advertisingIcon.setVisibility(View.VISIBLE);
				 violateNumAdvertising.setText("您共有"+illeagList.size()+"笔违章");
				 break;

				 case SAVE_VIOLATE_SUCESS:
				 // An empty list means no order came back. The break leaves Layout1 on screen and
				 // skips the summary.
				 relutsOrderViolateList = ViolateOrder.paserViolate2(msg.obj.toString());
				 if(relutsOrderViolateList.size()<=0){
				 	Toast.makeText(mContext, "代办失败！", Toast.LENGTH_SHORT).show();
				 	if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 	break;
				
				 }
					 // Only the first returned order is shown. Its violation list is kept in
					 // relutsViolateList so the row click listener in initView can toggle entries
					 // in place.
					 relutsViolateList = relutsOrderViolateList.get(0).getViolateInfoList();
					 ordersAdapter = new AdapterViolateConfirmOrders1(
					 mContext, relutsViolateList);
					 agencyReturnList.setAdapter(ordersAdapter);
				 	
					 Layout1.setVisibility(View.GONE);
					 Layout2.setVisibility(View.VISIBLE);
					 advertisingIcon.setVisibility(View.GONE);
					 violateNumAdvertising.setText("订单号:"
					 +relutsOrderViolateList.get(0).getMerchantOrderId());
					 agencyReturnNum.setText("代办总金额:"+relutsOrderViolateList.get(0).getPayMoney()+"元");
					 // Sets the ListView height to the sum of its rows so every row of the order
					 // shows at once.
					 siteListViewHeight(ordersAdapter,agencyReturnList);
					 // The same broadcast action is sent after a cancel, so any receiver
					 // registered for it is told whenever an order is created or cancelled.
					 Intent mIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
					 mContext.sendBroadcast(mIntent);
					 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				
				 break;

				 case PAYMENT_FAIL:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 violatePopupInfo("取消订单失败");
				 break;
				
				 case SAVE_VIOLATE_FAIL:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 violatePopupInfo("代办失败！");
				 break;

				 case PAYMENT_SUBMIT_FAIL:
				 if (progress!= null && progress.isShowing()) { progress.dismiss(); }
				 violatePopupInfo("支付信息发送失败，请稍后重试");
				 break;
				 /*
				 * 初始化数据的handler
				 */
				case MSG_FILL_USER_INFO:
				
					// The CarInfo comes from changeLogoAndName. Its values are stored under the
					// _wz keys, then fillDefaultInfo re-reads them. They reach the inputs only
					// when "user_car_license" is empty, since that key takes priority there.
					CarInfo cif = (CarInfo) msg.obj;
					UtilPreference.saveString(mContext, "user_car_license_wz", cif.getCarNumber());
					UtilPreference.saveString(mContext, "user_car_skeleton_wz", cif.getSuffixNum());
					UtilPreference.saveString(mContext, "user_car_engine_wz", cif.getEngineNum());
					fillDefaultInfo();
				break;
			default:
				break;
			}
        }
	};

	/**
	 * Both constructors do the same work: build the views, then start the car-info fetch, which
	 * shows its own progress dialog.
	 */
	public ViolateQuery1(Context context, int NUM) {
		super(context);
		mContext = context;
		initView();
		getUser4SStoreInfo();
	
	}

	/**
	 * Constructor used when the view is inflated from XML.
	 */
	public ViolateQuery1(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
		getUser4SStoreInfo();

	}

	/**
	 * Builds the view tree, wires listeners, then prefills the inputs. The shared progress dialog
	 * is created first because every request method shows it. bindView must run before
	 * fillDefaultInfo, because fillDefaultInfo sets the spinner selection, which needs the adapter
	 * in place.
	 */
	public void initView() {
		
		progress = new ProgressDialog(mContext);
		// Read once here. Later order and payment requests send this value, so a number saved
		// after construction is not picked up.
		phoneNumber=UtilPreference.getStringValue(mContext, "phone_number");
		progress.setCancelable(false);
		ViewValue = LayoutInflater.from(mContext).inflate(
				R.layout.violate_query1, null);
		CarType = (Spinner) ViewValue.findViewById(R.id.spinnerNum);
		carNumber = (EditText) ViewValue.findViewById(R.id.car_number);
		cjhlw = (EditText) ViewValue.findViewById(R.id.cjhlw);
		fdjlw = (EditText) ViewValue.findViewById(R.id.fdjlw);
		query = (TextView) ViewValue.findViewById(R.id.query);
		query.setOnClickListener(this);
		reset = (TextView) ViewValue.findViewById(R.id.reset);
		reset.setOnClickListener(this);
		queryLayout = (LinearLayout) ViewValue.findViewById(R.id.query_layout);
		resultLayout = (LinearLayout) ViewValue.findViewById(R.id.result_layout);
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both popup layouts are inflated once and reused by every later popup call.
		pop_window_view3 = layoutInflater.inflate(R.layout.violate_popup, null);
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
		agencyReturnList = (ListView) ViewValue.findViewById(R.id.agency_return_list);
		// Tapping an order row flips that entry's isShow flag, then re-measures the list because
		// the row's height changes with it.
		agencyReturnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
						int location, long id) {
					if (relutsViolateList.get(location).isShow()) {
							relutsViolateList.get(location).setShow(false);
						} else {
							relutsViolateList.get(location).setShow(true);
						}
						
						
						
						ordersAdapter.notifyDataSetChanged();
						siteListViewHeight(ordersAdapter,agencyReturnList);
					}
				});
		
		agencyReturnNum = (TextView) ViewValue.findViewById(R.id.agency_return_num);
		clockAgency = (TextView) ViewValue.findViewById(R.id.clock_agency);
		clockAgency.setOnClickListener(this);
		confirmOrder = (TextView) ViewValue.findViewById(R.id.confirm_order);
		confirmOrder.setOnClickListener(this);
		advertisingIcon = (ImageView) ViewValue.findViewById(R.id.advertising_icon);
		returnAgency = (TextView) ViewValue.findViewById(R.id.return_agency);
		returnAgency.setOnClickListener(this);
		// Checking the box opens the mailing-address popup. Unchecking it hides the address
		// summary, and saveViolateOrder then sends no mailing details.
		checkCertificate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							certificatePopupInfo();
						} else {
							certificateLayout.setVisibility(View.GONE);
						}
					}
				});
		violateNumAdvertising=(TextView) ViewValue.findViewById(R.id.violate_num_advertising);
		listView = (LinearLayout) ViewValue.findViewById(R.id.agency_list);
		addView(ViewValue);
		bindView();
		fillDefaultInfo();
	}
	
	/**
	 * Height estimate for rows that hold wrapping violation text. About (screenWidth − 200) / 30
	 * characters are assumed per line, and each extra line adds 30 px. Example: width 1080 gives
	 * 880 / 30 = 29 characters per line; a 60-character breakRule gives page = 2, so 60 px is
	 * added to that row. Row i is read from illeagList, so the adapter must not have more rows
	 * than illeagList.
	 */
	public void siteListViewHeight(BaseAdapter adapter,ListView listView,int fontCount){  
		 int totalHeight = 0;
		 WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		 int screenWidth = wm.getDefaultDisplay().getWidth(); 	
         for(int i = 0,len = adapter.getCount();i<len;i++){  
                 View listItem = adapter.getView(i, null, listView);  
              
                 // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
                 // height.
                 listItem.measure(0, 0);  
                 TextView viewItem = (TextView) listItem.findViewById(R.id.break_rule);
                 int textCount=(screenWidth-200)/30;
                 int page=illeagList.get(i).getBreakRule().length()/textCount;
              
                 viewItem.measure(0,0);

                    Log.e("aaa", viewItem.getText().toString());
                    Log.e("aaa2", page+"-----  屏幕宽度 ："+screenWidth);
                    Log.e("aaa2", page+"-----  高度 ："+viewItem.getHeight());              
                    Log.e("aaa2", page+"-----  item高度 ："+listItem.getMeasuredHeight());
                    Log.e("aaa2", page+"-----  文字个数 ："+illeagList.get(i).getBreakRule().length());
                 //计算子项View 的宽高  
                 totalHeight += listItem.getMeasuredHeight()+page*30;  //统计所有子项的总高度  
         }  
         android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();  
         // Adds one divider between each pair of rows, plus 10 px extra. Example: three rows
         // totalling 300 px with 2 px dividers give 300 + 4 + 10 = 314.
         params.height = totalHeight +  (listView.getDividerHeight() * (adapter.getCount() - 1));  
         params.height=params.height+10;
         Log.e("aaa2", "-----  总高度 ："+params.height);
         listView.setLayoutParams(params);  
	}  
	
	
	/**
	 * Shows a full-screen popup where the user enters the recipient, phone and address. The window
	 * is created once, but the click listeners are re-bound on each call. Close unchecks
	 * checkCertificate, whose listener hides the summary again. Confirm copies the three fields
	 * into the summary TextViews that saveViolateOrder reads.
	 */
	public void certificatePopupInfo() {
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
		TextView popupClock = (TextView) windowViewCertificate
				.findViewById(R.id.popup_clock);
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
				if (certificatePopupWindow != null) {
					certificatePopupWindow.dismiss();
				}
				addressee.setText(popupAddressee.getText());
				phone.setText(popupPhone.getText());
				address.setText(popupAddress.getText());
				certificateLayout.setVisibility(View.VISIBLE);
			}
		});
		certificatePopupWindow.setFocusable(true);
		// A focusable PopupWindow with a background drawable can be dismissed with the back key or
		// an outside touch.
		certificatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		certificatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		certificatePopupWindow.update();
	}

	/**
	 * Spinner entries are the EHPZL constants in declaration order. A spinner position is
	 * therefore an index into EHPZLData; queryIlleagl uses it to look up the code, and
	 * saveDefaultInfo stores it as an int.
	 */
	private void bindView() {
	
		EHPZLData = new ArrayList<EHPZL>();
		for (EHPZL eEHPZL : EHPZL.values()) {
			EHPZLData.add(eEHPZL);
		}
		
		CarType.setAdapter(new HPZLSpinnerAdapter(mContext, EHPZLData));
		CarType.setSelection(0);
	
	}

	/**
	 * An empty result only shows a popup and leaves the query layout in front. Otherwise it builds
	 * the agency adapter and fills the result container via getView(listView), then swaps to the
	 * result layout. Each item click flips isShow on the matching IllegalModel before the adapter
	 * expands or collapses that view.
	 */
	private void bindViolateList() {
		
		if (illeagList.size() <= 0) {
			violatePopupInfo("暂时无违章记录");
		} else {
			violateNumAdvertising.setText("您共有"+illeagList.size()+"笔违章");
			agencyAdapter = new AdapterViolateAgency1(mContext, illeagList,violateInfo,
					new AdapterViolateAgency1.OnItemClickListener() {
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
			queryLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			
		
		}
	}

	/**
	 * Shows a message in the single reused full-screen popup. The text is replaced on each call,
	 * so a second call while it is open just changes the message.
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
		violatePopupWindow.showAtLocation(ViewValue, Gravity.CENTER, 0, 0);
		violatePopupWindow.update();
	}

	  /**
	   * Plain version: sums the natural row heights plus dividers. Example: three 100 px rows with
	   * 2 px dividers give 300 + 2 × 2 = 304 px.
	   */
	  public void siteListViewHeight(BaseAdapter adapter,ListView listView){    
	          int totalHeight = 0;    
	          for(int i = 0,len = adapter.getCount();i<len;i++){  
	                  
	                  View listItem = adapter.getView(i, null, listView);  
	               
	                  listItem.measure(0, 0);  
	          	      totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度  
	          	
	          }  
	          android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();  
	          params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));   
	          listView.setLayoutParams(params);  
	  }  

	/**
	 * Sends the plate, frame and engine input as JSON. The result arrives as GET_ILLEGA_SUCESS or
	 * GET_ILLEGA_ERROR. The plate is trimmed and upper-cased. The inputs are saved before the
	 * request so they prefill the form next time, even if the query fails.
	 */
	public void queryIlleagl() {
		try {
			progress.setMessage("查询中，请稍后...");
			progress.show();
			JSONObject json = new JSONObject();
			// Every request here posts to the same URL. Only this CLWID value differs: 14 for
			// query, 30 for saving an order, 31 for cancel, 33 for payment.
			json.put("CLWID", 14);
			// The spinner position indexes EHPZLData, which is filled in spinner order by
			// bindView.
			json.put("carType", EHPZLData.get(CarType.getSelectedItemPosition()).getCode());
			json.put("carLicense", carNumber.getText().toString().trim().toUpperCase());
			json.put("suffixNum", cjhlw.getText());
			json.put("engineNum", fdjlw.getText());
			json.put("shortTitle", "粤");
			saveDefaultInfo();
			UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData", json, new UtilNetwork.OnReceive() {
				@Override
				public void onSuccess(String response) {
					Message message = mHandler.obtainMessage();
					message.what = GET_ILLEGA_SUCESS;
					message.obj = response;
					mHandler.sendMessage(message);
				}
				@Override
				public void onFail(String error) {
					Message message = mHandler.obtainMessage();
					message.what = GET_ILLEGA_ERROR;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds an order from every IllegalModel in illeagList whose isAgency flag is set. Mailing
	 * details are added only when checkCertificate is checked (IsEmil 1, otherwise 0). If nothing
	 * is selected, a popup is shown and no request is made. Gson serialises the model, and the
	 * string is wrapped in a JSONObject for UtilNetwork.
	 */
	public void saveViolateOrder(){
		try {
			SaveVioateModel violate=new SaveVioateModel();
			violate.setCLWID(30);
			SaveViolateOrder violateOrder=new SaveViolateOrder();
			violateOrder.setUserMobile(phoneNumber);
			if(checkCertificate.isChecked()) {
				violateOrder.setIsEmil(1);
				violateOrder.setEmilName(addressee.getText().toString());
				violateOrder.setEmilAddress(address.getText().toString());
				violateOrder.setPhoneNum(phone.getText().toString());
			}else{
				violateOrder.setIsEmil(0);
			}
			ArrayList<SaveViolateInfoList>violateInfoMode=new ArrayList<SaveViolateInfoList>();
			for(IllegalModel myIlleagList:illeagList){
				if(myIlleagList.isAgency()){
					SaveViolateInfoList info=new SaveViolateInfoList();
					  info.setActionMoney(myIlleagList.getCapital());
					  info.setCarNumber(myIlleagList.getCarnum());//车牌号
					  // Each order item is sent with car type 2, not the spinner's value.
					  info.setCarType(2);
					  info.setHappenLocation(myIlleagList.getBreakAddress());
					  info.setHappenTime(myIlleagList.getBreakTime());
					  info.setSuffixNum(myIlleagList.getFrameNum());//车架
				      info.setProOfId(myIlleagList.getProofID());
					  info.setViolateId(myIlleagList.getBreakRule());
					  violateInfoMode.add(info);  
				}
			}
			
			violateOrder.setViolateInfoList(violateInfoMode);
			violate.setViolateOrder(violateOrder);
			// Stops before the progress dialog is shown, so an empty selection leaves no dialog to
			// dismiss.
			if (violate.getViolateOrder().getViolateInfoList().size() <= 0) {
				violatePopupInfo("您没有选择代办的违章！");
				return;
			} 
			Gson gson = new Gson();
			String obj=gson.toJson(violate);
			JSONObject jsonOrder = new JSONObject(obj);
				progress.setMessage("正在生成订单，请稍后...");
				progress.show();
				UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData", jsonOrder, new UtilNetwork.OnReceive() {
					@Override
					public void onSuccess(String response) {
						Message message = mHandler.obtainMessage();
						message.what = SAVE_VIOLATE_SUCESS;
						message.obj = response;
						mHandler.sendMessage(message);
					}

					@Override
					public void onFail(String error) {
						Message message = mHandler.obtainMessage();
						message.what = SAVE_VIOLATE_FAIL;
						message.obj = error;
						mHandler.sendMessage(message);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}

	}

	/**
	 * Cancels the order with the given id. On success the handler gets no response body, only the
	 * CANCEL_SUCESS code, and broadcasts the same action used after saving.
	 */
	public void cancelOrders(String orderId) {
		try {
		 progress.setMessage("正在取消订单...");
		 progress.show();
		 JSONObject json = new JSONObject();
		 json.put("CLWID", 31);
		 json.put("orderId", orderId);
		 UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData", json, new UtilNetwork.OnReceive() {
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
		 message.obj=error;
		 mHandler.sendMessage(message);
		 }
		 });

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Submits payment for the first returned order, using its id and payMoney. Must run after a
	 * SAVE_VIOLATE_SUCESS has filled relutsOrderViolateList. The reply is put in the message's
	 * Bundle under "response", not in msg.obj.
	 */
	public void paymentOrders() {
		try {
			progress.setMessage("正在提交订单...");
			progress.show();
			JSONObject json = new JSONObject();
			json.put("CLWID", 33);
			 
			json.put("orderId", relutsOrderViolateList.get(0).getId());
			json.put("payMoney", relutsOrderViolateList.get(0).getPayMoney());
			json.put("mobile", phoneNumber);
			UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData", json, new UtilNetwork.OnReceive() {
				@Override
				public void onSuccess(String response) {
					Message message = mHandler.obtainMessage();
					message.what = PAYMENT_SUCESS;
					Bundle bundle = new Bundle();
					bundle.putString("response", response);
					message.setData(bundle);
					mHandler.sendMessage(message);
				}

				@Override
				public void onFail(String error) {
					Message message = mHandler.obtainMessage();
					message.what = PAYMENT_SUBMIT_FAIL;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否含有特殊字符
	 * 
	 * @param Character
	 *            判断的字符串
	 * @return 不含特殊字符时为 true
	 */
	private boolean isConSpeCharacters(String Character) {
		// Each match removes a run of CJK ideographs (U+4E00–U+9FA5), then lowercase, uppercase,
		// digits, hyphens, underscores and whitespace, in that order. Repeated matches clear any
		// mix of these. Example: "A-1b_2" is emptied, so the result is true; in "A@1" the "@"
		// stays, so the result is false.
		String str = "[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*";

		return (Character.replaceAll(str, "").length() == 0) ? true : false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.query:

			// The plate must be exactly 6 characters and not letters only. Example: "A12345"
			// passes; "A1234" fails on length; "ABCDEF" fails the letters-only match.
			if (carNumber.getText() == null
					|| carNumber.getText().toString().length() != 6) {

				violatePopupInfo("您输入的车牌号不正确！");
			
			} else if (carNumber.getText().toString().matches("^[a-zA-Z]*")) {
				violatePopupInfo("您输入的车牌号不正确！");
			} else {
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The soft keyboard is hidden before the query so the progress dialog and results
				// are not covered.
				imm.hideSoftInputFromWindow(getWindowToken(), 0);
				queryIlleagl();
			}
			break;
		case R.id.reset:
			CarType.setSelection(0);
			cjhlw.setText("");
			// Puts "A" back into the plate field and moves the cursor after it, so typing
			// continues the plate.
			carNumber.setText("A");
			fdjlw.setText("");
			carNumber.setSelection(carNumber.length());
			break;
		case R.id.confirm_agency:
			prompt();
			break;
		case R.id.return_agency:
			queryLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			 advertisingIcon.setVisibility(View.GONE);
			 violateNumAdvertising.setText("违章查询");
			break;
		case R.id.confirm_order:
			paymentOrders();
			break;
		// Returns to the violation list and cancels the first returned order. Needs
		// relutsOrderViolateList from a saved order.
		case R.id.clock_agency:
			Layout1.setVisibility(View.VISIBLE);
			Layout2.setVisibility(View.GONE);
			advertisingIcon.setVisibility(View.VISIBLE);
			violateNumAdvertising.setText("您共有"+illeagList.size()+"笔违章");
			cancelOrders(relutsOrderViolateList.get(0).getId().toString());
			break;
		}
	}

	/**
	 * Prefers the plate saved under "user_car_license", together with the matching skeleton and
	 * engine keys. When that plate is empty, it falls back to the _wz keys written by
	 * saveDefaultInfo and by the car-info fetch. carBrand is read only in the fallback path and
	 * stays 0 otherwise. An empty plate shows "A".
	 */
	private void fillDefaultInfo() {
		String car_number = UtilPreference.getStringValue(mContext,
				"user_car_license");
		int carBrand = 0;
		if (car_number == null || "".equals(car_number)) {
			car_number = UtilPreference.getStringValue(mContext,
					"user_car_license_wz");
			carBrand = UtilPreference.getIntValue(mContext,
					"user_car_brand_wz");
			String suffixNum = UtilPreference.getStringValue(mContext,
					"user_car_skeleton_wz");
			String engine = UtilPreference.getStringValue(mContext,
					"user_car_engine_wz");
			cjhlw.setText(suffixNum);
			fdjlw.setText(engine);
		}else{		
			String carSkeleton = UtilPreference.getStringValue(mContext,
					"user_car_skeleton");
			String engine = UtilPreference.getStringValue(mContext,
					"user_car_engine");
			cjhlw.setText(carSkeleton);
			fdjlw.setText(engine);
		}
		if (car_number != null && !"".equals(car_number)) {
			carNumber.setText(car_number);
		} else {
			carNumber.setText("A");
		}
		// A stored value of -1 leaves the spinner where it is.
		if (carBrand != -1) {
			CarType.setSelection(carBrand);
		}
	}

	/**
	 * Stores the raw inputs under the _wz keys. The spinner is stored as a position, which
	 * fillDefaultInfo restores with setSelection.
	 */
	private void saveDefaultInfo() {
		UtilPreference.saveString(mContext,
				"user_car_license_wz",
				carNumber.getText().toString());
		UtilPreference.saveInt(mContext, "user_car_brand_wz",
				CarType.getSelectedItemPosition());
		UtilPreference.saveString(mContext,
				"user_car_skeleton_wz",
				cjhlw.getText().toString());
		UtilPreference.saveString(mContext, "user_car_engine_wz",
				fdjlw.getText().toString());
	}

	/**
	 * If "rules_checked" is not yet true in this preferences file, the terms dialog is shown;
	 * otherwise the order is submitted straight away. The layout, title and buttons set below
	 * apply to the dialog shown here. OK saves the checkbox state and submits; Cancel only closes
	 * the dialog.
	 */
	public void prompt() {
		// 判断是否是第一次点击提交，如果是，提示弹窗。
		SharedPreferences sharedPrefrences = mContext
				.getSharedPreferences("", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPrefrences.edit();
		Activity activity = (Activity) mContext;
		WindowManager manager = activity.getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		final AlertDialog alert = new AlertDialog.Builder(mContext).create();
		if (!sharedPrefrences.getBoolean("rules_checked", false)) {
			alert.show();
		} else {
			saveViolateOrder();
		}
		// Sizes the dialog to 90% of the display width and 70% of its height.
		int wd = width * 9 / 10;
		int hd = height * 7 / 10;
		alert.getWindow().setLayout(wd, hd);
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
							buttonView.setButtonDrawable(R.drawable.checked);
						} else {
							buttonView
									.setButtonDrawable(R.drawable.checked_not);
						}
					}
				});
		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the checkbox state. Pressing OK unchecked still submits the order, but
				// the dialog appears again next time.
				editor.putBoolean("rules_checked", call_checkBox.isChecked());
				editor.commit();
				alert.cancel();
				saveViolateOrder();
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
	 * 获取4S店信息获取车牌号等信息
	 */
	private void getUser4SStoreInfo() {
		// Fetches the user's car details off the main thread with its own progress dialog, which
		// shadows the shared field. params[0] is the PubAuth model and params[1] the stored phone
		// number. onPostExecute hands the SOAP result to changeLogoAndName only when it has a
		// car4SUserInfo property. Any exception, such as a result that is not a SoapObject, is
		// caught and printed.
		new AsyncTask<Object, Object, Object>() {
			private ProgressDialog progress = new ProgressDialog(mContext);

			@Override
			protected void onPreExecute() {
				progress.setTitle("提示");
				progress.setMessage("正在加载请稍后！");
				progress.show();
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"getCar4SUserInfo", new Object[] { params[0],
										params[1], 1 });
			}

			@Override
			protected void onPostExecute(Object result) {
				if (progress.isShowing()) {
					progress.dismiss();
				}
				Log.i("", "获取4S店列表----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (sObj.hasProperty("car4SUserInfo")) {
							changeLogoAndName(sObj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}.execute(PubAuth.getModel(), UtilPreference.getStringValue(mContext,
				"phone_number"));
	}
	
	/**
	 * Walks the properties of car4SUserInfo and copies name, suffixNum, carVehicle and carLicense
	 * into a CarInfo. suffixNum fills the engine number and carVehicle fills the suffix number.
	 * The result is posted as MSG_FILL_USER_INFO, where it is saved and fed back into the form. A
	 * missing property shows a toast instead.
	 */
	private void changeLogoAndName(SoapObject soapObj) {
		CarInfo carinfo = new CarInfo();
		SoapObject obj = null;
		if (soapObj.hasProperty("car4SUserInfo"))
			obj = (SoapObject) soapObj.getProperty("car4SUserInfo");
		if (obj != null) {
			int size = obj.getPropertyCount();
			for (int i = 0; i < size; i++) {
				PropertyInfo info = new PropertyInfo();
				obj.getPropertyInfo(i, info);
				if (info.name.equalsIgnoreCase("carSeries")) {
					continue;
				}
				if (info.name.equalsIgnoreCase("gender")) {
					continue;
				}
				if (info.name.equalsIgnoreCase("name")) {
					carinfo.setUserName(info.getValue().toString());
					continue;
				}
				if (info.name.equalsIgnoreCase("certificate")) {
				}
				// The value of property "suffixNum" is stored with setEngineNum, and "carVehicle"
				// below with setSuffixNum.
				if (info.name.equalsIgnoreCase("suffixNum")) {
					carinfo.setEngineNum(info.getValue().toString());

				}
				if (info.name.equalsIgnoreCase("carVehicle")) {
					carinfo.setSuffixNum(info.getValue().toString());
				}

				if (info.name.equalsIgnoreCase("carBrand")) {
				}

				if (info.name.equalsIgnoreCase("carLicense")) {
					carinfo.setCarNumber(info.getValue().toString());

				}
			}
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_FILL_USER_INFO;
			msg.obj = carinfo;
			mHandler.sendMessage(msg);
		} else {
			Toast.makeText(mContext,
					mContext.getString(R.string.loading_user_info_failed),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns true after switching from the result layout back to the query layout. Returns false,
	 * changing nothing, when the result layout is not shown.
	 */
	public boolean hasVi() {
		boolean flag = false;
		if (resultLayout.isShown()) {
			queryLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}
}
