/*
 * Shows road segment names from AdapterBase's mData list. Each getView call inflates a fresh row
 * without reusing convertView, and the row's tag holds the RoadSegmentModel at that position.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.RoadSegmentModel;

import java.util.List;

public class AdapterServiceZoneRoadSegment extends AdapterBase<RoadSegmentModel> {

	public AdapterServiceZoneRoadSegment(List<RoadSegmentModel> data, Context context) {
		super(data, context);
	}

	private static class ViewHolder {
		TextView tvName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.layout_item_service_zone_road_segment, null);
		holder.tvName = (TextView) convertView.findViewById(R.id.tvRoadSegmentName);
		holder.tvName.setText(mData.get(position).getRoadName());
		// The tag is the model itself, so code holding the row can reach the segment directly.
		convertView.setTag(mData.get(position));

		return convertView;
	}

}
