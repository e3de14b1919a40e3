/*
 * Lists wash service stations: getView inflates item_wash_station only for a new row, keeps its
 * three text views in a ViewHolder stored as the tag, and fills area, name and address from the
 * station at that position. No click handling is set on the rows.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.model.ServiceStation;

import java.util.List;

/**
 * 洗车服务网点列表：每行显示区域、网点名称和地址。
 */
public class AdapterWashCarServiceStation extends BaseAdapter {
	private List<ServiceStation> list;
	private LayoutInflater inflater;

	public AdapterWashCarServiceStation(List<ServiceStation> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no item or view in that case.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout_ attributes on the item's root view are not applied.
			convertView = inflater.inflate(R.layout.item_wash_station, null);
			holder = new ViewHolder();
			holder.area = (TextView) convertView.findViewById(R.id.tv_station_area);
			holder.name = (TextView) convertView.findViewById(R.id.tv_station_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_station_address);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so the three lookups happen
			// once per row view.
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceStation station = list.get(position);
		holder.area.setText(station.getArea());
		holder.name.setText(station.getName());
		holder.address.setText(station.getAddress());
		return convertView;
	}

	private class ViewHolder {
		private TextView area;
		private TextView name;
		private TextView address;
	}
}
