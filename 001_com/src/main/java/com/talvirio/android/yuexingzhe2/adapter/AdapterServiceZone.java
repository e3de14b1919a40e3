/*
 * Adapter for a list of zone names: each row inflates layout_item_service_zone and shows one
 * string.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import java.util.List;

/**
 * 服务区首页的片区列表：每行一个片区名称
 */
public class AdapterServiceZone extends AdapterBase<String> {

	public AdapterServiceZone(List<String> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_item_service_zone, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tvServiceZoneName);
		// Null data makes getCount 0 through the base class, so this runs only with a real list.
		tvName.setText(mData.get(position));
		return convertView;
	}
}
