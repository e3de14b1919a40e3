/*
 * Binds each AddressResult in the given list to a recycled row showing its name and detail. The
 * list is kept by reference, so changes to it show up after notifyDataSetChanged.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.model.AddressResult;

import java.util.List;

/**
 * 关键字提示列表：地点名称和地址。
 */
public class SearchAddressAdapter extends BaseAdapter {
	private Context context;
	private List<AddressResult> list;

	public SearchAddressAdapter(Context context, List<AddressResult> list) {
		this.context = context;
		this.list = list;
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
		// The item id is just the position, so it does not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated, and its two TextViews cached in a ViewHolder tag, only when no
		// recycled view is passed in. Otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_address_result_adapter, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_search_address_result_name);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_search_address_result_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AddressResult result = list.get(position);
		holder.tvName.setText(result.getAddressName());
		holder.tvDetail.setText(result.getAddressDetail());
		return convertView;
	}

	private static class ViewHolder {
		TextView tvName;
		TextView tvDetail;
	}
}
