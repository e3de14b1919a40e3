/*
 * Binds a list of wash-car orders to list rows. Each row shows the order's car number, limit time
 * and used date, and its fourth text view opens ActivityOrderDetail for that order. The adapter
 * keeps the caller's list, not a copy, and reads it on every call.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.activity.ActivityOrderDetail;
import com.talvirio.android.yuexingzhe2.freewashcar.model.WashCarOrder;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车订单适配器
 * 
 */
public class AdapterWashCarOrder extends BaseAdapter {
	private List<WashCarOrder> list;
	private Context mComtext;

	public AdapterWashCarOrder(List<WashCarOrder> list, Context mComtext) {
		this.list = list;
		this.mComtext = mComtext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the row position, so an id follows the position rather than a particular
		// order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// R.layout.child is inflated on every call, and its four num views are filled from the
		// order at this position.
		View view = LayoutInflater.from(mComtext).inflate(R.layout.child, null);
		TextView tv1 = (TextView) view.findViewById(R.id.num1);
		TextView tv2 = (TextView) view.findViewById(R.id.num2);
		TextView tv3 = (TextView) view.findViewById(R.id.num3);
		TextView tv4 = (TextView) view.findViewById(R.id.num4);

		tv1.setText(list.get(position).getCarNum());
		tv2.setText(list.get(position).getLimitTime());
		tv3.setText(list.get(position).getUsedDate());
		// Only the underline flag is set on tv4's paint. Its text comes from the layout, not from
		// the order.
		tv4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mComtext, ActivityOrderDetail.class);
				Bundle mBundle = new Bundle();
				// The order is passed under the key "WashCarOrder". The cast requires WashCarOrder
				// to implement Serializable, or the click throws ClassCastException. position is
				// the final parameter captured when this row was built.
				mBundle.putSerializable("WashCarOrder", (Serializable) list.get(position));
				intent.putExtras(mBundle);
				mComtext.startActivity(intent);
			}
		});

		return view;
	}

}
