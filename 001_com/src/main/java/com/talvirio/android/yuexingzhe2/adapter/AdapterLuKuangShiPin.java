/*
 * Adapter for video points: each row shows the model's name in tvVideoName, recycling rows without
 * a holder.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelLuKuangShiPin;

import java.util.List;

/**
 * 路况视频列表：每行一个视频点的名称
 */
public class AdapterLuKuangShiPin extends AdapterBase<ModelLuKuangShiPin> {

	public AdapterLuKuangShiPin(List<ModelLuKuangShiPin> data, Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_item_lukuangshipin, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tvVideoName);
		// A null name shows empty text.
		tvName.setText(mData.get(position).getName());
		return convertView;
	}
}
