/*
 * Shows a caller-supplied String list, one entry per row, and reads the list directly on each
 * getCount and getView, so it reflects the list as it is when the view asks.
 */
package com.talvirio.cityinfo.simpleimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.cityinfo.R;

import java.util.List;

/**
 * 路线搜索的历史记录，每行一条"起点-终点"。
 */
public class AdapterSearchHistory extends BaseAdapter {
	private List<String> list;
	private Context mContext;

	public AdapterSearchHistory(List<String> list, Context mContext) {
		super();
		this.list = list;
		this.mContext = mContext;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_searchcity_list_item, null);
		}
		// Looked up on every call, for new and recycled rows alike, since no holder is stored in
		// the tag.
		TextView item_text = (TextView) convertView.findViewById(R.id.item_text);
		item_text.setText(list.get(position));
		return convertView;
	}

}
