/*
 * ListView adapter for the same violation rows as AdapterViolateConfirmOrders, built from
 * violate_agency_item1. Each bind inflates a new row and sets text, arrow and detail visibility
 * from the entry, so a change to an entry's isShow followed by notifyDataSetChanged redraws that
 * row.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.util.List;

/**
 * 确认订单界面（JSON接口版本）的违章列表；点一行由调用者切换该行的展开状态后刷新。
 */
public class AdapterViolateConfirmOrders1 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ViolateInfo> violateInfo;

	public AdapterViolateConfirmOrders1(Context context, List<ViolateInfo> violateInfo) {
		this.inflater = LayoutInflater.from(context);
		this.violateInfo = violateInfo;
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem and getView have no such guard.
		return violateInfo == null ? 0 : violateInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return violateInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every bind, so no state carries over
		// from recycled rows.
		View view = inflater.inflate(R.layout.violate_agency_item1, null);
		// 确认订单时不能再勾选代办
		view.findViewById(R.id.agency_check).setVisibility(View.GONE);
		ViolateInfo info = violateInfo.get(position);
		// Same title rule as the other confirm-order adapter: the first 10 characters of the time,
		// a comma and the amount in 元.
		String time = info.getHappenTime() == null ? "" : info.getHappenTime();
		((TextView) view.findViewById(R.id.agency_value)).setText((time.length() > 10 ? time.substring(0, 10) : time)
				+ "," + info.getActionMoney() + "元");
		((TextView) view.findViewById(R.id.violate_date)).setText(time);
		((TextView) view.findViewById(R.id.break_address)).setText(info.getHappenLocation());
		((TextView) view.findViewById(R.id.break_rule)).setText(info.getViolateId());
		((TextView) view.findViewById(R.id.capital)).setText(info.getActionMoney() + "元");
		// Expanded rows use arrow_d and show the detail panel; collapsed rows use arrow_up and
		// hide it with GONE.
		if (info.isShow()) {
			((ImageView) view.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
			view.findViewById(R.id.violate_detail).setVisibility(View.VISIBLE);
		} else {
			((ImageView) view.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
			view.findViewById(R.id.violate_detail).setVisibility(View.GONE);
		}
		return view;
	}
}
