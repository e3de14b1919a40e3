/*
 * Adapter for notices: each row shows a topic and a time, with a ViewHolder kept in the view tag
 * so recycled rows skip the lookups. The list is used directly and must not be null.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;

import java.util.List;

/**
 * 消息列表：每行显示主题和时间
 */
public class AdapterNotice extends BaseAdapter {
	private List<ModelNotice> notices;
	private LayoutInflater inflater;

	public AdapterNotice(Context context, List<ModelNotice> notices) {
		this.notices = notices;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads the live list; callers that change it must call notifyDataSetChanged.
		return notices.size();
	}

	@Override
	public ModelNotice getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Null parent ignores the root layout params of item_notice.
			convertView = inflater.inflate(R.layout.item_notice, null);
			holder = new ViewHolder();
			holder.topic = (TextView) convertView.findViewById(R.id.tv_notice_topic);
			holder.time = (TextView) convertView.findViewById(R.id.tv_notice_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ModelNotice notice = notices.get(position);
		holder.topic.setText(notice.getNoticeTopic());
		// getNotcieTime is used as named.
		holder.time.setText(notice.getNotcieTime());
		return convertView;
	}

	private static class ViewHolder {
		TextView topic;
		TextView time;
	}
}
