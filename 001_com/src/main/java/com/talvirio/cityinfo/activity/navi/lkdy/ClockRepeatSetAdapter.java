/*
 * Supplies the rows of a weekday picker list: each row shows a ClockRepeatSet's day name and a
 * checked or unchecked image taken from its check flag. Rows are recycled through a ClockHolder
 * stored as the view tag, so inflation and view lookup happen only for new rows.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.cityinfo.R;

import java.util.List;

public class ClockRepeatSetAdapter extends BaseAdapter {
	private Context context;
	private List<ClockRepeatSet> list;

	public ClockRepeatSetAdapter(Context context, List<ClockRepeatSet> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClockHolder holder = null;
		if (convertView == null) {
			holder = new ClockHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.clock_repeat_set_layout, null);
			holder.tvDayName = (TextView) convertView
					.findViewById(R.id.tv_clock_set);
			holder.ivCheck = (ImageView) convertView
					.findViewById(R.id.iv_clock_set);
			convertView.setTag(holder);
		} else {
			holder = (ClockHolder) convertView.getTag();
		}
		// Text and image are set on every call, recycled rows included, so a reused view never
		// keeps another day's state.
		holder.tvDayName.setText(list.get(position).getDayName());
		holder.ivCheck
				.setBackgroundDrawable(list.get(position).isCheck() ? context
						.getResources().getDrawable(R.drawable.checked)
						: context.getResources().getDrawable(
								R.drawable.checked_not));
		return convertView;
	}

	class ClockHolder {
		public TextView tvDayName;
		public ImageView ivCheck;
	}

}
