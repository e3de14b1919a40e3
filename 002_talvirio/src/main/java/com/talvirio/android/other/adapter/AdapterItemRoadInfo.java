/*
 * Shows road event rows, each with a trimmed happen time, the event title after a fixed prefix,
 * and the message content. getView inflates the row layout only when no recycled view is given. It
 * keeps the three text views in a ViewHolder stored as the view's tag, then fills them from the
 * event at that position. A null list gives zero rows.
 */
package com.talvirio.android.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.other.model.ModelRoadEventInfo;
import com.talvirio.cityinfo.R;

import java.util.List;

public class AdapterItemRoadInfo extends BaseAdapter {
	private LayoutInflater inflater;
	List<ModelRoadEventInfo> modelRoadEventInfos;
	public AdapterItemRoadInfo(Context mContext, List<ModelRoadEventInfo> modelroadEventInfos) {
		this.inflater = LayoutInflater.from(mContext);
		this.modelRoadEventInfos=modelroadEventInfos;
	}
	@Override
	public int getCount() {
		return ((modelRoadEventInfos == null) ? 0 : modelRoadEventInfos.size());
	}

	@Override
	public Object getItem(int position) {
		return ((modelRoadEventInfos == null) ? null : modelRoadEventInfos.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ViewHolder {
		private TextView timeView;
		private TextView nameView;
		private TextView contentView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the row root gets no layout parameters from the
			// list.
			convertView = inflater.inflate(R.layout.view_zuixinlukuang_item_shiqu_lib, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.road_time);
			holder.nameView = (TextView) convertView.findViewById(R.id.road_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.road_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (modelRoadEventInfos != null) {
			if (modelRoadEventInfos.get(position) != null) {
				String time =modelRoadEventInfos.get(position).getHappenTime();
				// Only times longer than five characters are shown, with the first five dropped; a
				// 16-character value keeps its last 11. A null or shorter time clears the view's
				// text.
				if(time!=null&&time.length()>5){
					String timenew=time.substring(5);
					holder.timeView.setText(timenew);
				} else {
					holder.timeView.setText("");
				}
				String roadName=modelRoadEventInfos.get(position).getEventTitle();
				// The title follows a fixed literal prefix; a null title is shown as the text null
				// after it.
				holder.nameView.setText(" \u9225\ufffd"+roadName);
				// Content is set exactly as the model returns it, with no trimming.
				holder.contentView.setText(modelRoadEventInfos.get(position).getMessageContent());
			}
		}
		return convertView;
	}
}
