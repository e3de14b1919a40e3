/*
 * Shows the signed-in user's agency orders, fetched over SOAP by phone number, as rows in a
 * LinearLayout. The three-argument constructor builds the view, reads user and membership data
 * from preferences, registers a broadcast receiver and starts findByMobile1 at once, and every
 * broadcast with the matching action runs the same fetch again. Network callbacks post to
 * mHandler, which either stores the parsed list in violateList and rebuilds the rows through
 * AdapterViolateOrders or shows the failure text in a toast. Each outcome of findByMobile1 also
 * sends a message with what 10086 to the handler passed in by the caller. The receiver is
 * unregistered on detach and registered again on attach.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.carservice.common.session.Session;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterViolateOrders;
import com.talvirio.android.yuexingzhe2.model.ViolateAgencyModel;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViolateAgency extends LinearLayout implements  View.OnClickListener{
	
	private Context mContext;
	
	/**
	 * Message codes that findByMobile1 posts to mHandler: 1 carries a List of ViolateOrder, 2
	 * carries text for a toast.
	 */
	private final int GET_VIOLATE_SUCESS = 1;
	private final int GET_VIOLATE_ERROR = 2;
	
	private List<ViolateAgencyModel> modelList =  new ArrayList<ViolateAgencyModel>();
	
	private ImageView iv_title_back,iv_title_more;
	
	private Button btn_simpleimage_more_icon;
	
	private TextView tv_simpleimage_title;
	
	private View ViewValue;
	
	//我的代办列表
	private LinearLayout listView;
	
	private TextView cellService;
	
	private TextView agencyNum;
	
	private String carLicense;
	
	//用户手机号码
	private String phoneNumber;
	
    private List<ViolateInfo> violateInfo;
    
    private List<ViolateOrder> violateList;
    
	private AdapterViolateOrders agencyAdapter;
	
	//当前会员过期状态
	private int timeTag;
 
	private boolean isMember = false;
	
	private boolean isCanBanli = false;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this view, so
	 * handleMessage, and the view updates in bindView, run on that thread and not on the network
	 * callback thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int state = msg.what;
			switch (state) {
			case GET_VIOLATE_SUCESS:
				// Unchecked cast: a message with code 1 must carry a List<ViolateOrder>, as
				// findByMobile1 sends.
				violateList = (List<ViolateOrder>)msg.obj;
				bindView();
				break;
			case GET_VIOLATE_ERROR:
				// String.valueOf turns a null reason into the text "null" instead of throwing.
				Toast.makeText(mContext, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	private Handler handler;
	/**
	 * The handler given here receives the 10086 messages. This constructor differs from the other
	 * one by starting the first fetch immediately.
	 */
	public ViolateAgency(Context context,int flag,Handler handler){
		super(context);
		mContext = context;
		this.handler = handler;
		initView();
		loadData();
	}
	
	/**
	 * Inflates the view and registers the receiver but starts no fetch, and leaves handler unset.
	 */
	public ViolateAgency(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
		
	}
	public void loadData() {
		 findByMobile1();
	}

	public void initView(){

		// Inflated with a null parent and attached by the addView call below.
		ViewValue = LayoutInflater.from(mContext).inflate(R.layout.violate_agency, null);
		YXZUserInfo info = (YXZUserInfo) UtilPreference.getObject(mContext,
				"USER_INFO");
		if (info != null) {
			carLicense = info.getCarLicense();
			phoneNumber = info.getUserPhone();
		}

		// Falls back to the session user's phone when the preferences hold no user info or no
		// phone.
		if (phoneNumber == null) {
			phoneNumber = Session.getUser().getPhone();
		}
		iv_title_more = (ImageView) ViewValue
				.findViewById(R.id.iv_title_more);
		btn_simpleimage_more_icon = (Button) ViewValue
				.findViewById(R.id.btn_simpleimage_more_icon);
		
		iv_title_more.setVisibility(View.GONE);
		btn_simpleimage_more_icon.setVisibility(View.GONE);
		
		tv_simpleimage_title = (TextView) ViewValue
				.findViewById(R.id.tv_simpleimage_title);
		tv_simpleimage_title.setText("我的订单");
		
		iv_title_back = (ImageView) ViewValue
				.findViewById(R.id.iv_title_back);
		
		iv_title_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		listView = (LinearLayout) ViewValue.findViewById(R.id.agency_list);
		agencyNum =  (TextView) ViewValue.findViewById(R.id.agency_num);
		addView(ViewValue);
		cellService = (TextView) ViewValue.findViewById(R.id.cell_service);
		cellService.setOnClickListener(this);
		// 注册接收器
		registReceiver();
		// isMember and isCanBanli are both true only when memberStatus is 1 and memberExpireStatus
		// is neither -1 nor 3. For example, status 1 with tag 2 gives true, and status 1 with tag
		// 3 gives false.
		timeTag = UtilPreference.getIntValue(mContext, "memberExpireStatus");
		// 当前用户 会员状态
		int memberStatus = UtilPreference.getIntValue(mContext, "memberStatus");
		if((memberStatus == 1)&&(timeTag != -1)&&(timeTag != 3)){
			isMember = true;
			isCanBanli = true;
		}else{
			isMember = false;
			isCanBanli = false;
		}
		
	}
	
	private void bindView(){
		// The count comes from the list size, so an empty answer shows 0.
		agencyNum.setText("您共有"+violateList.size()+"笔代办");
		// Each bind builds a new adapter over the current violateList. An item click flips that
		// order's show flag, then setShowOrHide updates the clicked row to match.
		agencyAdapter = new AdapterViolateOrders(mContext,violateList,this,listView,new AdapterViolateOrders.OnItemClickListenerOrders() {
			@Override
			public void onItemClick(View view, int position) {
				if(violateList.get(position).isShow()){
					violateList.get(position).setShow(false);
				}else{
					violateList.get(position).setShow(true);
				}
				
				agencyAdapter.setShowOrHide(view);
			}
		});
		
		// The adapter fills the LinearLayout agency_list with rows directly, so no ListView
		// recycling takes place.
		agencyAdapter.getView(listView);
		
	}
	
	/**
	 * Fixes a ListView's height to the sum of each row measured with unspecified size, plus one
	 * divider between each pair of rows. For example, 3 rows of 100 px with 2 px dividers give 300
	 * + 2 × 2 = 304.
	 */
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

	private ViolateOrderReceiver receiver;

	/**
	 * The null check keeps initView and onAttachedToWindow from registering a second receiver.
	 */
	public void registReceiver(){
		if (receiver != null) {
			return;
		}
		receiver = new ViolateOrderReceiver();
		// Any broadcast with this action reloads the orders. YearShipAgency registers for the same
		// action.
		IntentFilter filter = new IntentFilter("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing the field lets the next onAttachedToWindow register again.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}
	
	class ViolateOrderReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			findByMobile1();
		}
	}
	
	/**
	 * Posts {CLWID: 28, mobile} to a JSON endpoint and forwards the raw result string as code 1,
	 * or the failure reason as code 2, to mHandler.
	 */
	public void getViolateOrder(){
	
		try {
			JSONObject json = new JSONObject();
			json.put("CLWID", 28);
			json.put("mobile", phoneNumber);
			UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData",
					json, new UtilNetwork.OnReceive() {
						@Override
						public void onSuccess(String result) {
							Message message = mHandler.obtainMessage();
							message.what = 1;
							message.obj = result;
							mHandler.sendMessage(message);
						}

						@Override
						public void onFail(String reason) {
							Message message = mHandler.obtainMessage();
							message.what = 2;
							message.obj = reason;
							mHandler.sendMessage(message);
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}
				
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cell_service:
			// Dials whatever text cellService shows. ACTION_CALL needs the CALL_PHONE permission.
			String number = cellService.getText().toString();
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
			mContext.startActivity(intent);
			break;
		}
	}
	
	/**
	 * 用户所有代办
	 * 
	 */
	public void findByMobile1() {
		try {
			// Calls the SOAP operation findByMobile1 with phoneNumber as its only argument.
			String wsdl = "http://service07.vendor.example/PayService/services/PayService?wsdl";
			String namespace = "http://service.payservice.vendor.example/";
			String property = "findByMobile1";
			UtilNetwork.getInstance().requestSoap(
					wsdl,
					namespace,
					property,
					new UtilNetwork.OnReceiveSoap() {
						@Override
						public void onSuccess(Object resultObj) {
			        		// 10086 goes to the caller's handler before the result is parsed.
			        		Message popMessage = new Message();
			        		popMessage.what = 10086;
			        		handler.sendMessage(popMessage);
							Message message = mHandler.obtainMessage();
							if (resultObj != null) {
								List<ViolateOrder> resultList = UtilSoapObjectToModel
									.convertSoapObjectToViolateOrder((SoapObject) resultObj);
								if (resultList != null) {
									message.what = GET_VIOLATE_SUCESS;
									message.obj = resultList;
								} else {
									// an answer without orders: the list is empty, not an error
									message.what = GET_VIOLATE_SUCESS;
									message.obj = new ArrayList<ViolateOrder>();
								}
							} else {
								// A null SOAP result is reported as a busy server rather than as
								// an empty list.
								message.what = GET_VIOLATE_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}
							mHandler.sendMessage(message);
						}

						@Override
						public void onFail(String reason) {
							Message message = mHandler.obtainMessage();
							message.what = GET_VIOLATE_ERROR;
							message.obj = reason;
							mHandler.sendMessage(message);
							Message popMessage = new Message();
		        		popMessage.what = 10086;
		        		handler.sendMessage(popMessage);
						}
					}, new Object[]{phoneNumber});
		} catch (Exception e) {
    		// Here only the 10086 message is sent, so an exception while starting the request
    		// shows no toast.
    		Message popMessage = new Message();
    		popMessage.what = 10086;
    		handler.sendMessage(popMessage);

			e.printStackTrace();
		}
	}
	
}
