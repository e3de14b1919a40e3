/*
 * Fills each list row from the favourable-order layout with one Orders bean: the order id, the
 * goods name, a booking date cut to its date part and the booking name. It overrides
 * createViewValue from ArrayBeanAdapter to do this, and keeps no state of its own.
 */
package com.talvirio.android.yuexingzhe2.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.order.model.Orders;

public class FavourableOrderListAdapter extends
		ArrayBeanAdapter<Orders> {

	public FavourableOrderListAdapter(Context context) {
		super(context, R.layout.yuexingzhe3_order_favourable_listitem);
	}

	@Override
	public void createViewValue(int position, View view, ViewGroup parent,
								   Orders item) {
		setTextViewValue(R.id.yuexingzhe3_order_favourable_listitem_tvNumber, item.getOrderId(), view);
		setTextViewValue(R.id.yuexingzhe3_order_favourable_listitem_tvName, item.getGoodsName(), view);
		// The date defaults to an empty string, so a null booking date, or one with neither "T"
		// nor a space, leaves the field blank. The "T" test runs first, so "yyyy-MM-ddTHH:mm:ss"
		// keeps "yyyy-MM-dd", and a value holding both separators is cut at the first "T".
		// "yyyy-MM-dd HH:mm:ss" keeps the text before the first space.
		String date = "";
		if(item.getBookingDate() != null && item.getBookingDate().contains("T")) {
			date = item.getBookingDate().split("T")[0];
		} else if(item.getBookingDate() != null && item.getBookingDate().contains(" "))  {
			date = item.getBookingDate().split(" ")[0];
		}
		setTextViewValue(R.id.yuexingzhe3_order_favourable_listitem_tvAppointTime, date, view);
		setTextViewValue(R.id.yuexingzhe3_order_favourable_listitem_tvAppointSite, item.getBookingName(), view);
	}
	
}
