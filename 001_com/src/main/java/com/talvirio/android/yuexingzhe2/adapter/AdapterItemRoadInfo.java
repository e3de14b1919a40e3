/*
 * List adapter for road events. Each row shows a trimmed time, a dash-prefixed title and the
 * message content. Row views are recycled, and their TextViews are cached in a ViewHolder stored
 * in the view's tag, so findViewById runs only when a row is first inflated. A null list is
 * treated as empty.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelRoadEventInfo;

import java.util.List;

public class AdapterItemRoadInfo extends BaseAdapter {
	private LayoutInflater inflater;
	List<ModelRoadEventInfo> modelRoadEventInfos;

	public AdapterItemRoadInfo(Context context, List<ModelRoadEventInfo> eventInfos) {
		this.inflater = LayoutInflater.from(context);
		modelRoadEventInfos = eventInfos;

	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the ListView never asks for a position in it.
		return modelRoadEventInfos == null ? 0 : modelRoadEventInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return modelRoadEventInfos == null ? null : modelRoadEventInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated only when there is nothing to recycle; otherwise the holder stored
		// earlier in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.view_zuixinlukuang_item, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.road_time);
			holder.nameView = (TextView) convertView.findViewById(R.id.road_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.road_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (modelRoadEventInfos != null) {
			// A null entry leaves the recycled row's earlier text in place.
			if (modelRoadEventInfos.get(position) != null) {
				String happenTime = modelRoadEventInfos.get(position).getHappenTime();
				// 去掉时间的前5个字符
				if (happenTime != null && happenTime.length() > 5) {
					// Drops the first five characters; for example, a 10-character time keeps its
					// last 5. Null times, and times of five characters or fewer, show empty.
					String newHappenTime = happenTime.substring(5);
					holder.timeView.setText(newHappenTime);
				} else {
					holder.timeView.setText("");
				}
				String roadName = modelRoadEventInfos.get(position).getEventTitle();
				// String concatenation shows a null title as the word "null" after the dash.
				holder.nameView.setText(" — " + roadName);
				holder.contentView.setText(modelRoadEventInfos.get(position).getMessageContent());
			}
		}
		return convertView;
	}

	/**
	 * Holds the three row TextViews so a recycled row can be filled without looking them up again.
	 */
	private class ViewHolder {
		private TextView timeView;
		private TextView nameView;
		private TextView contentView;
	}

}
