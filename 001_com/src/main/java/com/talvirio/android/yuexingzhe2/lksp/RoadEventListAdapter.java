/*
 * Shows road events from a given list, each row with the event's title, time and message plus a
 * road-status label that is the same for every row. The label comes from setRoadStatus rather than
 * from the events, so that call must come before the list is shown, or the list must be refreshed
 * after it.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import java.util.List;

/**
 * 路段事件列表（路况图中点击事件标志后弹出）：每行显示事件标题、时间、内容和该路段的路况
 */
public class RoadEventListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<RoadEventInfo> events;
	/** 路段路况：3畅通，2缓行，其余拥堵 */
	private int roadStatus;

	public RoadEventListAdapter(Context context, List<RoadEventInfo> events) {
		this.inflater = LayoutInflater.from(context);
		this.events = events;
	}

	public void setRoadStatus(int roadStatus) {
		this.roadStatus = roadStatus;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no item or view in that case.
		return events == null ? 0 : events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no view holder, so the four text views are looked up again on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.road_event_list_item, null);
		}
		RoadEventInfo event = events.get(position);
		((TextView) convertView.findViewById(R.id.tvEventTitle)).setText(event.getEventTitle());
		((TextView) convertView.findViewById(R.id.tvEventTime)).setText(event.getHappenTime());
		((TextView) convertView.findViewById(R.id.tvEventContent)).setText(event.getMessageContent());
		// roadStatus 3 gives the first label and 2 gives the second; 0, the value before
		// setRoadStatus is ever called, and any other value give the third.
		String status = roadStatus == 3 ? "畅通" : roadStatus == 2 ? "缓行" : "拥堵";
		((TextView) convertView.findViewById(R.id.tvRoadStatus)).setText("路况：" + status);
		return convertView;
	}
}
