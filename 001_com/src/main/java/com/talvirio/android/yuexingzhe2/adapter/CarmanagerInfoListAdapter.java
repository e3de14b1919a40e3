/*
 * Shows the type and the title of each CarInfoTitle entry as one list row, reusing recycled rows
 * through a holder stored in the view tag.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;

import java.util.List;

public class CarmanagerInfoListAdapter extends BaseAdapter {

	private Context context;
	private List<CarInfoTitle> list;
	
	public CarmanagerInfoListAdapter(Context context, List<CarInfoTitle> list) {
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
		// The position is used as the id, so ids follow list order and are not stable when the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarInfoListTitleHolder holder = null;
		// Views are looked up only when a row is first inflated; a reused row takes them from its
		// tag.
		if(convertView == null) {
			holder = new CarInfoListTitleHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.car_manager_title_infolist_item, null);
			holder.titleType = (TextView) convertView.findViewById(R.id.tv_car_manager_infolist_title_type);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_car_manager_infolist_title_text);
			convertView.setTag(holder);
		} else {
			holder = (CarInfoListTitleHolder) convertView.getTag();
		}
		// Both fields are set on every call, so a reused row never keeps text from an earlier
		// position.
		holder.titleType.setText(list.get(position).getZxlx());
		holder.titleText.setText(list.get(position).getZxbt());
		return convertView;
	}

	class CarInfoListTitleHolder {
		public TextView titleType;
		public TextView titleText;
		
	}
}
