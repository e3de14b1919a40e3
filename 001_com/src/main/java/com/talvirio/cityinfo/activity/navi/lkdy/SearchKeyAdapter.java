/*
 * Feeds a list view from a SearchKey list that the caller passes in and that is kept by reference,
 * so later changes to that list show on the next getCount and getView; each row displays only the
 * entry's keyword.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.model.SearchKey;

import java.util.List;

/**
 * 搜索关键字历史列表。
 */
public class SearchKeyAdapter extends BaseAdapter {
	private Context context;
	private List<SearchKey> list;

	public SearchKeyAdapter(Context context, List<SearchKey> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvKey;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lkdy_search_key_adapter, null);
			tvKey = (TextView) convertView.findViewById(R.id.tv_search_history);
			// Caching the TextView as the tag lets recycled rows skip findViewById; the else
			// branch assumes every recycled row was built here.
			convertView.setTag(tvKey);
		} else {
			tvKey = (TextView) convertView.getTag();
		}
		tvKey.setText(list.get(position).getKeyWord());
		return convertView;
	}
}
