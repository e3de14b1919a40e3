/*
 * Builds a LinearLayout of member service rows, one inflated row per MemberServiceInfo. Each call
 * to getView clears the container and builds every row again. Each row's tag holds its list index,
 * and all three click handlers read that index back to find their item. A row click goes to the
 * caller's OnItemClickListener. The action button starts a screen chosen by the item's service
 * type id. The phone area dials the item's service number. setShowOrHide only reads the item's
 * show flag, so a rebuild restores each row's expanded or collapsed state without changing it.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityTicketShipHepler;
import com.talvirio.android.yuexingzhe2.activity.ActivityViolateHepler;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.BookFreeWashCarActivity;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.MemberServiceInfo;

import java.util.List;

/**
 * 会员服务
 * 
 * 类名称：AdapterVipService
 * 文件名: AdapterVipService.java
 * 包名 ：com.talvirio.android.yuexingzhe2.adapter
 *
 */
public class AdapterVipService {
	private Context mContext;
	private LayoutInflater inflater;
	private String CarNum;
	private int position = 0;
	/**
	 * Created once per adapter; the button handler passes it a label and a code after opening the
	 * violation, year ticket and vehicle tax screens.
	 */
	private FunctionDeviceForWebService device;
	

	// 数据
	private List<MemberServiceInfo> agencyList;

	// 列表项控件
	private class ViewHolder {
		private ImageView arrow;
		private TextView title;
		private LinearLayout violateDetail;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private LinearLayout call;
		private ImageView callImage;
		private Button  btn_daiban;

	}

		private OnItemClickListener onItemClickListner;// 监听事件
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * The listener is stored and called on every row click, so it must be set before the first tap
	 * on a row.
	 */
	public AdapterVipService(Context context, String carNum, List<MemberServiceInfo> agencyInfo,OnItemClickListener onItemClickListner) {
		this.agencyList = agencyInfo;
		this.inflater = LayoutInflater.from(context);
		mContext = context;
		CarNum =carNum;
		device =new FunctionDeviceForWebService(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pop_window_view3 = inflater.inflate(R.layout.violate_popup, null);
		this.onItemClickListner = onItemClickListner;
	}

	// 动态加载会员服务信息
	public void getView(View view) {
		LinearLayout linearLayout = (LinearLayout) view;
		// 移除全部信息
		linearLayout.removeAllViews();

		for (int i = 0; i < agencyList.size(); i++) {
			// The field ends up holding the last index once the loop finishes. For that reason the
			// click handlers, which run later, read the row's tag instead of this field.
			position = i;
			ViewHolder viewHolder = new ViewHolder();
			View convertView = inflater.inflate(R.layout.vip_service_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.agency_value);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			viewHolder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
			viewHolder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
			viewHolder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
			viewHolder.capital = (TextView) convertView.findViewById(R.id.capital);
			viewHolder.violateDetail = (LinearLayout) convertView.findViewById(R.id.violate_detail);
			viewHolder.btn_daiban = (Button)convertView.findViewById(R.id.btn_daiban);
			viewHolder.call = (LinearLayout)convertView.findViewById(R.id.ll_call);
			viewHolder.callImage = (ImageView)convertView.findViewById(R.id.call_img);
			
			// The tag keeps this row's index, so with three items the rows carry 0, 1 and 2, and a
			// tap on the second row looks up agencyList.get(1).
			convertView.setTag(i);
			//item点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					onItemClickListner.onItemClick(arg0, (Integer) convertView.getTag());// 设置点击一行会触发的时间
				}
			});
			//点击代办
			viewHolder.btn_daiban.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					// The item's service type id picks the target. -1 opens the violation helper,
					// -3 and -2 open the same ticket/ship screen with type "year_ticket" or
					// "car_ship", and -5 opens wash booking with this adapter's car number.
					if(agencyList.get((Integer) convertView.getTag()).getServiceTypeId()==-1){//-1代表代办违章
						mContext.startActivity(new Intent(mContext,ActivityViolateHepler.class));	
						device.getinfo("会员服务-违章代办", "8307002");
					}else if(agencyList.get((Integer) convertView.getTag()).getServiceTypeId()==-3){//代办年票
						Intent tstrIntent = new Intent();
						tstrIntent.putExtra("type", "year_ticket");	
						tstrIntent.setClass(mContext, ActivityTicketShipHepler.class);
						mContext.startActivity(tstrIntent);	
						device.getinfo("会员服务-年票代办", "8307004");
					}else if(agencyList.get((Integer) convertView.getTag()).getServiceTypeId()==-2){//代办车船税
						Intent tstrIntent = new Intent();
						tstrIntent.putExtra("type", "car_ship");	
						tstrIntent.setClass(mContext, ActivityTicketShipHepler.class);
						mContext.startActivity(tstrIntent);	
						device.getinfo("会员服务-车船税代办", "8307003");
					}else if(agencyList.get((Integer) convertView.getTag()).getServiceTypeId()==-5){//预约洗车
					  	Intent intent = new Intent();
						intent.setClass(mContext, BookFreeWashCarActivity.class);
						intent.putExtra("carnum", CarNum);
						mContext.startActivity(intent);			
					}
				}
			});
			
			//点击拨打电话
			viewHolder.call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty number starts no call; a non-empty one is dialled straight away
					// through ACTION_CALL.
					if(!"".equals(agencyList.get((Integer) convertView.getTag()).getServiceTel())){
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+agencyList.get((Integer) convertView.getTag()).getServiceTel()));
					System.out.println("电话号码：" + agencyList.get((Integer) convertView.getTag()).getServiceTel());
					mContext.startActivity(intent);
					}
				}
			});
    
			
		// A null item still gets an inflated row added, but its texts and visibility are left as
		// the layout defines them.
		if (agencyList.get(position) != null) {
				String myTitle =agencyList.get(position).getServiceTypeName();
				
				viewHolder.title.setText(myTitle);
				
				viewHolder.violateDate.setText(agencyList.get(position).getServiceContent());
				viewHolder.breakAddress.setText(agencyList.get(position).getServiceArea());
				viewHolder.breakRule.setText(agencyList.get(position).getServiceModus());
				viewHolder.capital.setText(agencyList.get(position).getServiceTel());
				// The action button is shown only for ids -1, -2, -3, -5 and -6; for example, id
				// -4 gets no button.
				if(agencyList.get(position).getServiceTypeId()==-1||agencyList.get(position).getServiceTypeId()==-2||agencyList.get(position).getServiceTypeId()==-3||agencyList.get(position).getServiceTypeId()==-5||agencyList.get(position).getServiceTypeId()==-6){
					viewHolder.btn_daiban.setVisibility(View.VISIBLE);
				}else{
					viewHolder.btn_daiban.setVisibility(View.GONE);
				}
				// INVISIBLE rather than GONE keeps the phone area's space, so rows with and
				// without a number line up the same.
				if("".equals(agencyList.get(position).getServiceTel())){
					viewHolder.call.setVisibility(View.INVISIBLE);
				}else{
				viewHolder.call.setVisibility(View.VISIBLE);
				}
				// Only ids -5 and -6 get a new label; the others keep the button text from the
				// layout.
				if(agencyList.get(position).getServiceTypeId()==-5){
					viewHolder.btn_daiban.setText("预约");					
				}
				if(agencyList.get(position).getServiceTypeId()==-6){
					viewHolder.btn_daiban.setText("代驾服务");					
				}
								
				
				// This runs after setTag, because setShowOrHide finds the item through the tag.
				setShowOrHide(convertView);
			}

			linearLayout.addView(convertView);
		}
	}

	// 设置界面显示栏
	public void setShowOrHide(View convertView) {
		// A true flag shows the arrow_d arrow and the details; false shows arrow_up and removes
		// the details from the layout.
		if (agencyList.get((Integer) convertView.getTag()).isShow() == true) {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_d);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.VISIBLE);
		} else {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_up);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.GONE);
		}
	}
	//代办弹出框加载
	private View pop_window_view3;
	

	


}
