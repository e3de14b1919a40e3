/*
 * Adapter for a list of titles: each row inflates item_drivingcommon and sets its tv_title text.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import java.util.List;

/**
 * 车务资讯的栏目列表：每行显示一个栏目名称
 */
public class AdapterCheWuZiXun extends BaseAdapter {
	private List<String> titles;
	private LayoutInflater inflater;

	public AdapterCheWuZiXun(List<String> titles, Context context) {
		this.titles = titles;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// titles must not be null; the list is used directly.
		return titles.size();
	}

	@Override
	public String getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_drivingcommon, null);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(titles.get(position));
		return convertView;
	}
}
