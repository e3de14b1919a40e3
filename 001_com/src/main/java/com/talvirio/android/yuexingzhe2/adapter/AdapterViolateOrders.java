/*
 * Builds the violation agency order list by hand inside a LinearLayout, not through a ListView
 * adapter. It inflates one row per ViolateOrder and fills each row's nested violation list through
 * AdapterViolateOrdersItem. For unpaid orders (status "02"), the row buttons either open
 * UPPayActivity or show a confirmation popup whose confirm button calls doDelete4ViolateOrder1.
 * Network and SOAP replies become Messages for mHandler. On its thread, mHandler removes a
 * cancelled order from orderList, rebuilds every row via getView(listView) and broadcasts a
 * refresh, or just shows a toast. orderList is the caller's list, held by reference and mutated
 * here.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.UPPayActivity;
import com.talvirio.android.yuexingzhe2.activity.ViolateAgency;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class AdapterViolateOrders {

	private LayoutInflater inflater;
	private AdapterViolateOrdersItem itemAdapter;
	private Context mContext;
	private LinearLayout listView;
	private ViolateAgency violateAgency;

	private List<ViolateOrder> orderList;
	private View pop_window_view3;
	private PopupWindow violatePopupWindow;

	/**
	 * Message.what codes read by mHandler. The cancel paths also send PAYMENT_FAIL on failure,
	 * which is why its toast reads as a cancel failure.
	 */
	private final int CANCEL_SUCESS = 1;
	private final int PAYMENT_FAIL = 2;
	private final int CONTINUE_PAYMENT_SUCESS = 3;
	private final int CONTINUE_PAYMENT_FAIL = 4;

	private OnItemClickListenerOrders onItemClickListner;
	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * adapter, and handleMessage runs there. That thread must be the one owning the views and
	 * toasts touched below.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int state = msg.what;
			switch (state) {
			case CANCEL_SUCESS:
				try {
					Bundle bundle = msg.getData();
					// getInt returns an int, so this calls remove(int index), not remove(Object).
					// Rebuilding all rows afterwards renumbers the tags 0..n-1 to match the
					// shorter list. For example, after removing index 1 of 3, the old row 2
					// becomes row 1. A bad index throws and lands in the catch, which shows the
					// failure toast.
					orderList.remove(bundle.getInt("position"));
					getView(listView);
					Toast.makeText(mContext, "订单已取消", Toast.LENGTH_SHORT).show();
					//刷新违章代办状态;
					Intent mIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateQuery");
					mContext.sendBroadcast(mIntent);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case PAYMENT_FAIL:
				Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
				break;
			case CONTINUE_PAYMENT_SUCESS:
				Toast.makeText(mContext, "支付信息发送成功，请稍后查收支付短信!", Toast.LENGTH_SHORT).show();
				break;
			case CONTINUE_PAYMENT_FAIL:
				// The empty-string concatenation turns a null obj into the text "null" rather than
				// throwing.
				Toast.makeText(mContext, "" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Index of the row currently being built in getView, overwritten on every loop pass. Click
	 * listeners therefore read the row's tag instead of this field.
	 */
	private int position = 0;

	/**
	 * Keeps the given list by reference. The confirmation popup layout is inflated once here, and
	 * violatePopupInfo reuses that same view for every popup.
	 */
	public AdapterViolateOrders(Context context, List<ViolateOrder> orderList, ViolateAgency violateAgency,LinearLayout listView,OnItemClickListenerOrders onItemClickListner) {
		this.orderList = orderList;
		inflater = LayoutInflater.from(context);
		mContext = context;
		this.violateAgency = violateAgency;
		this.listView = listView;
		this.onItemClickListner = onItemClickListner;
		// Popupwindow
		LayoutInflater layoutInflater3 = (LayoutInflater) mContext
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pop_window_view3 = layoutInflater3.inflate(R.layout.cofirm_popup, null);
	}

	/**
	 * Clears the container and inflates one violate_orders_item per order, so repeated calls
	 * replace the rows rather than appending. A single ViewHolder is refilled on each pass.
	 * Listeners attached during a pass capture that pass's convertView, not the holder.
	 */
	public void getView(View view) {
		ViewHolder holder = new ViewHolder();
		
		LinearLayout listView = (LinearLayout)view;// LinearLayout，用于装载orderList;
		listView.removeAllViews();// 清空;
		
		for (int i = 0; i < orderList.size(); i++) {
			position = i;
			View convertView = inflater.inflate(R.layout.violate_orders_item, null);
			holder.agencyCrderId = (TextView) convertView.findViewById(R.id.agency_orderId);
			holder.agencyPayMoney = (TextView) convertView.findViewById(R.id.agency_payMoney);
			holder.agencyStatus = (TextView) convertView.findViewById(R.id.agency_status);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.agencyCancelPayment = (TextView) convertView.findViewById(R.id.agency_cancel_payment);
			holder.agencyPayment = (TextView) convertView.findViewById(R.id.agency_payment);
			holder.agencyItemList = (LinearLayout) convertView.findViewById(R.id.agency_item_list);
			holder.agencyItemListJ = (ImageView)convertView.findViewById(R.id.agency_item_list_j);

			// The tag is the row's index into orderList. setShowOrHide and all three click
			// listeners read it back to find their order.
			convertView.setTag(i);// 存放个性化标志，用于判断是哪个item的点击事件，便于事项个性化需求;
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onItemClickListner.onItemClick(v, (Integer)convertView.getTag());
				}
			});

			// A null entry still gets an inflated row, left with layout defaults and no button
			// listeners, so row positions stay aligned with list indexes.
			if (orderList.get(position) != null) {
				holder.agencyCrderId.setText(orderList.get(position).getMerchantOrderId());
				holder.agencyPayMoney.setText(orderList.get(position).getPayMoney() + "元");
				String statuc = orderList.get(position).getStatus(); // 代办状态

				// Only "01" through "04" set a status text, and any other value, including null,
				// keeps the layout's default. Only "01" hides the cancel button.
				if (statuc != null && "01".equals(statuc)) {
					holder.agencyStatus.setText("已支付,还未代办");
					holder.agencyCancelPayment.setVisibility(View.GONE);
				} else if (statuc != null && "02".equals(statuc)) {
					holder.agencyStatus.setText("未支付");
				} else if (statuc != null && "03".equals(statuc)) {
					holder.agencyStatus.setText("取消订单");
				} else if (statuc != null && "04".equals(statuc)) {
					holder.agencyStatus.setText("已代办");
				}
				setShowOrHide(convertView);
				
				// Item显示
				if (orderList.get(position).getViolateInfoList() != null) {
					// itemAdapter is replaced for each row. The nested list is filled immediately
					// into this row's agency_item_list, so keeping only the last adapter in the
					// field does not matter here.
					itemAdapter = new AdapterViolateOrdersItem(mContext, orderList.get(position).getViolateInfoList());
					itemAdapter.getView(holder.agencyItemList);
				}
				// 取消订单操作
				holder.agencyCancelPayment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer)convertView.getTag();
						//只有状态为未支付的订单才能取消    
						if ("02".equals(orderList.get(index).getStatus())) {
							violatePopupInfo("2",orderList.get(index).getId().toString(),index);							
						} else {
							Toast.makeText(mContext, "取消订单失败，只有未支付的订单才能取消", Toast.LENGTH_SHORT).show();
						}
					}
				});
				holder.agencyPayment.setOnClickListener(new View.OnClickListener() {
					@Override					
					public void onClick(View v) {
						//只有状态为未支付的订单才能支付
						if ("02".equals(orderList.get((Integer)convertView.getTag()).getStatus())) {
							int i = (Integer)convertView.getTag();
							String OrderStatus = orderList.get(i).getStatus();						
							if (OrderStatus != null && OrderStatus.equals("02")) {
								String orderNum = orderList.get(i).getMerchantOrderId();
								Intent intent = new Intent(mContext,UPPayActivity.class);
								intent.putExtra("voilate","1");//标示违章
								intent.putExtra("orderNum",orderNum);
								mContext.startActivity(intent);
							}
						} else {
							Toast.makeText(mContext, "继续支付违章订单，只有未支付的订单才能取消", Toast.LENGTH_SHORT).show();
						}						
					}
				});
			}
			listView.addView(convertView);
		}
	}
	
	/**
	 * Item的显示或者隐藏
	 */
	public void setShowOrHide(View convertView){
		// When isShow() is true, the arrow uses arrow_d and the nested list plus
		// agency_item_list_j are visible. Otherwise the arrow uses arrow_up and both are GONE.
		if (orderList.get((Integer)convertView.getTag()).isShow()) {
			((ImageView)convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
			convertView.findViewById(R.id.agency_item_list).setVisibility(View.VISIBLE);// 显示
			convertView.findViewById(R.id.agency_item_list_j).setVisibility(View.VISIBLE);
		} else {
			((ImageView)convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
			convertView.findViewById(R.id.agency_item_list).setVisibility(View.GONE);// 隐藏
			convertView.findViewById(R.id.agency_item_list_j).setVisibility(View.GONE);
		}
	}

	/**
	 * 站点ListView控制高度
	 */
	public void siteListViewHeight(BaseAdapter baseAdapter,ListView listView) {
		// Measures each item from baseAdapter with measure(0, 0), which means unspecified size,
		// and sums the heights. It then adds one divider height per gap. Example: three 60 px
		// items with 1 px dividers give 180 + 1 × (3 − 1) = 182. The gap count comes from
		// listView.getCount(), the ListView's own adapter, so with zero items and a 1 px divider
		// the height becomes −1.
		int totalHeight = 0;
		for (int i = 0; i < baseAdapter.getCount(); i++) {
			View listItem = baseAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));

		listView.setLayoutParams(params);

	}

	/**
	 * Per-row view references filled in getView. Rows store their index, not this holder, as the
	 * tag.
	 */
	private class ViewHolder {
		private TextView agencyCrderId;
		private TextView agencyPayMoney;
		private TextView agencyStatus;
		private ImageView arrow;
		private TextView agencyCancelPayment;
		private TextView agencyPayment;
		private LinearLayout agencyItemList;
		private ImageView agencyItemListJ;

	}

	/**
	 * 取消订单
	 * 
	 * @param orderId
	 * @param position
	 */
	public void cancelOrders(final String orderId, final int position) {
		// Records the action label and code through FunctionDeviceForWebService before the request
		// is sent.
		new FunctionDeviceForWebService(mContext).getinfo("我的订单-取消订单", "8301507");
		Log.e("我的订单-取消订单", "我的订单-取消订单");

		// The callbacks only post to mHandler, so the list change and toast happen on the
		// handler's thread whatever thread UtilNetwork calls back on. Success is taken from the
		// callback alone: the response text is stored in the bundle but never inspected.
		final UtilNetwork.OnReceive rc = new UtilNetwork.OnReceive() {
			@Override
			public void onSuccess(String response) {
				Message message = mHandler.obtainMessage();
				message.what = CANCEL_SUCESS;
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				bundle.putString("response", response);// 将整个response放置
				message.setData(bundle);
				mHandler.sendMessage(message);
			}

			@Override
			public void onFail(String error) {
				Message message = mHandler.obtainMessage();
				message.what = PAYMENT_FAIL;
				message.obj = error;
				mHandler.sendMessage(message);
			}
		};
		try {
			JSONObject json = new JSONObject();
			json.put("CLWID", 31);
			json.put("orderId", orderId);

			UtilNetwork.getInstance().request("http://service08.api.example/api-service-json/fetchData", json, rc);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

	}
	
	/**
	 * 取消订单
	 * 
	 * @param orderId
	 * @param position
	 */
	public void doDelete4ViolateOrder1(final String orderId,final int position) {

		// Cancels through the SOAP operation doDelete4ViolateOrder1, called in the background with
		// PubAuth.getModel() and orderId. onPostExecute runs on the main thread.
		new FunctionDeviceForWebService(mContext).getinfo("我的订单-取消订单", "8301506");
		Log.e("我的订单-取消订单", "我的订单-取消订单");
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://service.payservice.example/",
						"http://service07.api.example/PayService/services/PayService?wsdl",
						"doDelete4ViolateOrder1", new Object[] { params[0], params[1] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("444444", "" + result);
				// Only return code "0" counts as success and sends the index for removal. A null
				// result or a parse exception sends PAYMENT_FAIL with the server-busy text
				// instead.
				if (result != null) {
					SoapObject soapObject = (SoapObject) result;
					soapObject.getPropertyCount();
					try {
						ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(soapObject);
						if ("0".equals(returnInfo.getReturnCode())) {
							message.what = CANCEL_SUCESS;
							Bundle bundle = new Bundle();
							bundle.putInt("position", position);
							message.setData(bundle);
						} else {
							message.what = PAYMENT_FAIL;
							message.obj = returnInfo.getReturnMsg();
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = PAYMENT_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
					}
				} else {
					message.what = PAYMENT_FAIL;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				// The message was obtained from mHandler, so sendToTarget delivers it there.
				message.sendToTarget();
			}

		}.execute(PubAuth.getModel(), orderId);
	}
	
	/**
	 * 继续支付
	 * 
	 * @param orderId
	 * @param position
	 */
	public void continuePaymentOrders(final String orderId, final String paymoney, final String userMobile, final int position) {
		// Posts CLWID 32 with orderId, payMoney and mobile. On success mHandler only shows the SMS
		// toast; it does not change orderList or rebuild rows.
		new FunctionDeviceForWebService(mContext).getinfo("车务管家-年票车船税-车船税助手-我的订单-继续支付","8301609");
		Log.e("车务管家-年票车船税-车船税助手-我的订单-继续支付", "8301609");
		final UtilNetwork.OnReceive rc = new UtilNetwork.OnReceive() {
			@Override
			public void onSuccess(String response) {
				Message message = mHandler.obtainMessage();
				message.what = CONTINUE_PAYMENT_SUCESS;
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				bundle.putString("response", response);// 将整个response放置
				message.setData(bundle);
				mHandler.sendMessage(message);
			}

			@Override
			public void onFail(String error) {
				Message message = mHandler.obtainMessage();
				message.what = CONTINUE_PAYMENT_FAIL;
				message.obj = error;
				mHandler.sendMessage(message);
			}
		};
		try {
			JSONObject json = new JSONObject();
			json.put("CLWID", 32);
			json.put("orderId", orderId);
			json.put("payMoney", paymoney);// 支付金额
			json.put("mobile", userMobile);// 手机号码
			UtilNetwork.getInstance().request("http://service08.api.example/api-service-json/fetchData", json, rc);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}
	
	/**
	 * 继续支付
	 * 
	 * @param orderId
	 * @param position
	 */
	public void newPaymentOrders(final String orderId, final String phoneNumber,final String payMethod,final int position) {
		// payMethod names the SOAP operation to invoke. Its five arguments are fixed at execute
		// time: model, orderId, phoneNumber, the integer 2 and "01". Results map to
		// CONTINUE_PAYMENT_SUCESS or CONTINUE_PAYMENT_FAIL the same way the delete path maps its
		// results.
		new FunctionDeviceForWebService(mContext).getinfo("我的订单-继续支付", "8301507");
		Log.e("我的订单-继续支付", "我的订单-继续支付");
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://service.payservice.example/",
						"http://service07.api.example/PayService/services/PayService?wsdl",payMethod,// 服务方法
						new Object[] { params[0], params[1], params[2], params[3], params[4] });// 调用服务参数
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("444444", "" + result);
				if (result != null) {
					SoapObject soapObject = (SoapObject) result;
					soapObject.getPropertyCount();
					try {
						ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(soapObject);
						if ("0".equals(returnInfo.getReturnCode())) {
							message.what = CONTINUE_PAYMENT_SUCESS;
							Bundle bundle = new Bundle();
							bundle.putInt("position", position);
							message.setData(bundle);
						} else {
							message.what = CONTINUE_PAYMENT_FAIL;
							message.obj = returnInfo.getReturnMsg();
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = CONTINUE_PAYMENT_FAIL;
						message.obj = "服务器繁忙，请稍候再试....";
					}
				} else {
					message.what = CONTINUE_PAYMENT_FAIL;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				message.sendToTarget();
			}

		}.execute(PubAuth.getModel(), orderId, phoneNumber, 2, "01");
	}
	
	/**
	 * PopupWindow显示
	 */
	public  void violatePopupInfo(final Object... args) {
		// args[0] selects the mode: "1" means pay, anything else means cancel. Cancel mode also
		// needs args[1] (the order id) and args[2] (an Integer row index). The PopupWindow is
		// created once at full display size and reused. Its button listeners are reassigned on
		// every call so they capture the current args.
		Activity mActivity=(Activity)mContext;
		// 获取宽高
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		int window_Width = display.getWidth();
		int window_Height = display.getHeight();
		if (violatePopupWindow == null) {
			violatePopupWindow = new PopupWindow(pop_window_view3,window_Width, window_Height);
		}
		// 控件点击事件
		TextView textValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
		if ("1".equals(args[0].toString())) {
			textValue.setText("确定要支付此订单吗？");
		}else{
			textValue.setText("确定要取消此订单吗？");
		}
		TextView popupConfirm = (TextView) pop_window_view3.findViewById(R.id.popup_confirm);
		TextView popupCancel = (TextView) pop_window_view3.findViewById(R.id.popup_cancel);
		popupConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pay mode starts UPPayActivity with no extras, unlike the row's payment button.
				if ("1".equals(args[0].toString())) {                                                            
					//继续支付;
					Intent intent = new Intent(mContext,UPPayActivity.class);
					mContext.startActivity(intent);
					violatePopupWindow.dismiss();
				} else {
					//取消订单;
					doDelete4ViolateOrder1(args[1].toString(),(Integer)args[2]);
				}				
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}
			}
		});
		popupCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}

			}
		});
		violatePopupWindow.setFocusable(true);
		// 需要这两个属性才能在外面点击 消失
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown centred over violateAgency as the parent view; update() applies the focusable and
		// background settings to the already-showing window.
		violatePopupWindow.showAtLocation(violateAgency, Gravity.CENTER, 0, 0);
		// 刷新状态
		violatePopupWindow.update();
	}
	
	/**
	 * Receives the tapped row view and its index in orderList, read from the row's tag.
	 */
	public interface OnItemClickListenerOrders{
		void onItemClick(View v,int position);
	}

}
