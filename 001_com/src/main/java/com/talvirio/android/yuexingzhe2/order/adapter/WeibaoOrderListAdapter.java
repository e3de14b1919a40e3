/*
 * Fills each row of the maintenance/renewal booking list from one Order bean: shop name, booking
 * type label, plate number, creation time and, for type 1 only, the booked date and time slot. All
 * row content comes from createViewValue, the override of ArrayBeanAdapter, and the adapter keeps
 * no fields.
 */
package com.talvirio.android.yuexingzhe2.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.model.Order;

public class WeibaoOrderListAdapter extends ArrayBeanAdapter<Order> {

	public WeibaoOrderListAdapter(Context context) {
		super(context, R.layout.yuexingzhe3_order_weibao_listitem);
	}

	@Override
	public void createViewValue(int position, View view, ViewGroup parent,
			Order item) {
		setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_tvShopName,  item.getFsname(), view);
		// Ordertype 1 shows the maintenance booking label "维保预约". Every other value, including 0,
		// shows the renewal booking label "续保预约".
		setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_tvOrderType, 1 == item.getOrdertype() ? "维保预约" : "续保预约", view);
		// A non-empty plate gets the "粤" province prefix, so "A12345" shows as "粤A12345". A null
		// or empty plate shows an empty string rather than a bare prefix.
		setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_tvCarNo, !TextUtils.isEmpty(item.getCarnumber()) ? "粤"+item.getCarnumber() : "", view);
		// Both branches set the visibility of the two containers explicitly. A row view that is
		// reused for another item therefore never keeps the state left by the earlier item. Only
		// type 1 fills and shows the date and time-slot texts.
		if(item.getOrdertype() == 1) {
			setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_yysj_tv, item.getPredate(), view);
			setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_sjd_tv, item.getPretime(), view);
			view.findViewById(R.id.yuexingzhe3_order_weibao_listitem_yysj_llyt).setVisibility(View.VISIBLE);
			view.findViewById(R.id.yuexingzhe3_order_weibao_listitem_sjd_llyt).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.yuexingzhe3_order_weibao_listitem_yysj_llyt).setVisibility(View.GONE);
			view.findViewById(R.id.yuexingzhe3_order_weibao_listitem_sjd_llyt).setVisibility(View.GONE);
		}
		setTextViewValue(R.id.yuexingzhe3_order_weibao_listitem_tvOrderTime, item.getCreateTime(), view);
	}
	
}
