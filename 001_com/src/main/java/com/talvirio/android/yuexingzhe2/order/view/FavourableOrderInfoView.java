/*
 * Shows the booking details of one order: order id, customer, phone, plate, site, date, time and
 * quantity. It also shows either an order-status block or a service certificate, and the active
 * period of the service package. The constructor inflates the layout and bindViews looks up each
 * view once. setValue then fills them from an OrderDetails and a ServiceSetDetails. Blocks are
 * only switched to visible, never back to hidden.
 */
package com.talvirio.android.yuexingzhe2.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.model.OrderDetails;
import com.talvirio.android.yuexingzhe2.order.model.ServiceSetDetails;

public class FavourableOrderInfoView extends LinearLayout {
	
	
	private TextView mOrderId;
	private TextView mUserName;
	private TextView mUserTel;
	private TextView mUserCarPlate;
	private TextView mOrderSite;
	private TextView mOrderDate;
	private TextView mOrderTime;
	private TextView mOrderTimeStart;
	private TextView mOrderNumber;
	private TextView mtvServiceCertificate;
	
	private LinearLayout mTime;
	private LinearLayout mServiceCertificate;
	private LinearLayout mOrderStatus;
	
	public FavourableOrderInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();
	}
	
	/**
	 * model1 must be non-null whenever model is non-null, because its period fields are read
	 * without a check. A null model leaves the view unchanged.
	 */
	public void setValue(OrderDetails model,ServiceSetDetails model1,boolean hasOrderStatus) {
		if (model != null) {
			// show either the order status block or the service certificate
			if(hasOrderStatus){
				mOrderStatus.setVisibility(View.VISIBLE);
			}else if(model.getServiceCertificate()!=null&&!"".equals(model.getServiceCertificate())){
				mServiceCertificate.setVisibility(View.VISIBLE);
				mtvServiceCertificate.setVisibility(View.VISIBLE);
				mtvServiceCertificate.setText(model.getServiceCertificate());
			}

			mOrderId.setText(model.getOrderId()==null?"":model.getOrderId());
			mUserName.setText(model.getName() == null ? "" : model.getName());
			mUserTel.setText(model.getPhone() == null ? "" : model.getPhone());
			mUserCarPlate.setText(model.getCard() == null ? "" : model.getCard());
			mOrderSite.setText(model.getBookingName() == null ? "" : model.getBookingName());
			//时间的显示
			mOrderDate.setText(model.getBookingDate()==null? "" : model.getBookingDate().split(" ")[0]);
			mOrderTime.setText(model.getBookingTime()==null? "" : model.getBookingTime());
			mOrderNumber.setText(model.getNumber()+"");
			// The time row is always made visible. Its text is set only when both the start and
			// the end of the period are present.
			mTime.setVisibility(View.VISIBLE);
			if(model1.getHdkssj()!=null&&model1.getHdjssj()!=null){
			// The start and end are each cut at their first space and joined with "~", as in
			// "S~E".
			String time=model1.getHdkssj().split(" ")[0]+"~"+model1.getHdjssj().split(" ")[0];
			mOrderTimeStart.setText(time);
			}
		}
	}
	
	private void bindViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.activity_page_result_sub, this);
		
		mOrderId = (TextView) findViewById(R.id.favourable_result_order_id_tv);
		mUserName = (TextView) findViewById(R.id.favourable_result_name_tv);
		mUserTel = (TextView) findViewById(R.id.favourable_result_tel_tv);
		mUserCarPlate = (TextView) findViewById(R.id.favourable_result_car_plate_tv);
		mOrderSite = (TextView) findViewById(R.id.favourable_result_order_site_tv);
		mOrderDate = (TextView) findViewById(R.id.favourable_result_order_date_tv);		
		mOrderTime = (TextView) findViewById(R.id.favourable_result_order_time_tv);
		mOrderTimeStart=(TextView) findViewById(R.id.favourable_result_order_time_start_tv);
		mOrderNumber=(TextView) findViewById(R.id.favourable_result_order_number_tv);		

		mTime=(LinearLayout)findViewById(R.id.favourable_result_order_time_start_lyyt);		
		mServiceCertificate=(LinearLayout)findViewById(R.id.favourable_result_service_certificate_llyt);
		mtvServiceCertificate = (TextView) findViewById(R.id.favourable_result_service_certificate_tv);
		mOrderStatus=(LinearLayout)findViewById(R.id.favourable_result_order_status_llyt);
	}


}
